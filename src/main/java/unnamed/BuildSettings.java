package unnamed;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.Preferences;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.beans.PropertyDescriptor;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Build options of one installer, shown as check boxes. A name starting with "want" is the
 * installer property of that name (wantWindows); any other name is a Preferences key.
 */
public class BuildSettings
{
   public Installer installer;

   public BuildSettings(Installer installer)
   {
      this.installer = installer;
   }

   /**
    * A column of check boxes, one per {label, setting name} pair, that report to listener.
    */
   public static JPanel createBoxes(String options[][], ActionListener listener)
   {
      JPanel boxes = new JPanel(new GridLayout(0, 1, 0, 5));
      for (int i = 0; i < options.length; i++)
      {
         JCheckBox box = new JCheckBox(options[i][0]);
         box.setActionCommand(options[i][1]);
         box.addActionListener(listener);
         boxes.add(box);
      }
      return boxes;
   }

   /**
    * Sets each box of a column made by createBoxes from its setting.
    */
   public void show(JPanel boxes)
   {
      Component box[] = boxes.getComponents();
      for (int i = 0; i < box.length; i++)
         ((JCheckBox) box[i]).setSelected(get(((JCheckBox) box[i]).getActionCommand()));
   }

   public boolean get(String name)
   {
      if (!name.startsWith("want"))
         return Preferences.getInstance().getBooleanProperty(name, false);
      try
      {
         return ((Boolean) new PropertyDescriptor(name, Installer.class).getReadMethod().invoke(installer, new Object[0])).booleanValue();
      }
      catch (Exception e)
      {
         return false;
      }
   }

   /**
    * Stores the state of a box made by createBoxes.
    */
   public void set(JCheckBox box)
   {
      String name = box.getActionCommand();
      if (name.startsWith("want"))
         WizardStep.firePropertyChange(installer, name, null, new Boolean(box.isSelected()));
      else
         Preferences.getInstance().setBooleanProperty(name, box.isSelected());
   }
}
