/*
 * Edits a registry-entry action through four text fields for name, key, value name and data, each
 * with a label and, for the last three, an example hint below. The constructor creates the
 * widgets, lays them into a form and registers this panel as their action listener, in that order.
 * setup copies the edited entry's values into the fields, and actionPerformed writes the firing
 * field's text back to the matching bean property.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.MakeRegEntry;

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

public class AMakeRegEntry extends ActionDashboard implements ActionListener {
	/**
	 * Stays null unless assigned from outside, in which case listener add and remove pass through
	 * to it; otherwise both do nothing.
	 */
	public PropertyChangeSupport changeSupport = null;

	public void propertyChange(PropertyChangeEvent event) {}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (changeSupport != null) {
			changeSupport.addPropertyChangeListener(listener);
		}
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (changeSupport != null) {
			changeSupport.removePropertyChangeListener(listener);
		}
	}

	public Label nameLabel;
	public Label keyLabel;
	public Label keyHintLabel;
	public Label valueNameLabel;
	public Label valueNameHintLabel;
	public Label dataLabel;
	public Label dataHintLabel;
	public TextField2 nameField;
	public TextField2 keyField;
	public TextField2 valueNameField;
	public TextField2 dataField;

	private void createFields() {
		nameLabel = new Label("Name:");
		keyLabel = new Label("Registry Key:");
		keyHintLabel = new Label("ex. HKEY_LOCAL_MACHINE\\SOFTWARE\\MySoftware");
		valueNameLabel = new Label("Value Name:");
		valueNameHintLabel = new Label("ex. MySoftwareLocation");
		dataLabel = new Label("Data:");
		dataHintLabel = new Label("ex. $USER_INSTALL_DIR$");

		nameField = new TextField2(40);
		keyField = new TextField2(40);
		valueNameField = new TextField2(20);
		dataField = new TextField2(20);

		nameField.setBackground(Color.white);
		keyField.setBackground(Color.white);
		valueNameField.setBackground(Color.white);
		dataField.setBackground(Color.white);
	}

	/**
	 * Labels sit in column 0 and fields in column 1 spanning to the row end, and each hint label
	 * takes the row below its field. The last hint spans the remaining rows with weights 1,1 and a
	 * NORTHWEST anchor, so it soaks up spare space and keeps the form packed at the top.
	 */
	private void layoutFields() {
		FormPanel fp = new FormPanel();
		int m = 5;

		int fill = GridBagConstraints.NONE;
		int anchor = GridBagConstraints.WEST;

		fp.addField(nameLabel, 0, 0, 1, 1, fill, new Insets(m, m, 0, 0), anchor, 0, 0);
		fp.addField(nameField, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(m, 0, 0, m), anchor, 1, 0);

		fp.addField(keyLabel, 0, 1, 1, 1, fill, new Insets(m, m, 0, 0), anchor, 0, 0);
		fp.addField(keyField, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(m, 0, 0, m), anchor, 1, 0);

		fp.addField(keyHintLabel, 1, 2, GridBagConstraints.REMAINDER, 1, fill, new Insets(0, 3, 0, 0), anchor, 1, 0);

		fp.addField(valueNameLabel, 0, 3, 1, 1, fill, new Insets(2, m, 0, 0), anchor, 0, 0);
		fp.addField(valueNameField, 1, 3, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, m), anchor, 1, 0);

		fp.addField(valueNameHintLabel, 1, 4, GridBagConstraints.REMAINDER, 1, fill, new Insets(0, 3, 0, 0), anchor, 1, 0);

		fp.addField(dataLabel, 0, 5, 1, 1, fill, new Insets(2, m, 0, 0), anchor, 0, 0);
		fp.addField(dataField, 1, 5, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, m), anchor, 1, 0);

		fp.addField(dataHintLabel, 1, 6, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, fill, new Insets(0, 3, 0, 0), GridBagConstraints.NORTHWEST, 1, 1);

		gridLayout.addComponentWithInsets(fp, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(m, m, m, m), GridBagConstraints.NORTH, 1, 1);
	}

	private void addListeners() {
		nameField.addActionListener(this);
		keyField.addActionListener(this);
		valueNameField.addActionListener(this);
		dataField.addActionListener(this);
	}

	public MakeRegEntry entry = null;

	/**
	 * Casts the edited object to MakeRegEntry, so another object type throws ClassCastException;
	 * the four fields are then filled from the entry's label, key, value name and value.
	 */
	public void setup() {
		entry = (MakeRegEntry)getObject();
		nameField.setText(entry.getUserLabel());
		keyField.setText(entry.getKey());
		valueNameField.setText(entry.getValueName());
		dataField.setText(entry.getValue());
	}

	public void actionPerformed(ActionEvent e) {
		Component source = (Component)e.getSource();
		// An event can arrive before setup has cached the entry, so it is fetched here on demand.
		if(entry==null) {
			entry = (MakeRegEntry)getObject();
		}
		// Only a name change calls refresh, which through selectInTree(null) rebinds the actions
		// tree or repaints the holder's view; the other properties are stored without it.
		if(source==nameField) {
			BeanPanel.setProperty(entry,"userLabel",null,nameField.getText());
			refresh();
		} else if(source==keyField) {
			BeanPanel.setProperty(entry,"key",null,keyField.getText());
		} else if(source==valueNameField) {
			BeanPanel.setProperty(entry,"valueName",null,valueNameField.getText());
		} else if(source==dataField) {
			BeanPanel.setProperty(entry,"value",null,dataField.getText());
		}
	}

	public AMakeRegEntry() {
		super("Set Win32 Registry Entry");
		setFont(new Font(getFont().getName(),Font.PLAIN,10));

		// The fields must exist before layout places them and before listeners are added to them.
		createFields();
		layoutFields();
		addListeners();
	}
}
