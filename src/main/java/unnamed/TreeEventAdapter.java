package unnamed;

import COM.neurondata.ui.grids.NdTreeEvent;

/**
 * Selection listener of a task tree: the tree calls onTreeEvent.
 */
public class TreeEventAdapter {

	public TreeEventAdapter(InstallSetTree tree) {
	}

	public void onTreeEvent(NdTreeEvent event) {
	}
}
