package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.actions.ChooseFile;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import unnamed.CustomPanel;
import unnamed.MessageArea;
import unnamed.PathChooser;
import unnamed.PromptLabel;

/**
 * Shows the Choose File action's prompt, a file field starting at the default file in the action's
 * magic folder, and the additional text; on continue the action puts the choice in its variables.
 */
public class ChooseFilePanel extends CustomPanel {
    public ChooseFile my_action;
    public PathChooser chooser;

    public ChooseFilePanel(InstallPanelAction action) {
        super(action);
        my_action = (ChooseFile) action;
    }

    /**
     * Prompt, chooser and additional text one under the other; the text takes the spare height.
     */
    public static void layOut(CustomPanel panel, String prompt, PathChooser chooser, String text) {
        panel.addComponent(new PromptLabel(InstallPiece.variables.substitute(prompt), 0), 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), GridBagConstraints.WEST, 1.0, 0.0);
        panel.addComponent(chooser, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), GridBagConstraints.WEST, 1.0, 0.0);
        panel.addComponent(new MessageArea(InstallPiece.variables.substitute(text), 3, 40), 0, 2, 1, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 1.0, 1.0);
    }

    public static String defaultPath(MagicFolder folder, String name) {
        return MagicFolder.join(folder == null ? "" : folder.getPath(), name);
    }

    public boolean setupUI(CustomCodePanelProxy customCodePanelProxy) {
        chooser = new PathChooser(defaultPath(my_action.getMagicFolder(), my_action.getDefaultFile()), false);
        layOut(this, my_action.getPrompt(), chooser, my_action.getAdditionalText());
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
