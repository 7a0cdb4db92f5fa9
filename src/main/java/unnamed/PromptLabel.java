package unnamed;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.StringTokenizer;

/**
 * Multi-line prompt shown above the input of a user-input panel; one Label a line.
 */
public class PromptLabel extends Panel {

	public PromptLabel(String text, int alignment) {
		super(new GridLayout(0, 1));
		for (StringTokenizer lines = new StringTokenizer(text == null ? "" : text, "\n"); lines.hasMoreTokens(); ) {
			add(new Label(lines.nextToken(), alignment));
		}
	}
}
