package unnamed;

import java.awt.Image;

import javax.swing.JPanel;

/**
 * Panel that draws one image (splash, credits).
 */
public class ImagePanel extends JPanel
{
   public void setImage(Image image)
   {
      throw new RuntimeException("UNFILLED");
   }

   public void setImagePath(String resourcePath)
   {
      throw new RuntimeException("UNFILLED");
   }
}
