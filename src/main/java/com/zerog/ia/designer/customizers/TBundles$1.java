/*
 * Handles clicks on the bundle tree's check-box cells. A click in install-set column n toggles
 * whether the clicked piece is an install child of installSets element n-1. It then redraws the
 * tree so the check boxes, which the content provider recomputes from that membership, show the
 * new state.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.InstallPiece;

import java.awt.AWTEvent;

import unnamed.InstallSetTree;
import unnamed.TreeNodeAdapter;

public class TBundles$1 extends TreeNodeAdapter
{
    public final TBundles customizer;

    public void onColHeaderEvent(final int columnNum, final AWTEvent awtEvent) {
    }

    // Toggles membership of the node in the install set shown in the clicked column.
    public void onNodeCellEvent(final Object nodeRef, final int columnNum, final AWTEvent awtEvent) {
        // Column 0 holds node names, so the column is shifted by one: a click in column 2 edits
        // installSets element 1.
        final InstallPiece installPiece = (InstallPiece)this.customizer.getInstaller().installSets.elementAt(columnNum - 1);
        if (InstallPiece.isInstallChildOf(installPiece, (InstallPiece)nodeRef)) {
            installPiece.removeInstallChild((InstallPiece)nodeRef);
            this.customizer.getTree().redraw();
        } else {
            installPiece.addInstallChild((InstallPiece)nodeRef);
            this.customizer.getTree().redraw();
        }
    }

    public TBundles$1(final TBundles tBundles, final InstallSetTree installSetTree) {
        super(installSetTree);
        this.customizer = tBundles;
        this.attach(tBundles, installSetTree);
    }

    public void attach(final TBundles tBundles, final InstallSetTree installSetTree) {
    }
}
