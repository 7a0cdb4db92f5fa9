/*
 * Edits an Exec action: a command line in one text field, and a checkbox for whether installation
 * waits for the process. setup loads both from the action. Pressing Enter in the field stores the
 * CommandLineArgs property and reloads through refresh and setup. Toggling the checkbox stores
 * WaitForProcess without reloading.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.Exec;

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

import unnamed.BeanPanel;
import unnamed.TextField2;
import unnamed.AllowCustomizeCheckBox;

public class AExec extends ActionDashboard implements ActionListener, ItemListener{

  public Label commandLabel;
  public TextField2 commandField;
  public AllowCustomizeCheckBox waitCheckBox;
  public PropertyChangeSupport    propertyChangeSupport = null; 
  /**
   * The edited action. setup assigns it, or either listener does if an event arrives first.
   */
  public Exec execAction;

  private void createComponents() {
    // create command row
    commandLabel = new Label("Command-line:");
    commandField = new TextField2();
    waitCheckBox = new AllowCustomizeCheckBox("Suspend installation until process completes.");
  }

  private void layoutComponents() {
    int f = GridBagConstraints.WEST, c = GridBagConstraints.CENTER, nw = GridBagConstraints.NORTHWEST;
    gridLayout.addComponent(commandLabel,  0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0,10,0,10), f, 1, 0);
    gridLayout.addComponent(commandField,  0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0,10,0,10), c, 1, 0);
    // The checkbox is the last row and fills its cell both ways, anchored northwest, under the
    // command field.
    gridLayout.addComponent(waitCheckBox,  0, 2, 1, 1, GridBagConstraints.BOTH, new Insets(10,10,0,10), nw, 1, 1);
  }

  private void addListeners() {
    commandField.addActionListener(this);
    waitCheckBox.addItemListener(this);
  }

  public void setup() {
    execAction = (Exec) getAction();
    commandField.setText(execAction.getCommandLineArgs());
    waitCheckBox.setChecked(execAction.getWaitForProcess());
  }


  /** ACTION LISTENER METHOD */
  public void actionPerformed(ActionEvent actionEvent) {
    // The event source is not checked here because commandField is the only component registered
    // as an action listener.
    if (execAction == null)
      execAction = (Exec) getAction();    
    BeanPanel.setProperty(execAction, "CommandLineArgs", null, commandField.getText());
    refresh();
    setup();
  }

  /** ITEM LISTENER METHOD */
  public void itemStateChanged(ItemEvent itemEvent) {
    if (execAction == null)
      execAction = (Exec) getAction();    
    // The stored flag is the box's state after the change, so a box that has just been checked
    // stores true.
    BeanPanel.setProperty(execAction, "WaitForProcess", null, new Boolean(waitCheckBox.isChecked()));
  }

  /** PROPERTY CHANGE SUPPORT METHODS */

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
   * Components must exist before layout and listener registration reach them.
   */
  public AExec() {
    super("Execute Command");
    setFont(new Font(getFont().getName(), Font.PLAIN, 10));
    createComponents();
    layoutComponents();
    addListeners();
  }
}
