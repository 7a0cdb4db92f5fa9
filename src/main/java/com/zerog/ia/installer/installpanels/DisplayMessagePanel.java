/*
 * Shows the message text of a DisplayMessage action in a single message area that fills the panel,
 * and takes the panel title from that action's window title.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.DisplayMessage;
import com.zerog.ia.installer.actions.InstallPanelAction;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import unnamed.CustomPanel;
import unnamed.MessageArea;

public class DisplayMessagePanel extends CustomPanel {
    public MessageArea textField;

    public DisplayMessagePanel(InstallPanelAction action) {
        super(action);
    }

    public boolean setupUI(CustomCodePanelProxy customCodePanelProxy) {
        String message = ((DisplayMessage) action).getMessage();
        textField = new MessageArea(message, 1, 4);
        // The area has no top margin and 10-pixel margins on the other sides, and its weights of
        // 1.0 give it all spare space.
        addComponent(textField, 0, 0,
                1, 1,
                GridBagConstraints.BOTH,
                new Insets(0, 10, 10, 10),
                GridBagConstraints.CENTER,
                1.0, 1.0);
        return true;
    }

    public String getTitle() {
        return ((DisplayMessage) action).getWindowTitle();
    }
}
