/*
 * Provides a designer panel for a FileAction that stands for a magic folder. It offers a classpath
 * checkbox and a permissions row, made of an override-UNIX-permissions checkbox and a permissions
 * text field. The constructor builds and lays out everything itself, with the permissions row
 * hidden. setup() reads the bean to set the checkboxes and to decide whether the row is shown. The
 * handlers change the action returned by getAction() and then call setup(), so the controls
 * reflect the action's new state.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.FileAction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.CaptionLabel;
import unnamed.BeanPanel;
import unnamed.TextField2;
import unnamed.AllowCustomizeCheckBox;
import unnamed.EmptyPanel;
import unnamed.InnerPanel;

public class AGhostDirectory extends ActionDashboard implements ActionListener, ItemListener {
    public AllowCustomizeCheckBox inClasspathBox;
    public AllowCustomizeCheckBox overrideUnixBox;
    public TextField2 unixPermissionsField;
    public InnerPanel permissionsPanel;

    public AGhostDirectory() {
        super("Magic Folder");
        this.setFont(new Font(this.getFont().getName(), Font.PLAIN, 10));
        this.inClasspathBox = new AllowCustomizeCheckBox("In classpath");
        this.inClasspathBox.addItemListener(this);
        this.permissionsPanel = new InnerPanel();
        final CaptionLabel introLabel = new CaptionLabel("Magic folders represent special locations on the end user's system.");
        this.gridLayout.addComponent(introLabel, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
        this.gridLayout.addComponent(this.inClasspathBox, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(5, 20, 0, 0), GridBagConstraints.WEST, 1, 0);
        this.overrideUnixBox = new AllowCustomizeCheckBox("Override Default UNIX Permissions:");
        this.overrideUnixBox.addItemListener(this);
        (this.unixPermissionsField = new TextField2(4)).setBackground(Color.white);
        this.unixPermissionsField.addActionListener(this);
        this.permissionsPanel.addComponent(this.overrideUnixBox, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        this.permissionsPanel.addComponent(this.unixPermissionsField, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        this.gridLayout.addComponent(this.permissionsPanel, 0, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 20, 0, 0), GridBagConstraints.CENTER, 1, 0);
        // Starts hidden; only setup() can make the row visible.
        this.permissionsPanel.setVisible(false);
        // The empty filler in the last row takes all leftover height (weighty 1), which keeps the
        // checkboxes and the permissions row at the top.
        this.gridLayout.addComponent(new EmptyPanel(), 0, 3, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 0, 1);
    }

    /**
     * The foreground stays black in both states so stored text remains readable. Only the
     * background changes, to light grey when the field is not editable.
     */
    private void setPermissionFieldEditable(final boolean editable) {
        this.unixPermissionsField.setEditable(editable);
        this.unixPermissionsField.setForeground(Color.black);
        this.unixPermissionsField.setBackground(editable ? Color.white : Color.lightGray);
    }

    public void setup() {
        final FileAction fileAction = (FileAction)this.bean;
        this.inClasspathBox.setChecked(fileAction.isInClasspath());
        // UNIX permissions can only be overridden for the install folder
        this.permissionsPanel.setVisible(fileAction.getDestinationFolder().getShortVisualName().equals("Install Folder"));
        // Reads the override flag from the action, then derives the field's text and editability
        // from it.
        if (this.overrideUnixBox != null && this.unixPermissionsField != null) {
            final boolean overrideUnixPermissions = fileAction.getOverrideUnixPermissions();
            this.overrideUnixBox.setChecked(overrideUnixPermissions);
            // While the override is off, the field is shown empty instead of showing the stored
            // permissions.
            this.unixPermissionsField.setText(overrideUnixPermissions ? fileAction.getUnixPermissions() : "");
            // Editability follows the checkbox state that was just copied from the action.
            this.setPermissionFieldEditable(this.overrideUnixBox.isChecked());
        }
    }

    /**
     * Only the permissions field is handled here. Its text goes straight into the action, with no
     * setup() or refresh() afterwards.
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        final Component component = (Component)actionEvent.getSource();
        final FileAction fileAction = (FileAction)this.getAction();
        if (component == this.unixPermissionsField) {
            BeanPanel.setProperty(fileAction, "unixPermissions", null, this.unixPermissionsField.getText());
        }
    }

    public void itemStateChanged(final ItemEvent itemEvent) {
        final Component component = (Component)itemEvent.getSource();
        final FileAction fileAction = (FileAction)this.getAction();
        if (component == this.inClasspathBox) {
            // The checkbox's own state is not read: the action's classpath membership is toggled,
            // and setup() then sets the box from the action. This keeps the box and the action in
            // agreement even if they had differed.
            if (fileAction.isInClasspath()) {
                fileAction.removeFromClasspath();
            }
            else {
                fileAction.addToClasspath();
            }
            this.setup();
            this.refresh();
        }
        else if (component == this.overrideUnixBox) {
            // Stores the new flag. setup() then fills or clears the permissions field and makes it
            // editable or read-only to match.
            final boolean checked = this.overrideUnixBox.isChecked();
            BeanPanel.setProperty(fileAction, "overrideUnixPermissions", null, new Boolean(checked));
            this.setup();
        }
    }

    public void addPropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        // Only one listener is kept, in the inherited field, so adding a second listener replaces
        // the first.
        super.listener = propertyChangeListener;
    }

    public void removePropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        // Clears the stored listener whichever listener is passed in.
        super.listener = null;
    }

    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
    }
}
