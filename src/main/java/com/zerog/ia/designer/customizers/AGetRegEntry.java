/*
 * Provides a designer panel that edits a GetRegEntry action through five text fields: a display
 * name, a registry key path, a value name and two variable names. Each field has a caption, and
 * each field except the name has a small example line below it. setup() copies the action's five
 * string properties into the fields. actionPerformed writes the field that fired back through
 * BeanPanel.setProperty, then calls refresh() and setup(), so all fields are reloaded from the
 * action after any single edit. The constructor creates the components before laying them out and
 * adding listeners, because both later steps read the fields.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.GetRegEntry;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.FormPanel;
import unnamed.BeanPanel;
import unnamed.TextField2;

public class AGetRegEntry extends ActionDashboard implements ActionListener {
    public PropertyChangeSupport propertyChangeSupport;
    public Label nameLabel;
    public Label registryKeyLabel;
    public Label registryKeyExampleLabel;
    public Label valueNameLabel;
    public Label valueNameExampleLabel;
    public Label storeValueLabel;
    public Label storeValueExampleLabel;
    public Label storeExistenceLabel;
    public Label storeExistenceExampleLabel;
    public TextField2 userLabelField;
    public TextField2 keyField;
    public TextField2 valueNameField;
    public TextField2 varNameForValueField;
    public TextField2 varNameForExistField;
    /**
     * The action being edited. It is fetched again on every setup(), and by actionPerformed only
     * while it is still null.
     */
    public GetRegEntry action;

    public AGetRegEntry() {
        super("Get Win32 Registry Entry");
        this.propertyChangeSupport = null;
        this.action = null;
        // Keeps the inherited font family at 10-point plain, which the captions and fields use;
        // the example lines get a smaller size in createComponents.
        this.setFont(new Font(this.getFont().getName(), Font.PLAIN, 10));
        this.createComponents();
        this.layoutComponents();
        this.addListeners();
    }

    private void createComponents() {
        this.nameLabel = new Label("Name:");
        this.registryKeyLabel = new Label("Registry Key:");
        this.registryKeyExampleLabel = new Label("ex. HKEY_LOCAL_MACHINE\\SOFTWARE\\JavaSoft\\Java Development Kit\\1.1");
        this.valueNameLabel = new Label("Value Name:");
        this.valueNameExampleLabel = new Label("ex. JavaHome");
        this.storeValueLabel = new Label("Store value in variable:");
        this.storeValueExampleLabel = new Label("ex. JDK_11_JAVA_HOME");
        this.storeExistenceLabel = new Label("Store key existence in variable:");
        this.storeExistenceExampleLabel = new Label("ex. JDK_11_EXISTS");
        // The column counts only set preferred widths. Every field is placed with HORIZONTAL fill,
        // so it still stretches to the panel's width.
        this.userLabelField = new TextField2(40);
        this.keyField = new TextField2(40);
        this.valueNameField = new TextField2(20);
        this.varNameForValueField = new TextField2(20);
        this.varNameForExistField = new TextField2(20);
        this.userLabelField.setBackground(Color.white);
        this.keyField.setBackground(Color.white);
        this.valueNameField.setBackground(Color.white);
        this.varNameForValueField.setBackground(Color.white);
        this.varNameForExistField.setBackground(Color.white);
        // The 9-point font, one size below the panel's, sets the example lines apart from the
        // captions as hints.
        final Font font = new Font(this.getFont().getName(), Font.PLAIN, 9);
        this.registryKeyExampleLabel.setFont(font);
        this.valueNameExampleLabel.setFont(font);
        this.storeValueExampleLabel.setFont(font);
        this.storeExistenceExampleLabel.setFont(font);
    }

    private void layoutComponents() {
        final FormPanel formPanel = new FormPanel();
        // Each caption sits in column 0 and its field spans the remaining columns. Each example
        // line sits in column 1 on the row below its field, so the example lines fall on rows 2,
        // 4, 6 and 8 under the field rows 1, 3, 5 and 7.
        formPanel.addComponent(this.nameLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        formPanel.addComponent(this.userLabelField, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), GridBagConstraints.WEST, 1.0, 0.0);
        formPanel.addComponent(this.registryKeyLabel, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        formPanel.addComponent(this.keyField, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), GridBagConstraints.WEST, 1.0, 0.0);
        formPanel.addComponent(this.registryKeyExampleLabel, 1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        formPanel.addComponent(this.valueNameLabel, 0, 3, 1, 1, GridBagConstraints.NONE, new Insets(2, 5, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        formPanel.addComponent(this.valueNameField, 1, 3, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 5), GridBagConstraints.WEST, 1.0, 0.0);
        formPanel.addComponent(this.valueNameExampleLabel, 1, 4, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        formPanel.addComponent(this.storeValueLabel, 0, 5, 1, 1, GridBagConstraints.NONE, new Insets(2, 5, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        formPanel.addComponent(this.varNameForValueField, 1, 5, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 5), GridBagConstraints.WEST, 1.0, 0.0);
        formPanel.addComponent(this.storeValueExampleLabel, 1, 6, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        formPanel.addComponent(this.storeExistenceLabel, 0, 7, 1, 1, GridBagConstraints.NONE, new Insets(2, 5, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        formPanel.addComponent(this.varNameForExistField, 1, 7, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 5), GridBagConstraints.WEST, 1.0, 0.0);
        // The last example line spans the remaining rows with weighty 1 and a NORTHWEST anchor. It
        // absorbs the spare height, so the form above it stays packed at the top.
        formPanel.addComponent(this.storeExistenceExampleLabel, 1, 8, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), GridBagConstraints.NORTHWEST, 1.0, 1.0);
        // The form fills the whole dashboard with a 5-pixel margin on every side.
        this.gridLayout.addComponent(formPanel, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), GridBagConstraints.NORTH, 1, 1);
    }

    private void addListeners() {
        this.userLabelField.addActionListener(this);
        this.keyField.addActionListener(this);
        this.valueNameField.addActionListener(this);
        this.varNameForValueField.addActionListener(this);
        this.varNameForExistField.addActionListener(this);
    }

    /**
     * Fetches the action again on each call and overwrites all five fields with its values.
     */
    public void setup() {
        this.action = (GetRegEntry)this.getAction();
        this.userLabelField.setText(this.action.getUserLabel());
        this.keyField.setText(this.action.getKey());
        this.valueNameField.setText(this.action.getValueName());
        this.varNameForValueField.setText(this.action.getVarNameForValue());
        this.varNameForExistField.setText(this.action.getVarNameForExist());
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        final Component component = (Component)actionEvent.getSource();
        // Covers an event that arrives before any setup() call.
        if (this.action == null) {
            this.action = (GetRegEntry)this.getAction();
        }
        if (component == this.userLabelField) {
            BeanPanel.setProperty(this.action, "userLabel", null, this.userLabelField.getText());
        }
        else if (component == this.keyField) {
            BeanPanel.setProperty(this.action, "key", null, this.keyField.getText());
        }
        else if (component == this.valueNameField) {
            BeanPanel.setProperty(this.action, "valueName", null, this.valueNameField.getText());
        }
        else if (component == this.varNameForValueField) {
            BeanPanel.setProperty(this.action, "varNameForValue", null, this.varNameForValueField.getText());
        }
        else if (component == this.varNameForExistField) {
            BeanPanel.setProperty(this.action, "varNameForExist", null, this.varNameForExistField.getText());
        }
        // setup() then reloads all five fields from the action. Text typed into another field but
        // not yet sent through actionPerformed is replaced with the stored value.
        this.refresh();
        this.setup();
    }

    public void addPropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        // Delegates only when a PropertyChangeSupport has been assigned; otherwise the listener is
        // not recorded.
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.addPropertyChangeListener(propertyChangeListener);
        }
    }

    public void removePropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.removePropertyChangeListener(propertyChangeListener);
        }
    }

    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
    }
}
