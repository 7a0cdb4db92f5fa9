package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.actions.ChooseFolder;
import com.zerog.ia.installer.actions.InstallPanelAction;

import unnamed.CustomPanel;
import unnamed.PathChooser;

/**
 * Shows the Choose Folder action's prompt, a folder field starting at the default location in the
 * action's magic folder, and the additional text; on continue the action puts the choice in its
 * variable.
 */
public class ChooseFolderPanel extends CustomPanel {
    public ChooseFolder my_action;
    public PathChooser chooser;

    public ChooseFolderPanel(InstallPanelAction action) {
        super(action);
        my_action = (ChooseFolder) action;
    }

    public boolean setupUI(CustomCodePanelProxy customCodePanelProxy) {
        chooser = new PathChooser(ChooseFilePanel.defaultPath(my_action.getMagicFolder(), my_action.getDefaultLocation()), true);
        ChooseFilePanel.layOut(this, my_action.getPrompt(), chooser, my_action.getAdditionalText());
        return true;
    }

    public boolean okToContinue() {
        my_action.setResult(chooser.getPath());
        try {
            my_action.installSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public String getTitle() {
        return InstallPiece.variables.substitute(my_action.getStepTitle());
    }
}
