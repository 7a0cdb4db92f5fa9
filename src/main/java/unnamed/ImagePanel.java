package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Panel that draws one image (splash, credits), as large as the image.
 */
public class ImagePanel extends JPanel
{
   public Image image;

   /**
    * Waits until the image is loaded, so that its size is known.
    */
   public void setImage(Image image)
   {
      this.image = image == null ? null : new ImageIcon(image).getImage();
      repaint();
   }

   public void setImagePath(String resourcePath)
   {
      setImage(AppFlags.loadImage(resourcePath));
   }

   public Dimension getPreferredSize()
   {
      return image == null ? super.getPreferredSize() : new Dimension(image.getWidth(this), image.getHeight(this));
   }

   public void paintComponent(Graphics g)
   {
      super.paintComponent(g);
      if (image != null)
         g.drawImage(image, 0, 0, this);
   }
}
