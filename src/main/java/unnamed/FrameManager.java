package unnamed;

import java.awt.Frame;

/**
 * Takes over a frame after a project loads: the load ends on its own thread, so the frame is laid
 * out and drawn again from there.
 */
public class FrameManager
{
   public static boolean isAvailable()
   {
      return true;
   }

   public static void manage(Frame frame)
   {
      frame.validate();
      frame.repaint();
   }
}
