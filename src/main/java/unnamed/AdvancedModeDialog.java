package unnamed;

import java.awt.Component;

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
      setCheckboxLabel("Do not ask me again");
      return showDialog(parent, title, lines, type, new String[] {"Yes", "No"}) == 0;
   }

   public boolean isDoNotAskAgainSelected()
   {
      return isCheckboxSelected();
   }
}
