/*
 * General file-settings page shared by several file-action dashboards. It shows the source path
 * and edits the destination folder, path and name, plus optional UNIX permissions, uninstall and
 * classpath controls. Which optional controls exist depends on the dashboard's type at
 * construction; those not built stay null, and updateFields skips them. Each handler writes one
 * property of the dashboard's FileAction through BeanPanel.setProperty, or toggles its classpath
 * state, and then re-reads the model, so the checkboxes and fields mirror the stored values.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.util.MagicFolderChoice;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import unnamed.AllowCustomizeCheckBox;
import unnamed.BeanPanel;
import unnamed.CaptionLabel;
import unnamed.ContentPanel;
import unnamed.GridBagHelper;
import unnamed.InnerPanel;
import unnamed.TextField2;

public class AFileActionGeneral extends ContentPanel implements ActionListener, ItemListener
{
    //folder choice
    public MagicFolderChoice destinationFolderChoice;
    /**
     * Null unless the dashboard is an AInstallDirectory or an AInstallZipfile.
     */
    public AllowCustomizeCheckBox inClasspathCheckbox = null;

    //text fields
    public TextField2 destinationPathField;
    public TextField2 destinationNameField;
    public TextField2 sourcePathField;
    /**
     * The permissions checkbox, its text field and the uninstall checkbox are null unless the
     * dashboard is an AInstallDirectory or an AInstallFile, and they are created together.
     */
    public AllowCustomizeCheckBox overrideUnixPermissionsCheckbox = null;
    public TextField2 unixPermissionsField;
    public AllowCustomizeCheckBox doNotUninstallCheckbox = null;

    // The dashboard on which this is displayed
    public ActionDashboard dashboard;

    /**
     * Text stays black in both states; only the background marks the state, white when editable
     * and lightGray when locked.
     */
    private void setUnixPermissionsEditable(boolean editable) {
        this.unixPermissionsField.setEditable(editable);
        this.unixPermissionsField.setForeground((Color.black));
        this.unixPermissionsField.setBackground(editable ? Color.white : Color.lightGray);
    }

    public void itemStateChanged(ItemEvent e)
    {
        Component source = (Component) e.getSource();
        FileAction fa = (FileAction) dashboard.getObject();
        if (source == destinationFolderChoice)
        {
            BeanPanel.setProperty(fa, "destinationFolder", null, destinationFolderChoice.getSelectedFolder());
            // After the folder changes, the dashboard reselects its own object in the tree, and
            // then the fields re-read the model.
            dashboard.selectInTree(dashboard.getObject());
            updateFields();
        }
        else if (source == inClasspathCheckbox)
        {
            // The checkbox's own state is not read here. The model's classpath membership is
            // flipped, and updateFields then sets the checkbox from isInClasspath, so the box and
            // the model stay in step.
            if (fa.isInClasspath())
            {
                fa.removeFromClasspath();
            }
            else
            {
                fa.addToClasspath();
            }
            updateFields();
            dashboard.refresh();
        }
        else if (source == overrideUnixPermissionsCheckbox)
        {
            boolean value = overrideUnixPermissionsCheckbox.isSelected();
            // Only the flag is stored. updateFields then unlocks the field and shows the stored
            // permissions when the flag is on, or clears and locks the field when it is off.
            BeanPanel.setProperty(fa, "overrideUnixPermissions", null, new Boolean(value));
            updateFields();
        }
        else if (source == doNotUninstallCheckbox)
        {
            // The checkbox is the inverse of shouldUninstall: checking Do not uninstall stores
            // false, and clearing it stores true.
            boolean value = !doNotUninstallCheckbox.isSelected();
            BeanPanel.setProperty(fa, "shouldUninstall", null, new Boolean(value));
            updateFields();
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        Component source = (Component) e.getSource();
        FileAction fa = (FileAction) dashboard.getObject();
        if (source == destinationPathField)
        {
            BeanPanel.setProperty(fa, "destinationPath", null, destinationPathField.getText());
        } else if (source == destinationNameField)
        {
            BeanPanel.setProperty(fa, "destinationName", null, destinationNameField.getText());
            dashboard.refresh();
        } else if (source == unixPermissionsField)
        {
            // The text is stored as typed, then updateFields shows whatever getUnixPermissions
            // returns for it.
            BeanPanel.setProperty(fa, "unixPermissions", null, unixPermissionsField.getText());
            updateFields();
        }
    }

    /**
     * Re-reads every control from the dashboard's FileAction. The optional controls are guarded by
     * null checks because only some dashboard types create them.
     */
    public void updateFields()
    {
        FileAction fa = (FileAction) dashboard.getObject();
        sourcePathField.setText(fa.makeSourcePath());
        destinationFolderChoice.setSelectedFolder(fa.getDestinationFolder());
        destinationPathField.setText(fa.getDestinationPath());
        destinationNameField.setText(fa.getDestinationName());
        if (inClasspathCheckbox != null)
        {
            inClasspathCheckbox.setSelected(fa.isInClasspath());
        }
        if (overrideUnixPermissionsCheckbox != null && unixPermissionsField != null)
        {
            boolean overriding = fa.getOverrideUnixPermissions();
            overrideUnixPermissionsCheckbox.setSelected(overriding);
            // When permissions are not overridden, the field is emptied instead of showing the
            // stored value, and its editable state follows the checkbox just set.
            unixPermissionsField.setText(overriding ? fa.getUnixPermissions() : "");
            setUnixPermissionsEditable(overrideUnixPermissionsCheckbox.isSelected());
        }
        if (doNotUninstallCheckbox != null)
        {
            doNotUninstallCheckbox.setSelected(!fa.getShouldUninstall());
        }
    }

    /**
     * Builds the fixed rows first, then an options panel whose contents depend on the dashboard's
     * type; updateFields is not called here.
     */
    public AFileActionGeneral(ActionDashboard dashboard)
    {
        this.dashboard = dashboard;
        destinationFolderChoice = BeanPanel.createFolderChoice(true);
        destinationFolderChoice.setFolderMask(132871);
        destinationFolderChoice.addItemListener(this);
        destinationPathField = new TextField2();
        destinationPathField.setBackground(Color.white);
        destinationPathField.setEditable(false);
        destinationPathField.setBackground(Color.lightGray);
        destinationNameField = new TextField2();
        destinationNameField.setBackground(Color.white);
        destinationNameField.addActionListener(this);
        sourcePathField = new TextField2();
        sourcePathField.setBackground(Color.white);
        sourcePathField.setEditable(false);
        sourcePathField.setBackground(Color.lightGray);
        CaptionLabel sourceLabel = new CaptionLabel("Source:");
        CaptionLabel destinationLabel = new CaptionLabel("Destination:");
        CaptionLabel pathLabel = new CaptionLabel("Path:");
        CaptionLabel nameLabel = new CaptionLabel("Name:");

        int medium = 10;
        int indent = 30;
        int small = 3;

        GridBagHelper panelLayout = new GridBagHelper();
        add(sourceLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(medium - small, medium, 0, 0), GridBagConstraints.WEST, 0, 0);
        add(sourcePathField, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, indent, 0, medium), GridBagConstraints.CENTER, 1, 0);
        add(destinationLabel, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(medium, medium, 0, 0), GridBagConstraints.WEST, 0, 0);
        add(pathLabel, 0, 3, 1, 1, GridBagConstraints.NONE, new Insets(0, indent, 0, 0), GridBagConstraints.WEST, 0, 0);
        add(destinationFolderChoice, 1, 3, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
        add(destinationPathField, 2, 3, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, small, 0, medium), GridBagConstraints.CENTER, 1, 0);
        add(nameLabel, 0, 4, 1, 1, GridBagConstraints.NONE, new Insets(small, indent, 0, 0), GridBagConstraints.WEST, 0, 0);
        add(destinationNameField, 1, 4, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(small, 0, 0, medium), GridBagConstraints.CENTER, 1, 0);
        // The options panel fills the rest of the grid with both weights 1, anchored northwest, so
        // the options sit at the top left and spare space collects around them.
        add(panelLayout, 0, 5, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.NONE, new Insets(0, medium, 0, medium), GridBagConstraints.NORTHWEST, 1, 1);

        // next free row in the options panel and the gap above it
        int row = 0;
        int gap = medium;

        if (dashboard instanceof AInstallDirectory || dashboard instanceof AInstallFile)
        {
            InnerPanel permissionsPanel = new InnerPanel();

            overrideUnixPermissionsCheckbox = new AllowCustomizeCheckBox("Override Default UNIX Permissions:");
            overrideUnixPermissionsCheckbox.addItemListener(this);
            unixPermissionsField = new TextField2(4);
            unixPermissionsField.setBackground(Color.white);
            unixPermissionsField.addActionListener(this);

            int x = 0;
            int y = 0;
            // The override checkbox and the permissions field sit side by side, and the field
            // takes the horizontal weight.
            permissionsPanel.add(overrideUnixPermissionsCheckbox, x++, y, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
            permissionsPanel.add(unixPermissionsField, x++, y, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);

            doNotUninstallCheckbox = new AllowCustomizeCheckBox("Do not uninstall");
            doNotUninstallCheckbox.addItemListener(this);

            panelLayout.add(doNotUninstallCheckbox, 0, row++, 1, 1, GridBagConstraints.NONE, new Insets(gap, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
            panelLayout.add(permissionsPanel, 0, row++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), GridBagConstraints.CENTER, 1, 0);
            gap = 5;
        }

        if (dashboard instanceof AInstallDirectory || dashboard instanceof AInstallZipfile)
        {
            inClasspathCheckbox = new AllowCustomizeCheckBox("In Classpath");
            inClasspathCheckbox.addItemListener(this);
            panelLayout.add(inClasspathCheckbox, 0, row++, 1, 1, GridBagConstraints.NONE, new Insets(gap, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
        }
    }
}
