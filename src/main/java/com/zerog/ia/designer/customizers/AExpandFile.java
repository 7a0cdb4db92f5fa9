/*
 * Dashboard page for an archive-expansion action: the user picks an archive file and a destination
 * folder, and each choice is written onto the ExpandFile the dashboard holds. setup copies the
 * model into the read-only fields, and the two listeners write changes back through
 * BeanPanel.setProperty and then refresh. Both handlers fetch the ExpandFile themselves if setup
 * has not run yet. The constructor's calls must run in their order, because controls must exist
 * before they are laid out and before listeners are attached.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ExpandFile;
import com.zerog.ia.installer.util.MagicFolderChoice;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;

import unnamed.AppFlags;
import unnamed.BeanPanel;
import unnamed.FileDialog;
import unnamed.FileUtil;
import unnamed.FormPanel;
import unnamed.TextField2;

/**
 * This class is itself the dashboard, so getObject and refresh here are its own inherited methods.
 */
public class AExpandFile extends ActionDashboard implements ActionListener, ItemListener {

    //the java.beans.PropertyChangeSupport object
    public PropertyChangeSupport propertyChangeSupport = null;

    //the ExpandFile object
    public ExpandFile expandFile;

    //folder choice
    public MagicFolderChoice destinationFolderChoice;

    //choose file button
    public Button chooseButton;

    //text fields
    public TextField2 sourceField;
    public TextField2 destinationField;

    //labels
    public Label sourceLabel;
    public Label destinationLabel;
    public Label pathLabel;
    public Label supportedFormatsLabel;

    private void initComponents() {
        sourceLabel = new Label("Source:");
        destinationLabel = new Label("Destination:");
        pathLabel = new Label("Path:");
        supportedFormatsLabel = new Label("Supported formats:  .zip, .jar, .bin (MacBinary), .sit (StuffIt)");

        destinationFolderChoice = BeanPanel.createFolderChoice(true);
        destinationFolderChoice.setFolderMask(132871);
        chooseButton = new Button("Choose...");

        sourceField = new TextField2();
        destinationField = new TextField2();
        sourceField.setEditable(false);
        sourceField.setBackground(Color.lightGray);
        destinationField.setEditable(false);
        destinationField.setBackground(Color.lightGray);
    }

    /**
     * The source label and its field-and-button row take rows 0 and 1, the destination heading row
     * 2, the folder choice and path row 3, and the formats note row 4. medium spaces sections,
     * indent pushes Path under its heading, and small separates neighbouring controls.
     */
    private void layoutComponents() {
        int medium = 10;
        int indent = 30;
        int small = 3;
        FormPanel sourcePanel = new FormPanel();
        FormPanel destinationPanel = new FormPanel();
        sourcePanel.add(sourceField, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, small, 0, 0), GridBagConstraints.CENTER, 1.0, 0.0);
        sourcePanel.add(chooseButton, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, small, 0, 0), GridBagConstraints.CENTER, 0.0, 0.0);
        gridLayout.add(sourceLabel, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, medium, 0, 0), GridBagConstraints.WEST, 1, 0);
        gridLayout.add(sourcePanel, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, medium), GridBagConstraints.CENTER, 1, 0);
        gridLayout.add(destinationLabel, 0, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(medium, medium, 0, 0), GridBagConstraints.WEST, 1, 0);
        gridLayout.add(pathLabel, 0, 3, 1, 1, GridBagConstraints.NONE, new Insets(0, indent, 0, 0), GridBagConstraints.CENTER, 0, 0);
        gridLayout.add(destinationFolderChoice, 1, 3, 1, 1, GridBagConstraints.NONE, new Insets(0, small, 0, 0), GridBagConstraints.CENTER, 0, 0);
        gridLayout.add(destinationField, 2, 3, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, small, 0, medium), GridBagConstraints.CENTER, 1, 0);
        // The note spans the remaining rows and columns with both weights 1, anchored north 20
        // pixels below, so spare space collects there and the form above stays packed at the top.
        gridLayout.add(supportedFormatsLabel, 0, 4, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.NONE, new Insets(2 * medium, 0, 0, 0), GridBagConstraints.NORTH, 1, 1);
    }

    private void registerListeners() {
        destinationFolderChoice.addItemListener(this);
        chooseButton.addActionListener(this);
    }

    /**
     * Must run once the dashboard holds an object; it caches that object in expandFile for the
     * handlers to reuse.
     */
    public void setup() {
        expandFile = (ExpandFile) getObject();
        destinationFolderChoice.setSelectedFolder(expandFile.getDestinationFolder());
        destinationField.setText(expandFile.getDestinationPath());
        String sourceName = expandFile.getSourceName();
        // A null or empty source name shows No file selected. Otherwise a separator is added only
        // when the path lacks one: with a Unix separator, path /tmp and name a.zip show
        // /tmp/a.zip, and path /tmp/ gives the same.
        if (sourceName != null && sourceName.length() > 0) {
            String path = expandFile.getSourcePath();
            if (!path.endsWith(AppFlags.fileSeparator))
                path += AppFlags.fileSeparator;
            sourceField.setText(path + sourceName);
        }
        else {
            sourceField.setText("No file selected");
        }
    }

    public void actionPerformed(ActionEvent e) {
        Component source = (Component) e.getSource();
        // setup may not have run yet, so the action is fetched before any property is written.
        if (expandFile == null) {
            expandFile = (ExpandFile) getObject();
            refresh();
        }
        if (source == chooseButton) {
            FileDialog fileDialog = new FileDialog(AppFlags.getFrame(this), "Choose a file", FileDialog.LOAD);
            fileDialog.setVisible(true);
            // getFile is null when the dialog is cancelled, which leaves the model as it was;
            // setup still redraws the fields below.
            if (fileDialog.getFile() != null) {
                BeanPanel.setProperty(expandFile, "sourcePath", null, fileDialog.getDirectory());
                BeanPanel.setProperty(expandFile, "sourceName", null, fileDialog.getFile());
                // The size is measured from the full path the action builds from the new directory
                // and name; File.length gives 0 when no such file exists.
                File archiveFile = new FileUtil(expandFile.makeSourcePath());
                expandFile.setSizeOfArchive(archiveFile.length());
            }
            fileDialog.dispose();
            setup();
            refresh();
        }
    }

    public void itemStateChanged(ItemEvent e) {
        Component source = (Component) e.getSource();
        if (expandFile == null) {
            expandFile = (ExpandFile) getObject();
            refresh();
        }
        if (source == destinationFolderChoice) {
            // The folder choice writes destinationFolder and then refreshes the dashboard.
            BeanPanel.setProperty(expandFile, "destinationFolder", null, destinationFolderChoice.getSelectedFolder());
            refresh();
        }
    }

    /**
     * Ignores property change events.
     */
    public void propertyChange(PropertyChangeEvent e) {
    }

    /**
     * Add a PropertyChangeListener to the listener list, if there is
     * property change support.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        if (propertyChangeSupport != null) {
            propertyChangeSupport.addPropertyChangeListener(l);
        }
    }

    /**
     * Remove a listener from the list of PropertyChangeListeners, if there
     * is property change support.
     */
    public void removePropertyChangeListener(PropertyChangeListener l) {
        if (propertyChangeSupport != null) {
            propertyChangeSupport.removePropertyChangeListener(l);
        }
    }

    public AExpandFile() {
        super("Expand Archive");
        this.setFont(new Font((this.getFont()).getName(), Font.PLAIN, 10));
        initComponents();
        layoutComponents();
        registerListeners();
    }
}
