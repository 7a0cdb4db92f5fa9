package unnamed;

import com.zerog.ia.installer.actions.MakeExecutable;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;

/**
 * Searches the project for main classes and writes the chosen one into a launcher.
 */
public class MainClassFinderDialog extends Dialog
{
   public MakeExecutable target;

   public MainClassFinderDialog(Container owner, Frame frame)
   {
      super(frame, true);
   }

   public void setTarget(MakeExecutable target)
   {
      this.target = target;
   }

   public void runSearch()
   {
      throw new RuntimeException("UNFILLED");
   }

   public String getSelectedClass()
   {
      throw new RuntimeException("UNFILLED");
   }

   public void applySelection()
   {
      throw new RuntimeException("UNFILLED");
   }
}
