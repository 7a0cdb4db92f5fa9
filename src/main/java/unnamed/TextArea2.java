package unnamed;

import java.awt.AWTEventMulticaster;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Multi-line text editor that reports a committed edit to its action listeners: an ActionEvent
 * when it loses the focus with a text other than the one it had on gaining it.
 */
public class TextArea2 extends TextArea {

	public ActionListener listener;
	public String focusText;

	public TextArea2() {
		this("", 0, 0, SCROLLBARS_BOTH);
	}

	public TextArea2(String text, int rows, int columns, int scrollbars) {
		super(text, rows, columns, scrollbars);
		addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				focusText = getText();
			}

			public void focusLost(FocusEvent e) {
				if (listener != null && !getText().equals(focusText)) listener.actionPerformed(new ActionEvent(TextArea2.this, ActionEvent.ACTION_PERFORMED, getText()));
			}
		});
	}

	public void addActionListener(ActionListener listener) {
		this.listener = AWTEventMulticaster.add(this.listener, listener);
	}
}
