/*
 * Edits the installer-wide rules and the message shown when they fail. createUI builds a rules
 * panel, a caption and a text area and stacks them in one column. setup then points the rules
 * panel at the installer and loads the failure message; setObject swaps the edited bean and reruns
 * setup. The message is written back when the text area fires an action, and paint draws a title
 * and subtitle directly onto the panel above the rules.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.util.zgbutton.ZGTaskButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import unnamed.AppFlags;
import unnamed.CaptionLabel;
import unnamed.TextArea2;
import unnamed.BeanPanel;
import unnamed.InstallSetRulesPanel;

public class TRules extends TaskCustomizer implements ActionListener {
    public CaptionLabel headerPanel;
    public CaptionLabel bodyPanel;
    public InstallSetRulesPanel rulesPanel;
    public CaptionLabel messageLabel;
    public TextArea2 failedMessageField;
    public String title = "Installer Rules";
    public String subtitle = "The Following Rules Will Be Evaluated Before Any Installation Takes Place";

    public void createUI() {
        setCornerImage(AppFlags.loadImage(getImageDirectory() + "cornerMid.gif", this));
        setForeground(Color.black);
        setBackground(BeanPanel.backgroundColor);
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.headerPanel = new CaptionLabel();
        this.bodyPanel = new CaptionLabel();
        this.rulesPanel = new InstallSetRulesPanel(this);
        this.messageLabel = new CaptionLabel("Message to Display if Installer Rules Fail:");
        this.failedMessageField = new TextArea2("", 3, 100, TextArea.SCROLLBARS_VERTICAL_ONLY);
        this.rulesPanel.setListBackground(Color.lightGray);
        this.failedMessageField.setBackground(Color.white);
        this.failedMessageField.addActionListener(this);
        this.layoutComponents();
    }

    private void layoutComponents() {
        // The 100-pixel top inset leaves room for the title and subtitle that paint draws at y 30
        // and y 60.
        this.addComponent(this.rulesPanel, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(100, 80, 0, 80), GridBagConstraints.NORTH, 1, 1);
        this.addComponent(this.messageLabel, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(20, 40, 0, 40), GridBagConstraints.WEST, 0, 0);
        this.addComponent(this.failedMessageField, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 40, 40), GridBagConstraints.NORTH, 1, 0);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
    }

    public void setup() {
        this.rulesPanel.setSelectedObject(this.getInstaller());
        this.failedMessageField.setText(this.getInstaller().getRulesFailedMessage());
    }

    public void setObject(Object object) {
        // Replaces the edited bean first, so getEditedObject returns the new object when a message
        // edit is saved later.
        this.bean = object;
        this.setup();
    }

    public void actionPerformed(ActionEvent event) {
        Component source = (Component) event.getSource();
        if (source == this.failedMessageField) {
            // Writes the full text of the area into the rulesFailedMessage property of the edited
            // object, not necessarily the installer.
            BeanPanel.setProperty(this.getEditedObject(), "rulesFailedMessage", null, failedMessageField.getText());
        }

    }

    /**
     * Paints directly instead of using the base update.
     */
    public void update(Graphics graphics) {
        this.paint(graphics);
    }

    public void paint(Graphics graphics) {
        // Children are painted by super.paint first; the strings are then drawn on top at fixed
        // positions (x 20 and x 40).
        super.paint(graphics);
        graphics.setColor(Color.black);
        graphics.setFont(new Font("SansSerif", Font.BOLD | Font.ITALIC, 14));
        graphics.drawString(this.title, 20, 30);
        graphics.setFont(new Font("SansSerif", Font.PLAIN, 12));
        graphics.drawString(this.subtitle, 40, 60);
    }

    public TRules(ZGTaskButton button) {
        super(button);
    }

}
