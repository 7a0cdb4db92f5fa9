package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.CustomAction;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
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

/**
 * Dashboard that edits a CustomAction's code archive and class name. An empty or null value is
 * shown as placeholder text.
 */
public class ACustomAction extends ActionDashboard implements ActionListener {

    public TextField2 codeArchiveField;
    public TextField2 classNameField;
    public Button chooseArchiveButton;
    public Button clearButton;
    public PropertyChangeSupport changeSupport = null;

    public ACustomAction() {
        super("Execute Custom Code");
        this.setFont(new Font(this.getFont().getName(), 0, 10));
        final CaptionLabel captionLabel = new CaptionLabel("Code and Resources:");
        final CaptionLabel captionLabel2 = new CaptionLabel("Class:");
        final CaptionLabel captionLabel3 = new CaptionLabel("(Fully Qualified Class Name. ex: com.acme.MyCustomCodeAction)");
        this.chooseArchiveButton = new Button("Choose JAR or ZIP...");
        this.clearButton = new Button("Clear");
        (this.codeArchiveField = new TextField2("No file selected")).setBackground(Color.white);
        // The archive path is read-only. It changes only through the chooser button or Clear.
        this.codeArchiveField.setEditable(false);
        this.codeArchiveField.setBackground(Color.lightGray);
        (this.classNameField = new TextField2("No class selected")).setBackground(Color.white);
        // The class name is typed directly and is stored when the field fires its action event.
        this.classNameField.setEditable(true);
        this.classNameField.setBackground(Color.lightGray);
        this.chooseArchiveButton.addActionListener(this);
        this.clearButton.addActionListener(this);
        this.classNameField.addActionListener(this);
        this.codeArchiveField.addActionListener(this);
        // n is the outer left and right margin, and n3 is the top gap and the gap between cells.
        final int n = 10;
        final int n2 = 30;
        final int n3 = 5;
        final int n4 = 0;
        final int n5 = 2;
        final int n6 = 0;
        final int n7 = 10;
        final int n8 = 11;
        final int n9 = 17;
        final int n10 = 13;
        this.gridLayout.addComponent(captionLabel, 0, 1, 1, 1, 0, new Insets(n3, n, 0, 0), n9, n4, 0);
        this.gridLayout.addComponent(this.codeArchiveField, 1, 1, 1, 1, 2, new Insets(n3, n3, 0, 0), n7, 1, 0);
        this.gridLayout.addComponent(this.clearButton, 2, 1, 1, 1, 0, new Insets(n3, n3, 0, 0), n7, n4, 0);
        this.gridLayout.addComponent(this.chooseArchiveButton, 3, 1, 1, 1, 0, new Insets(n3, n3, 0, n), n10, n4, 0);
        this.gridLayout.addComponent(captionLabel2, 0, 2, 1, 1, 0, new Insets(n3, n, 0, 0), n9, n4, 0);
        this.gridLayout.addComponent(this.classNameField, 1, 2, 0, 1, 2, new Insets(n3, n3, 0, n), n7, 1, 0);
        this.gridLayout.addComponent(captionLabel3, 1, 3, 0, 0, 2, new Insets(n3, n3, 0, n), n8, 1, 1);
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        final Component component = (Component)actionEvent.getSource();
        final CustomAction customAction = (CustomAction)this.getObject();
        // Each branch writes one property. setup() below then reloads both fields, replacing empty
        // values with placeholders; a placeholder is written back as empty.
        if (component == this.codeArchiveField) {
            String text = this.codeArchiveField.getText();
            if (text.equals("No file selected")) text = "";
            BeanPanel.setProperty(customAction, "codeArchive", null, text);
        } else if (component == this.classNameField) {
            String text2 = this.classNameField.getText();
            if (text2.equals("No class selected")) text2 = "";
            BeanPanel.setProperty(customAction, "clientClassFullName", null, text2);
            // Only a class name change triggers refresh() here.
            this.refresh();
        } else if (component == this.chooseArchiveButton) {
            final FileDialog fileDialog = new FileDialog(AppFlags.getFrame((Component)this), "Choose Code Archive", 0);
            fileDialog.setVisible(true);
            String string = fileDialog.getSelectedPath();
            // A cancelled dialog (null path) or an archive rejected by checkCodeArchive leaves the
            // stored archive unchanged.
            if (string != null && customAction.checkCodeArchive(string)) {
                BeanPanel.setProperty(customAction, "codeArchive", null, string);
            }
            // The dialog is disposed even when nothing was chosen.
            fileDialog.dispose();
        } else if (component == this.clearButton) {
            // An empty string marks "no archive". setup() shows it as "No file selected".
            BeanPanel.setProperty(customAction, "codeArchive", null, "");
        }
        this.setup();
    }

    public void setup() {
        final CustomAction customAction = (CustomAction)this.getObject();
        final String codeArchive = customAction.getCodeArchive();
        final String clientClassFullName = customAction.getClientClassFullName();
        // Null and empty are treated alike and both show the placeholder.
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
