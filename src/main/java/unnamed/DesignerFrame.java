package unnamed;

import com.zerog.ia.installer.Installer;

import java.io.File;

import javax.swing.JFrame;

/**
 * The Advanced mode main window: hosts the task panels of the designer and its commands.
 */
public class DesignerFrame extends JFrame
{
   public LaunchAnimation launchAnimation;

   public DesignerFrame(boolean flag, File tempDir)
   {
   }

   public void setLaunchAnimation(LaunchAnimation launchAnimation)
   {
      this.launchAnimation = launchAnimation;
   }

   public void initialize()
   {
      throw new RuntimeException("UNFILLED");
   }

   public void setInstaller(Installer installer)
   {
      throw new RuntimeException("UNFILLED");
   }

   public void updateInstallerName()
   {
      throw new RuntimeException("UNFILLED");
   }
}
