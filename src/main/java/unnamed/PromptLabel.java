package unnamed;

import java.awt.Canvas;

/**
 * Multi-line prompt shown above the input of a user-input panel.
 */
public class PromptLabel extends Canvas {

	public PromptLabel(String text, int alignment) {
	}
}
