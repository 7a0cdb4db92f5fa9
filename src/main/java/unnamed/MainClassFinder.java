package unnamed;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.Frame;
import java.util.Vector;

/**
 * Creates a launcher in the project and lets the user pick its main class from a search.
 */
public class MainClassFinder
{
   public Installer installer;
   public Frame frame;
   public MakeExecutable launcher;
   public Vector mainClasses;

   public MainClassFinder(Installer installer, Frame frame)
   {
      this.installer = installer;
      this.frame = frame;
   }

   /**
    * A launcher named after the product in the install folder, shown open in the tree; it is the
    * wizard's launcher when the project has none.
    */
   public void createLauncher()
   {
      launcher = new MakeExecutable();
      launcher.setDestinationName(installer.getProductName());
      installer.getGhostDirectory(MagicFolder.get(155)).addVisualChild(launcher);
      installer.getGhostDirectory(MagicFolder.get(155)).setNodeExpanded(true);
      launcher.addToInstallTree();
      if (installer.getWizardME() == null)
         installer.setWizardME(launcher);
   }

   public void findMainClasses()
   {
      ClassSearchTask task = new ClassSearchTask(installer);
      mainClasses = task.getResults().isEmpty() ? null : task.getResults();
   }

   public void chooseMainClass()
   {
      MainClassFinderDialog dialog = new MainClassFinderDialog(null, frame);
      dialog.setTarget(launcher);
      dialog.choose(mainClasses);
      if (dialog.getSelectedClass() != null)
         dialog.applySelection();
      dialog.dispose();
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
