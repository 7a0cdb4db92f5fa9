package unnamed;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.Preferences;

import java.awt.Frame;

/**
 * Version text of the splash, and the hook run on every wizard exit.
 */
public class VersionInfo
{
   /**
    * The product line: the wizard's title.
    */
   public static String getVersionInfo()
   {
      return ProjectWizard.windowTitle;
   }

   /**
    * Keeps the settings changed in the wizard and removes the installer's build files.
    */
   public static void onExit(Frame frame, Installer installer)
   {
      Preferences.getInstance().save();
      BuildInstaller.getInstance(installer).close();
   }
}
