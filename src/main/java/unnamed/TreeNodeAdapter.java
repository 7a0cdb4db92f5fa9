package unnamed;

import java.awt.AWTEvent;

/**
 * Cell-click listener of a task tree. The tree calls onNodeCellEvent and onColHeaderEvent; each
 * passes the event on to the next name of its chain, so that a subclass may override any of the
 * names.
 */
public class TreeNodeAdapter {

	public TreeNodeAdapter(InstallSetTree tree) {
	}

	public void onNodeCellEvent(Object node, int column, AWTEvent event) {
		handleNodeEvent(node, column, event);
	}

	public void handleNodeEvent(Object node, int column, AWTEvent event) {
		toggleInstallLink(node, column, event);
	}

	public void toggleInstallLink(Object node, int column, AWTEvent event) {
		toggleInstallChild(node, column, event);
	}

	public void toggleInstallChild(Object node, int column, AWTEvent event) {
	}

	public void onColHeaderEvent(int column, AWTEvent event) {
		onColumnEvent(column, event);
	}

	public void onColumnEvent(int column, AWTEvent event) {
		handleRowEvent(column, event);
	}

	public void handleRowEvent(int column, AWTEvent event) {
		rowSelected(column, event);
	}

	public void rowSelected(int column, AWTEvent event) {
	}
}
