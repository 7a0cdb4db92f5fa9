package unnamed;

import java.awt.Component;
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

	public void addPage(String title, Component component) {
		addTab(title, component);
	}

	public void addPanel(String title, Component component) {
		addTab(title, component);
	}
}
