package unnamed;

import javax.swing.JProgressBar;

/**
 * Progress shown while the designer window is built: running until the first percentage is
 * known.
 */
public class LaunchAnimation extends JProgressBar
{
   public LaunchAnimation()
   {
      setIndeterminate(true);
   }

   public void setProgress(int percent)
   {
      setIndeterminate(false);
      setValue(percent);
   }
}
