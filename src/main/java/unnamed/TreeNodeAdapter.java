package unnamed;

import java.awt.AWTEvent;

/**
 * Cell-click listener of a task tree: the tree calls onNodeCellEvent for a click on a cell of
 * columns 1 and up, and onColHeaderEvent for a click on a column header.
 */
public class TreeNodeAdapter {

	public TreeNodeAdapter(InstallSetTree tree) {
	}

	public void onNodeCellEvent(Object node, int column, AWTEvent event) {
	}

	public void onColHeaderEvent(int column, AWTEvent event) {
	}
}
