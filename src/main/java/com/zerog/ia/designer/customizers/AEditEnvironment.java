/*
 * Edits an EditEnvironment action's settings in the designer: a variable name, the value to set,
 * how that value combines with the existing one (replace, prepend or append), whether it applies
 * to the current user or to all users, and a reboot message. The constructor builds the widgets,
 * nests them in four panels and registers this object as their listener, in that order. setup
 * copies the action's current values into the widgets. The text fields write back on an action
 * event, after which refresh and setup run so the widgets are reloaded from the action. The two
 * groups of mode boxes write back on each item event without reloading.
 */
package com.zerog.ia.designer.customizers;

import javax.swing.BorderFactory;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import com.zerog.ia.installer.actions.EditEnvironment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.AliasFolderPanel;
import unnamed.TextArea2;
import unnamed.BeanPanel;
import unnamed.TextField2;
import unnamed.AllowCustomizeCheckBox;
import unnamed.RadioGroup;

public class AEditEnvironment extends ActionDashboard implements ActionListener, ItemListener{

  public Label variableNameLabel;
  public Label valueLabel;
  public Label rebootMessageLabel;
  public Label variableHintLabel;
  public Label valueHintLabel;
  public Label userModeLabel;
  public TextField2 variableField;
  public TextField2 valueField;
  public TextArea2 rebootMessageField;
  public AllowCustomizeCheckBox prependCheckBox;
  public AllowCustomizeCheckBox appendCheckBox;
  public AllowCustomizeCheckBox replaceCheckBox;
  public AllowCustomizeCheckBox currentUserCheckBox;
  public AllowCustomizeCheckBox allUsersCheckBox;
  public AliasFolderPanel variablePanel;
  public AliasFolderPanel appendModePanel;
  public AliasFolderPanel userModePanel;
  public AliasFolderPanel rebootPanel;
  public PropertyChangeSupport    propertyChangeSupport = null; 
  /**
   * The action being edited. setup assigns it, and either listener fills it if an event arrives
   * before setup has run.
   */
  public EditEnvironment environment;

  private void createComponents() {
    // create variable name row
    variableHintLabel = new Label("ex.: SYSTEM_VARIABLE_NAME (see InstallAnywhere Variables help)");
    variableNameLabel = new Label("Variable Name:", Label.LEFT);
    variableField = new TextField2();

    // create the value row
    valueHintLabel = new Label("ex.: $PROGRAMS_DIR$ (see InstallAnywhere Variables help)");
    valueLabel = new Label("Set Value To:", Label.LEFT);
    valueField = new TextField2();

    // reboot message
    rebootMessageLabel = new Label("Reboot Message: (only the first reboot message will display)", Label.LEFT);
    // Two rows by fifty columns, with only a vertical scroll bar, so a long message can't scroll
    // sideways.
    rebootMessageField = new TextArea2("", 2, 50, TextArea.SCROLLBARS_VERTICAL_ONLY);

    // checkboxes / append mode
    RadioGroup appendModeGroup = new RadioGroup();
    replaceCheckBox = new AllowCustomizeCheckBox("Replace", appendModeGroup, false);
    prependCheckBox = new AllowCustomizeCheckBox("Prepend", appendModeGroup, false);
    appendCheckBox = new AllowCustomizeCheckBox("Append", appendModeGroup, false);

    // user level
    RadioGroup userModeGroup = new RadioGroup();
    currentUserCheckBox = new AllowCustomizeCheckBox("Current User", userModeGroup, false);
    allUsersCheckBox = new AllowCustomizeCheckBox("All Users", userModeGroup, false);
    userModeLabel = new Label("Set This Variable For: ");

    // panels
    variablePanel = new AliasFolderPanel();
    appendModePanel = new AliasFolderPanel();
    userModePanel = new AliasFolderPanel();
    rebootPanel = new AliasFolderPanel();
  }

  /**
   * layoutPanels runs first so each panel already holds its contents, colors and border before it
   * is placed. The variable panel spans the whole top row. The user mode panel and the reboot
   * panel share the second row, with the reboot panel taking the rest of the width and filling its
   * cell both ways.
   */
  private void layoutComponents() {

    // first create the panels and add the various elements to them
    layoutPanels();

    // add the panels to their parent
    int f = GridBagConstraints.NORTHWEST;
    gridLayout.addComponent(variablePanel, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0,10,0,10), f, 0, 0);
    gridLayout.addComponent(userModePanel, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(0,10,0,0), f, 0, 0);
    gridLayout.addComponent(rebootPanel, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(0,10,0,10), f, 5, 0);
  }

  /**
   * Only the variable and user mode panels get titled borders. The append mode panel goes untitled
   * into row 4 of the variable panel, under the value hint, and the reboot panel relies on its own
   * label.
   */
  private void layoutPanels() {

    // init the panels to have the background color and font of this dashboard
    initPanel(appendModePanel);
    initPanel(variablePanel);
    initPanel(userModePanel);
    initPanel(rebootPanel);

    // set the strings for the titled border
    setPanelTitle(variablePanel, "Variable");
    setPanelTitle(userModePanel, "UserMode");

    // add radio buttons to the append mode panel
    int f = GridBagConstraints.WEST, n = GridBagConstraints.NORTHWEST;
    appendModePanel.addGridComponent(replaceCheckBox, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(  0,  0,  0,  0),f,0,0);
    appendModePanel.addGridComponent(prependCheckBox, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(  0,  0,  0,  0),f,0,0);
    appendModePanel.addGridComponent(appendCheckBox, 2, 0, 1, 1, GridBagConstraints.NONE, new Insets(  0,  0,  0,  0),f,0,0);


    // variable field is name and value
    variablePanel.addGridComponent(variableNameLabel,  0, 0, 1, 1, GridBagConstraints.NONE, new Insets(  0, 10,  0, 0), f, 0, 0);
    variablePanel.addGridComponent(variableField,      1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(  0,  0,  0, 10), f, 2, 0);
    // The negative top inset pulls each hint label two pixels up against the field above it.
    variablePanel.addGridComponent(variableHintLabel,  1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(-2,  0,  0,  0), f, 0, 0);
    variablePanel.addGridComponent(valueLabel,         0, 2, 1, 1, GridBagConstraints.NONE, new Insets(10, 10,  0,  0), f, 0, 0);
    variablePanel.addGridComponent(valueField,         1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 0,  0, 10), f, 2, 0);
    variablePanel.addGridComponent(valueHintLabel,     1, 3, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(-2,  0,  0,  0), f, 0, 0);
    variablePanel.addGridComponent(appendModePanel,    1, 4, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0,  0,  0,  0), f, 0, 0);


    // add checkboxes to this panel
    userModePanel.addGridComponent(userModeLabel,     0,  0,  1,  1,  GridBagConstraints.NONE,  new Insets(  0,  10,  0,  0),  n,  0,  0); 
    userModePanel.addGridComponent(currentUserCheckBox, 0,  1,  1,  1,  GridBagConstraints.NONE,  new Insets(  0,  10,  0,  0),  n,  0,  0);
    userModePanel.addGridComponent(allUsersCheckBox, 0,  2,  1,  1,  GridBagConstraints.NONE,  new Insets(  0,  10,  0,  0),  n,  0,  0);
 
    rebootPanel.addGridComponent(rebootMessageLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0,0,0,0), n, 0, 0);
    rebootPanel.addGridComponent(rebootMessageField, 0, 1, 1, 1, GridBagConstraints.BOTH, new Insets(0,0,0,0), n, 1, 1);
  } 

  /**
   * Copies the dashboard's background and font face onto a panel, always at 10 point plain.
   * Because it reads getFont, the constructor must set the font before this runs.
   */
  private void initPanel(AliasFolderPanel _panel) {
    _panel.setBackground(getBackground());
    _panel.setFont(new Font(getFont().getName(), Font.PLAIN, 10));
  }

  /**
   * Overridden so that a color change reaches the panels too. The panel fields stay null until
   * createComponents runs, so a call made before then recolors only the dashboard itself.
   */
  public void setBackground(Color _color) {
    super.setBackground(_color);
    if (appendModePanel!=null) appendModePanel.setBackground(_color);
    if (variablePanel!=null) variablePanel.setBackground(_color);
    if (userModePanel!=null) userModePanel.setBackground(_color);
    if (rebootPanel!=null) rebootPanel.setBackground(_color);
  }

  private void setPanelTitle(AliasFolderPanel _panel, String _title) {
    _panel.setBorder(BorderFactory.createTitledBorder(new LineBorder(Color.black), _title, TitledBorder.LEFT, TitledBorder.TOP, new Font("SansSerif", Font.BOLD | Font.ITALIC, 9)));
  }

  /**
   * All widgets share this object as their listener, so each handler tells them apart by the event
   * source.
   */
  private void addListeners() {
    variableField.addActionListener(this);
    valueField.addActionListener(this);
    rebootMessageField.addActionListener(this);
    prependCheckBox.addItemListener(this);
    appendCheckBox.addItemListener(this);
    replaceCheckBox.addItemListener(this);
    currentUserCheckBox.addItemListener(this);
    allUsersCheckBox.addItemListener(this);
  }

  /**
   * Any append mode other than 2 or 3, for example 0, falls to the default and checks Append. Both
   * user boxes are set from the one isUserMode flag: true checks Current User and clears All
   * Users, and false does the reverse.
   */
  public void setup() {
    environment = (EditEnvironment) getAction();
    variableField.setText(environment.getVariable());
    valueField.setText(environment.getValue());
    rebootMessageField.setText(environment.getRebootMessage());

    // append modes: 1 = append, 2 = prepend, 3 = replace
    switch (environment.getAppendMode()) {
      case 2: prependCheckBox.setChecked(true);
                          break;

      case 3: replaceCheckBox.setChecked(true);
                          break;

      default : appendCheckBox.setChecked(true);
    }

    currentUserCheckBox.setChecked(environment.getIsUserMode());
    allUsersCheckBox.setChecked(environment.getIsUserMode()==false);
  }

  /** ACTION LISTENER METHOD */
  public void actionPerformed(ActionEvent actionEvent) {
    // Only the field that fired is written back, as a string property on the action. Running
    // refresh and setup afterwards makes the widgets show the action's stored values rather than
    // the typed text.
    Component source = (Component) actionEvent.getSource();

    // Filled here only if setup has not run yet; the writes below still go through getAction().
    if(environment == null){
      environment = (EditEnvironment) getAction();
    }
    if (source == variableField) {
      BeanPanel.setProperty(getAction(), "variable", null, variableField.getText());
    }
    else if (source == valueField) {
      BeanPanel.setProperty(getAction(), "value", null, valueField.getText());
    }
    else if (source == rebootMessageField) {
      BeanPanel.setProperty(getAction(), "rebootMessage", null, rebootMessageField.getText());
    }
    refresh();
    setup();
  }


  /** ITEM LISTENER METHOD */
  public void itemStateChanged(ItemEvent itemEvent) {
    // Maps the box that changed to the stored codes Append 1, Prepend 2 and Replace 3, which must
    // match the switch in setup. Both user boxes write the same isUserMode flag: Current User
    // stores its own checked state and All Users stores the inverse, so checking All Users stores
    // false. Unlike actionPerformed, this runs no refresh or setup.
    Component source = (Component) itemEvent.getSource();

    if (environment == null)
      environment = (EditEnvironment) getAction();
    if (source == prependCheckBox)
      BeanPanel.setProperty(environment, "appendMode", null, new Integer(2));
    else if (source == appendCheckBox)
      BeanPanel.setProperty(environment, "appendMode", null, new Integer(1));
    else if (source == replaceCheckBox)
      BeanPanel.setProperty(environment, "appendMode", null, new Integer(3));
    else if (source == currentUserCheckBox)
      BeanPanel.setProperty(environment, "isUserMode", null, new Boolean(currentUserCheckBox.isChecked()));
    else if (source == allUsersCheckBox)
      BeanPanel.setProperty(environment, "isUserMode", null, new Boolean(!allUsersCheckBox.isChecked()));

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
   * Components must exist before layout and listener registration touch them. setup is not called
   * here, so the widgets stay empty until it is.
   */
  public AEditEnvironment() {
    super(EditEnvironment.actionName);
    setFont(new Font(getFont().getName(), Font.PLAIN, 10));
    createComponents();
    layoutComponents();
    addListeners();
  }
}
