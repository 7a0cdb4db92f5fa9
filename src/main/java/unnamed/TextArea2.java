package unnamed;

import java.awt.TextArea;
import java.awt.event.ActionListener;

/**
 * Multi-line text editor that reports a committed edit to its action listeners.
 */
public class TextArea2 extends TextArea {

	public TextArea2() {
	}

	public TextArea2(String text, int rows, int columns, int scrollbars) {
		super(text, rows, columns, scrollbars);
	}

	public void addActionListener(ActionListener listener) {
		throw new RuntimeException("UNFILLED");
	}

	public void setActionListener(ActionListener listener) {
		addActionListener(listener);
	}

	public void setListener(ActionListener listener) {
		addActionListener(listener);
	}
}
