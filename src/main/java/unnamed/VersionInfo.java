package unnamed;

import com.zerog.ia.installer.Installer;

import java.awt.Frame;

/**
 * Version text of the splash, and the hook run on every wizard exit.
 */
public class VersionInfo
{
   public static String getVersionInfo()
   {
      throw new RuntimeException("UNFILLED");
   }

   public static void onExit(Frame frame, Installer installer)
   {
      throw new RuntimeException("UNFILLED");
   }
}
