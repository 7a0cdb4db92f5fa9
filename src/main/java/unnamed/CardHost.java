package unnamed;

import java.awt.GridLayout;
import java.awt.Panel;

/**
 * Vertical strip of the task buttons of a tabbed task page.
 */
public class CardHost extends Panel {

	public CardHost() {
		setLayout(new GridLayout(0, 1));
	}
}
