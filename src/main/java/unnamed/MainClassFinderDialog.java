/*
 * Shows a modal dialog. choose fills the list and shows it, blocking until OK, Cancel, a list
 * action or the close box hides it. selectedClass is set by OK or a list action, and Cancel or
 * close leaves it unchanged. applySelection writes it into the target launcher's mainClass
 * property, so setTarget must be called before runSearch or applySelection.
 */
package unnamed;

import com.zerog.ia.installer.actions.MakeExecutable;

import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Searches the project for main classes and writes the chosen one into a launcher.
 */
public class MainClassFinderDialog extends Dialog implements ActionListener
{
   public MakeExecutable target;
   public List classList = new List(10);
   public Button okButton = new Button("OK");
   public Button cancelButton = new Button("Cancel");
   public String selectedClass;

   public MainClassFinderDialog(Container owner, Frame frame)
   {
      // Modal, so setVisible(true) in choose returns only after the dialog is hidden.
      super(frame, "Choose Main Class", true);
      Panel buttons = new Panel();
      buttons.add(cancelButton);
      buttons.add(okButton);
      add("North", new Label("Choose the class the launcher starts:"));
      add("Center", classList);
      add("South", buttons);
      // A list action is a double-click or Enter on a row, and it is handled the same way as OK.
      classList.addActionListener(this);
      okButton.addActionListener(this);
      cancelButton.addActionListener(this);
      addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent e)
         {
            // Closing only hides the dialog and keeps selectedClass, leaving the caller to read it
            // and dispose of the dialog.
            setVisible(false);
         }
      });
   }

   public void setTarget(MakeExecutable target)
   {
      this.target = target;
   }

   public void runSearch()
   {
      choose(new ClassSearchTask(target.getInstaller()).getResults());
   }

   /**
    * Lets the user choose one of the class names; none found only says so.
    */
   public void choose(Vector classes)
   {
      // With no classes, the dialog is never shown and selectedClass stays null.
      if (classes == null || classes.isEmpty())
      {
         JOptionPane.showMessageDialog(getOwner(), "No classes with a main method were found in the project.", "Choose Main Class", JOptionPane.INFORMATION_MESSAGE);
         return;
      }
      for (int i = 0; i < classes.size(); i++)
         classList.add((String)classes.elementAt(i));
      // The first row is preselected, so OK always has a class to return.
      classList.select(0);
      pack();
      DialogCenterer.centerWindow(this);
      setVisible(true);
   }

   public void actionPerformed(ActionEvent event)
   {
      // Cancel leaves selectedClass unchanged.
      if (event.getSource() != cancelButton)
         selectedClass = classList.getSelectedItem();
      setVisible(false);
   }

   public String getSelectedClass()
   {
      return selectedClass;
   }

   public void applySelection()
   {
      BeanPanel.setProperty(target, "mainClass", null, getSelectedClass());
   }
}
