package unnamed;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

/**
 * Registration dialog opened from the splash, which it hides while it is shown.
 */
public class RegistrationDialog extends Dialog
{
   public RegistrationDialog(Frame owner, Window splash)
   {
      super(owner);
   }
}
