package unnamed;

import COM.neurondata.ui.grids.NdTreeEvent;

/**
 * Selection listener of a task tree. The tree calls onTreeEvent, which passes the event on to
 * the next name of the chain, so that a subclass may override any of the names.
 */
public class TreeEventAdapter {

	public TreeEventAdapter(InstallSetTree tree) {
	}

	public void onTreeEvent(NdTreeEvent event) {
		treeChanged(event);
	}

	public void treeChanged(NdTreeEvent event) {
		handleTreeEvent(event);
	}

	public void handleTreeEvent(NdTreeEvent event) {
	}
}
