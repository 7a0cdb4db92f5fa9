package unnamed;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * Content of the "Loading Project" and "Launching Advanced Mode" windows.
 */
public class LaunchPanel extends JPanel
{
   public void addComponent(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty)
   {
      throw new RuntimeException("UNFILLED");
   }
}
