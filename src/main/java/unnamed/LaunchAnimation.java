package unnamed;

import javax.swing.JPanel;

/**
 * Progress animation shown while the designer window is built.
 */
public class LaunchAnimation extends JPanel
{
   public void setProgress(int percent)
   {
      throw new RuntimeException("UNFILLED");
   }
}
