package unnamed;

import java.awt.TextArea;

/**
 * Read-only message text of a message panel.
 */
public class MessageArea extends TextArea {

	public MessageArea(String text, int rows, int columns) {
		super(text, rows, columns, SCROLLBARS_VERTICAL_ONLY);
		setEditable(false);
	}
}
