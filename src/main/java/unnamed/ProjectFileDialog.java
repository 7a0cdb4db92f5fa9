package unnamed;

import java.awt.Frame;

/**
 * Open (mode 0) or Save (mode 1) dialog for project files.
 */
public class ProjectFileDialog extends FileDialog
{
   public ProjectFileDialog(Frame parent, String title, int mode)
   {
      super(parent, title, mode);
   }
}
