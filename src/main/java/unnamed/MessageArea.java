package unnamed;

import java.awt.Canvas;

/**
 * Read-only message text of a message panel.
 */
public class MessageArea extends Canvas {

	public MessageArea(String text, int a, int b) {
	}
}
