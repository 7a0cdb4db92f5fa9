package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

/**
 * "Launch Advanced Mode?" confirmation with a "do not ask again" box.
 */
public class AdvancedModeDialog extends MessageCheckboxDialog
{
   /**
    * Yes and No buttons; true for Yes. Type is a JOptionPane message type.
    */
   public boolean showConfirm(Component parent, String title, String[] lines, int type, Object icon)
   {
      JCheckBox checkbox = new JCheckBox("Do not ask me again", checkboxSelected);
      int answer = JOptionPane.showConfirmDialog(parent, new Object[] {lines, checkbox}, title, JOptionPane.YES_NO_OPTION, type, (Icon) icon);
      checkboxSelected = checkbox.isSelected();
      return answer == JOptionPane.YES_OPTION;
   }

   public boolean isDoNotAskAgainSelected()
   {
      return isCheckboxSelected();
   }
}
