package unnamed;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.MakeExecutable;

import java.awt.Frame;
import java.util.Vector;

/**
 * Creates a launcher in the project and lets the user pick its main class from a search.
 */
public class MainClassFinder
{
   public MakeExecutable launcher;
   public Vector mainClasses;

   public MainClassFinder(Installer installer, Frame frame)
   {
   }

   public void createLauncher()
   {
      throw new RuntimeException("UNFILLED");
   }

   public void findMainClasses()
   {
      throw new RuntimeException("UNFILLED");
   }

   public void chooseMainClass()
   {
      throw new RuntimeException("UNFILLED");
   }

   public MakeExecutable getLauncher()
   {
      return launcher;
   }

   /**
    * Null when no search found any.
    */
   public Vector getMainClasses()
   {
      return mainClasses;
   }
}
