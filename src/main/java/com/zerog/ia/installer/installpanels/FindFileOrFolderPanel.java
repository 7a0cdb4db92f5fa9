/*
 * Panel that runs the action's search in setupUI. It then either stores the results at once or
 * builds a prompt with either a list of hits or a path field. Both routes end in store, which
 * hands the results to the action and runs its installSelf, so the action's variables get set
 * whether or not the panel is shown. setupUI must run before okToContinue, which reads whichever
 * of list or chooser setupUI created.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.actions.FindFileOrFolder;
import com.zerog.ia.installer.actions.InstallPanelAction;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.List;
import java.util.Vector;

import unnamed.CustomPanel;
import unnamed.PathChooser;
import unnamed.PromptLabel;

/**
 * Runs the Find File/Folder search and asks the user only where the action says so: to pick among
 * several results, or to name the file or folder when none was found.
 */
public class FindFileOrFolderPanel extends CustomPanel {
    public FindFileOrFolder my_action;
    public List list;
    public PathChooser chooser;

    public FindFileOrFolderPanel(InstallPanelAction action) {
        super(action);
        my_action = (FindFileOrFolder) action;
    }

    /**
     * False, and the results already stored, when nothing needs asking.
     */
    public boolean setupUI(CustomCodePanelProxy customCodePanelProxy) {
        Vector results = my_action.search();
        // Multi-result mode 0 means ask the user. For example, three hits with mode 0 show the
        // list.
        boolean askMany = results.size() > 1 && my_action.getOnMultiResult() == 0;
        // The panel is skipped unless the list is needed, or nothing was found and zero-result
        // mode 0 asks for a path. For example, no hits with onZeroResult 1 store the empty vector
        // and return false.
        if (!askMany && !(results.isEmpty() && my_action.getOnZeroResult() == 0)) {
            if (results.size() > 1 && my_action.getOnMultiResult() == 1) {
                // Mode 1 keeps only the first hit. Other non-zero modes store every hit.
                results.setSize(1);
            }
            store(results);
            return false;
        }
        addComponent(new PromptLabel(InstallPiece.variables.substitute(my_action.getAskPrompt()), 0), 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), GridBagConstraints.WEST, 1.0, 0.0);
        if (askMany) {
            list = new List(8);
            for (int i = 0; i < results.size(); i++) {
                list.add((String) results.elementAt(i));
            }
            // Preselecting the first entry gives getSelectedItem a value if the user continues
            // without picking.
            list.select(0);
            addComponent(list, 0, 1, 1, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 1.0, 1.0);
        } else {
            // Starts empty. Find type 1 makes it a folder chooser, anything else a file chooser.
            chooser = new PathChooser("", my_action.getFindType() == 1);
            addComponent(chooser, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 1.0, 1.0);
        }
        return true;
    }

    public void store(Vector results) {
        my_action.setResults(results);
        try {
            my_action.installSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean okToContinue() {
        Vector results = new Vector();
        // Stores exactly one result: the list selection if the list was built, otherwise the typed
        // path.
        results.addElement(list != null ? list.getSelectedItem() : chooser.getPath());
        store(results);
        return true;
    }

    public String getTitle() {
        return my_action.getVisualName();
    }
}
