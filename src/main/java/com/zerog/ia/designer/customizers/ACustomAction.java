/*
 * Edits a CustomAction: the archive holding the custom code and the fully qualified name of the
 * class to run. The constructor builds and places the controls and listens to all four of them.
 * actionPerformed writes the changed property to the object through BeanPanel.setProperty, and
 * setup then reloads both fields from the object. Empty values are shown as placeholder text,
 * which is turned back into an empty string before writing, so this form never writes a
 * placeholder to the object.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.CustomAction;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.AppFlags;
import unnamed.CaptionLabel;
import unnamed.BeanPanel;
import unnamed.TextField2;
import unnamed.FileDialog;

public class ACustomAction extends ActionDashboard implements ActionListener {

    public TextField2 codeArchiveField;
    public TextField2 classNameField;
    public Button chooseArchiveButton;
    public Button clearButton;
    /**
     * Stays null in this class, so adding or removing property listeners has no effect unless it
     * is set from outside.
     */
    public PropertyChangeSupport changeSupport = null;

    public ACustomAction() {
        super("Execute Custom Code");
        this.setFont(new Font(this.getFont().getName(), Font.PLAIN, 10));
        final CaptionLabel archiveLabel = new CaptionLabel("Code and Resources:");
        final CaptionLabel classLabel = new CaptionLabel("Class:");
        final CaptionLabel classHintLabel = new CaptionLabel("(Fully Qualified Class Name. ex: com.acme.MyCustomCodeAction)");
        this.chooseArchiveButton = new Button("Choose JAR or ZIP...");
        this.clearButton = new Button("Clear");
        (this.codeArchiveField = new TextField2("No file selected")).setBackground(Color.white);
        // The archive path cannot be typed: it changes only through the chooser button or the
        // Clear button.
        this.codeArchiveField.setEditable(false);
        this.codeArchiveField.setBackground(Color.lightGray);
        (this.classNameField = new TextField2("No class selected")).setBackground(Color.white);
        // The class name is typed directly and is committed when the field fires an action event.
        this.classNameField.setEditable(true);
        this.classNameField.setBackground(Color.lightGray);
        this.chooseArchiveButton.addActionListener(this);
        this.clearButton.addActionListener(this);
        this.classNameField.addActionListener(this);
        this.codeArchiveField.addActionListener(this);
        // outerMargin pads the left and right edges of the dashboard; gap is the top inset of each
        // row and the space between controls in a row.
        final int outerMargin = 10;
        final int gap = 5;
        this.gridLayout.addComponent(archiveLabel, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(gap, outerMargin, 0, 0), GridBagConstraints.WEST, 0, 0);
        this.gridLayout.addComponent(this.codeArchiveField, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(gap, gap, 0, 0), GridBagConstraints.CENTER, 1, 0);
        this.gridLayout.addComponent(this.clearButton, 2, 1, 1, 1, GridBagConstraints.NONE, new Insets(gap, gap, 0, 0), GridBagConstraints.CENTER, 0, 0);
        this.gridLayout.addComponent(this.chooseArchiveButton, 3, 1, 1, 1, GridBagConstraints.NONE, new Insets(gap, gap, 0, outerMargin), GridBagConstraints.EAST, 0, 0);
        this.gridLayout.addComponent(classLabel, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(gap, outerMargin, 0, 0), GridBagConstraints.WEST, 0, 0);
        this.gridLayout.addComponent(this.classNameField, 1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(gap, gap, 0, outerMargin), GridBagConstraints.CENTER, 1, 0);
        // The hint row takes the remaining width and height and has weight 1 on both axes, so all
        // extra space falls below the two input rows.
        this.gridLayout.addComponent(classHintLabel, 1, 3, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.HORIZONTAL, new Insets(gap, gap, 0, outerMargin), GridBagConstraints.NORTH, 1, 1);
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        final Component component = (Component)actionEvent.getSource();
        // The cast fails if getObject holds anything other than a CustomAction.
        final CustomAction customAction = (CustomAction)this.getObject();
        // Each branch writes one property. setup() below then reloads both fields, replacing empty
        // values with placeholders; a placeholder is written back as empty.
        if (component == this.codeArchiveField) {
            String archive = this.codeArchiveField.getText();
            if (archive.equals("No file selected")) archive = "";
            BeanPanel.setProperty(customAction, "codeArchive", null, archive);
        } else if (component == this.classNameField) {
            String className = this.classNameField.getText();
            if (className.equals("No class selected")) className = "";
            BeanPanel.setProperty(customAction, "clientClassFullName", null, className);
            // Only a class-name change calls refresh, and it does so before setup reloads the
            // fields.
            this.refresh();
        } else if (component == this.chooseArchiveButton) {
            final FileDialog fileDialog = new FileDialog(AppFlags.getFrame(this), "Choose Code Archive", FileDialog.LOAD);
            fileDialog.setVisible(true);
            String path = fileDialog.getSelectedPath();
            // The path is written only if the dialog returned one and checkCodeArchive accepts it;
            // a cancelled or rejected choice leaves the old archive in place.
            if (path != null && customAction.checkCodeArchive(path)) {
                BeanPanel.setProperty(customAction, "codeArchive", null, path);
            }
            fileDialog.dispose();
        } else if (component == this.clearButton) {
            // Clearing writes an empty string, which setup then shows as the placeholder.
            BeanPanel.setProperty(customAction, "codeArchive", null, "");
        }
        this.setup();
    }

    /**
     * Null and empty values both show the placeholder; for example, a class name of "" displays No
     * class selected.
     */
    public void setup() {
        final CustomAction customAction = (CustomAction)this.getObject();
        final String codeArchive = customAction.getCodeArchive();
        final String clientClassFullName = customAction.getClientClassFullName();
        if (codeArchive != null && !codeArchive.equals("")) {
            this.codeArchiveField.setText(codeArchive);
        } else {
            this.codeArchiveField.setText("No file selected");
        }
        if (clientClassFullName != null && !clientClassFullName.equals("")) {
            this.classNameField.setText(clientClassFullName);
        } else {
            this.classNameField.setText("No class selected");
        }
    }

    public void addPropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        if (this.changeSupport != null) {
            this.changeSupport.addPropertyChangeListener(propertyChangeListener);
        }
    }

    public void removePropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        if (this.changeSupport != null) {
            this.changeSupport.removePropertyChangeListener(propertyChangeListener);
        }
    }

    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
    }
}
