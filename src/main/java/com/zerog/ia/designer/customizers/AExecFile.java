/*
 * Edits an ExecFile action: a display name, the file action it runs, its command-line arguments,
 * and whether installation waits for it. setup fills the widgets from the action. The name and
 * argument fields write back on Enter, and the checkbox writes back on each item event. The Choose
 * Target button opens a tree chooser, and whatever is picked becomes the action's targetAction.
 * The target field is read-only, so the chooser is this panel's only way to change the target. No
 * action is cached: every handler calls getAction again.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.actions.ExecFile;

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

import unnamed.NoteText;
import unnamed.AppFlags;
import unnamed.BeanPanel;
import unnamed.TextField2;
import unnamed.AllowCustomizeCheckBox;
import unnamed.ChoiceContext;
import unnamed.TreeChooserDialog;

/**
 * A customizer for ExecFile.
 */
public class AExecFile extends ActionDashboard
                       implements ItemListener, ActionListener {
  public PropertyChangeSupport    propertyChangeSupport = null; 
  public Label                    nameLabel;
  public Label                    targetLabel;
  public Label                    commandLineLabel;
  public TextField2               nameField;
  public TextField2               targetField;
  public TextField2               commandLineField;
  public NoteText                 noteLabel;
  public Button                   chooseButton;

  public AllowCustomizeCheckBox   waitCheckBox;

  private void createComponents() {
    // create label and text field for userlabel 
    nameLabel = new Label("Name:");  
    targetLabel = new Label("Target Path:");  
    commandLineLabel = new Label("Command Line Args:");  
    nameField = new TextField2();
    targetField = new TextField2();
    commandLineField = new TextField2();
    // Gray and not editable because the target is set only through the chooser; setup writes the
    // text shown here.
    targetField.setBackground(Color.lightGray);
    targetField.setEditable(false);
    noteLabel = new NoteText("$"+"EXECUTE_FILE_TARGET"+"$ will be replaced during the install with the fully qualified name of the target.", Label.LEFT);

    // create file browse button
    chooseButton = new Button("Choose Target...");

    // create wait checkbox 
    waitCheckBox = new AllowCustomizeCheckBox("Suspend installation until process completes.");
  }


  /**
   * The grid has three columns: labels in column 0 and fields spanning columns 1 and 2. The target
   * row is the exception, with the Choose button in column 2 beside a one-column target field. The
   * note sits under the arguments field, and the wait checkbox spans all three columns at the
   * bottom.
   */
  private void layoutComponents() {
    gridLayout.addComponent(nameLabel,         0, 0, 1, 1, GridBagConstraints.NONE, new Insets( 5, 10,  0, 5), GridBagConstraints.WEST, 0, 0);
    gridLayout.addComponent(nameField,         1, 0, 2, 1, GridBagConstraints.HORIZONTAL, new Insets( 5,  0,  0, 10), GridBagConstraints.WEST, 1, 0);
    gridLayout.addComponent(targetLabel,       0, 1, 1, 1, GridBagConstraints.NONE, new Insets( 5, 10,  0, 5), GridBagConstraints.WEST, 0, 0);
    gridLayout.addComponent(targetField,       1, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets( 5, 0,  0, 5), GridBagConstraints.WEST, 1, 0);
    gridLayout.addComponent(chooseButton,      2, 1, 1, 1, GridBagConstraints.NONE, new Insets( 5, 0,  0, 10), GridBagConstraints.EAST, 0, 0);
    gridLayout.addComponent(commandLineLabel,  0, 2, 1, 1, GridBagConstraints.NONE, new Insets( 5, 10,  0, 5), GridBagConstraints.WEST, 0, 0);
    gridLayout.addComponent(commandLineField,  1, 2, 2, 1, GridBagConstraints.HORIZONTAL, new Insets( 5,  0,  0, 10), GridBagConstraints.WEST, 1, 0);
    gridLayout.addComponent(noteLabel,         1, 3, 2, 1, GridBagConstraints.HORIZONTAL, new Insets( 0,  0,  0, 10), GridBagConstraints.WEST, 1, 0);
    gridLayout.addComponent(waitCheckBox,      0, 4, 3, 1, GridBagConstraints.HORIZONTAL, new Insets( 5, 10, 10, 10), GridBagConstraints.SOUTHWEST, 1, 1);
  }

  private void addListeners() {
    nameField.addActionListener(this);
    commandLineField.addActionListener(this);
    chooseButton.addActionListener(this);
    waitCheckBox.addItemListener(this);
  }

  /**
   * A target counts as chosen only if it exists and its destination name is not blank after
   * trimming. A destination of "  " trims to "", so the field shows No Target Selected. When a
   * target is chosen, the field shows the target's classpath rather than its destination name.
   */
  public void setup() {
    ExecFile execFile = (ExecFile) getAction();
    nameField.setText(execFile.getUserLabel());
    commandLineField.setText(execFile.getCommandLineArgs());
    waitCheckBox.setChecked(execFile.getWaitForProcess());

    FileAction targetAction = execFile.getTargetAction();
    if((targetAction != null) && !targetAction.getDestinationName().trim().equals(""))
       targetField.setText(targetAction.getClasspath());
    else
       targetField.setText("No Target Selected");
  }


  /**
   * The event source picks the work. chooseButton leads to showTargetChooser, which saves and runs
   * setup itself when something was picked. refresh runs after every branch, but the text field
   * branches do not call setup.
   */
  public void actionPerformed(ActionEvent actionEvent) {
    Component source = (Component) actionEvent.getSource();
    if (source == nameField) {
      BeanPanel.setProperty(getAction(), "userLabel", null, nameField.getText());
    }
    else if (source == commandLineField) {
      BeanPanel.setProperty(getAction(), "commandLineArgs", null, commandLineField.getText());
    }
    else if (source == chooseButton) {
      showTargetChooser();
    }
    refresh();
  }


  /**
   * Only the wait box is registered for item events. Its checked state is stored, then setup
   * reloads the widgets before refresh.
   */
  public void itemStateChanged(ItemEvent itemEvent) {
    Component source = (Component) itemEvent.getSource();
    if (source == waitCheckBox) {
      BeanPanel.setProperty(getAction(), "waitForProcess", null, new Boolean(waitCheckBox.isChecked()));
      setup();
      refresh();
    }
  }


  private void showTargetChooser() {
    //First create a ChoiceContext for this particular choice.
    ChoiceContext context = new ChoiceContext() {
      // Because ExecFile actions are refused, an ExecFile can never be chosen as a target,
      // including this one.
      public boolean isValidChoice(Object object) {
        //Anything that is a FileAction but not an ExecFile will
        //return true. Anything else will return false.
        if (object instanceof FileAction && !(object instanceof ExecFile)) {
          return true;
        }
        else return false;
      }
    };

    //Create a TreeChooserDialog with our newly defined ChoiceContext
    TreeChooserDialog dialog = new TreeChooserDialog( AppFlags.getFrame(this) , getInstaller(), context);
    dialog.setVisible(true);
    //Obtain the chosen action; null if nothing was chosen
    FileAction selectedFileAction = (FileAction) dialog.getSelected(); 
    // Nothing is written when nothing was chosen, so the old target stays.
    if (selectedFileAction != null) {
      BeanPanel.setProperty(getAction(), "targetAction", null, selectedFileAction);
      setup();
    }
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
   * AExecFile constructor
   */
  public AExecFile() {
    super("Execute Target File");

    // The font is set first, then the components are created, placed and wired in that order,
    // since each step uses the fields the one before it filled.
    setFont(new Font(getFont().getName(), Font.PLAIN, 10));
    createComponents();
    layoutComponents();
    addListeners();
  }
}
