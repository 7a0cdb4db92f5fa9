package unnamed;

import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Text field of the designer panels. As TextArea2 does, it reports a committed edit to its action
 * listeners when it loses the focus with a text other than the one it had on gaining it.
 */
public class TextField2 extends TextField {

	public String focusText;

	public TextField2() {
		this("");
	}

	public TextField2(String text) {
		super(text);
		addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				focusText = getText();
			}

			public void focusLost(FocusEvent e) {
				if (!getText().equals(focusText)) processActionEvent(new ActionEvent(TextField2.this, ActionEvent.ACTION_PERFORMED, getText()));
			}
		});
	}

	public TextField2(int columns) {
		this("");
		setColumns(columns);
	}
}
