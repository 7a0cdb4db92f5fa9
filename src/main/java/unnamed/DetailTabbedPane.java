package unnamed;

import javax.swing.JTabbedPane;

/**
 * Properties and Rules tabs under a task tree.
 */
public class DetailTabbedPane extends JTabbedPane {

	public DetailTabbedPane() {
	}

	public DetailTabbedPane(int tabPlacement) {
		super(tabPlacement);
	}
}
