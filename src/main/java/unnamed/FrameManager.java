package unnamed;

import java.awt.Frame;

/**
 * Hook that takes over the disposal of a frame after a project loads.
 */
public class FrameManager
{
   public static boolean isAvailable()
   {
      throw new RuntimeException("UNFILLED");
   }

   public static void manage(Frame frame)
   {
      throw new RuntimeException("UNFILLED");
   }
}
