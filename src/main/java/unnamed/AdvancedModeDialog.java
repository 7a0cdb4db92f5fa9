package unnamed;

import java.awt.Component;

/**
 * "Launch Advanced Mode?" confirmation with a "do not ask again" box.
 */
public class AdvancedModeDialog extends MessageCheckboxDialog
{
   public boolean showConfirm(Component parent, String title, String[] lines, int type, Object icon)
   {
      throw new RuntimeException("UNFILLED");
   }

   public boolean isDoNotAskAgainSelected()
   {
      return isCheckboxSelected();
   }
}
