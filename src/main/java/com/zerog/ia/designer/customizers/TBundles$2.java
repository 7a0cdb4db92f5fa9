/*
 * Reacts to bundle tree events. On a selection change it hands the selected node to the
 * customizer's properties panel and rules panel, then updates the button enablement. A null
 * selection disables the move and remove buttons.
 */
package com.zerog.ia.designer.customizers;

import COM.neurondata.ui.grids.NdTreeEvent;

import unnamed.AppFlags;
import unnamed.InstallSetTree;
import unnamed.TreeEventAdapter;

public class TBundles$2 extends TreeEventAdapter
{
    public final TBundles customizer;

    public void onTreeEvent(final NdTreeEvent treeEvent) {
        // With boostThreads set, the event thread's priority is raised to 8, above the default of
        // 5.
        if (AppFlags.boostThreads) {
            Thread.currentThread().setPriority(8);
        }
        // Show the selected node in the detail panels and update the buttons.
        if (treeEvent.getID() == NdTreeEvent.SELECTION_CHANGED) {
            final Object selectedPiece = this.customizer.getTree().getSelectedNode();
            this.customizer.getBundle().setObject(selectedPiece);
            this.customizer.getRules().setSelectedObject(selectedPiece);
            this.customizer.updateButtonStates(selectedPiece);
        }
    }

    public TBundles$2(final TBundles tBundles, final InstallSetTree installSetTree) {
        super(installSetTree);
        this.customizer = tBundles;
        this.attach(tBundles, installSetTree);
    }

    public void attach(final TBundles tBundles, final InstallSetTree installSetTree) {
    }
}
