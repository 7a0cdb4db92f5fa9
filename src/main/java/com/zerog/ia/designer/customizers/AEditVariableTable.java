/*
 * Edits an EditVariableTable action, which holds a variable name and a value, through two text
 * fields in a grid with an example hint under each. setup loads the action's name and value into
 * the fields. Pressing Enter in a field stores that field's text as the matching property, then
 * refresh and setup run so the fields show the stored values again.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.EditVariableTable;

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

import unnamed.ContentPanel2;
import unnamed.BeanPanel;
import unnamed.TextField2;

public class AEditVariableTable extends ActionDashboard
                                   implements ActionListener{

  public Label  variableNameLabel;
  public Label  valueLabel;
  public Label variableHintLabel;
  public Label valueHintLabel;
  public TextField2 nameField;
  public TextField2 valueField;
  public PropertyChangeSupport    propertyChangeSupport = null; 
  /**
   * The edited action. setup assigns it, or actionPerformed does if an event arrives first.
   */
  public EditVariableTable variable;

  private void createComponents() {
    variableNameLabel = new Label("Variable Name:", Label.LEFT);
    nameField = new TextField2();
    valueLabel = new Label("Set Value To:", Label.LEFT);
    valueField = new TextField2();
    variableHintLabel = new Label("ex.: USER_NAME_LABEL (see InstallAnywhere Variables help)");
    valueHintLabel = new Label("ex.: User Name: $prop.user.name$ (see InstallAnywhere Variables help)");
  }

  private void layoutComponents() {
    int f = GridBagConstraints.WEST, c = GridBagConstraints.CENTER, n = GridBagConstraints.NORTH, nw = GridBagConstraints.NORTHWEST;
    gridLayout.addComponent(variableNameLabel,   0, 0, 1,1, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), f, 0, 0);
    gridLayout.addComponent(nameField,           1, 0, 1,1, GridBagConstraints.HORIZONTAL, new Insets(10,  0, 0, 10), c, 1, 0);
    gridLayout.addComponent(variableHintLabel,   1, 1, GridBagConstraints.REMAINDER,1, GridBagConstraints.NONE, new Insets( 0,  0, 0,  0), f, 0, 0);
    gridLayout.addComponent(valueLabel,          0, 2, 1,1, GridBagConstraints.NONE, new Insets(10, 10, 0,  0), nw, 0, 0);
    gridLayout.addComponent(valueField,          1, 2, 1,1, GridBagConstraints.HORIZONTAL, new Insets(10,  0, 0, 10), n, 1, 0);
    gridLayout.addComponent(valueHintLabel,      1, 3, 1,1, GridBagConstraints.NONE, new Insets( 0,  0, 0,  0), f, 0, 0);
    // A ContentPanel2 with nothing added takes the rest of the grid from row 4 down and fills both
    // ways, so the rows above stay packed at the top.
    gridLayout.addComponent(new ContentPanel2(), 0, 4, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(0,0,0,0), c, 1, 1);
  }

  private void addListeners(){
    nameField.addActionListener(this);
    valueField.addActionListener(this);
  }

  /**
   * The result of getValue is cast to String, so the action's value must be a String or null here.
   */
  public void setup(){
    variable = (EditVariableTable) getAction();
    nameField.setText(variable.getName());
    valueField.setText((String) variable.getValue());
  }


  /**
   * Both fields share this listener, so the event source decides whether name or value is written.
   * Any other source writes nothing but still leads to refresh and setup.
   */
  public void actionPerformed(ActionEvent event){
    Component source = (Component) event.getSource();
    if(variable == null){
      variable = (EditVariableTable) getAction();
    }

    if (source == nameField) {
      BeanPanel.setProperty(getAction(), "name", null, nameField.getText());
    }
    else if (source == valueField) {
      BeanPanel.setProperty(getAction(), "value", null, valueField.getText());
    }
    refresh();
    setup();
  }

public void addPropertyChangeListener(PropertyChangeListener listener) {
  // forward this request to the property change support utility class
  // that implements this logic
  if (propertyChangeSupport!=null)
    propertyChangeSupport.addPropertyChangeListener(listener);
}

public void removePropertyChangeListener(PropertyChangeListener listener) {
  if (propertyChangeSupport!=null)
    propertyChangeSupport.removePropertyChangeListener(listener);
}

public void propertyChange(PropertyChangeEvent event) {
}

/**
 * The widgets are created, laid out and wired in that order. The fields stay empty until setup is
 * called.
 */
public AEditVariableTable(){
  super("Set InstallAnywhere Variable");
  setFont(new Font(getFont().getName(), Font.PLAIN, 10));
  createComponents();
  layoutComponents();
  addListeners();
}
}
