package unnamed;

import java.awt.TextField;

/**
 * Text field of the designer panels.
 */
public class TextField2 extends TextField {

	public TextField2() {
	}

	public TextField2(String text) {
		super(text);
	}

	public TextField2(int columns) {
		super(columns);
	}
}
