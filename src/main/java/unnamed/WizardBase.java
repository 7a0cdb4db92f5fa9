package unnamed;

import java.awt.Component;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * Frame of a wizard page: navigation bar, body, hint line and button bar. Subclasses written in
 * two dialects reach the same members under different names.
 */
public class WizardBase extends JPanel
{
   public NavigationBar navigationBar;
   public Component bodyPanel;
   public ButtonPanel buttonPanel;
   public ButtonPanel actionBar;

   public void initialize()
   {
      throw new RuntimeException("UNFILLED");
   }

   public void initComponents()
   {
      throw new RuntimeException("UNFILLED");
   }

   public ButtonPanel getButtonBar()
   {
      return buttonPanel;
   }

   /**
    * The page is its own resource locator: the image directory is asked of it.
    */
   public WizardBase getResourceLocator()
   {
      return this;
   }

   public String getResourceDirectory()
   {
      throw new RuntimeException("UNFILLED");
   }

   public String getBasePath()
   {
      return getResourceDirectory();
   }

   public void setBanner(Image image)
   {
      throw new RuntimeException("UNFILLED");
   }

   public void setImage(Image image)
   {
      setBanner(image);
   }

   public void setDescription(String text)
   {
      throw new RuntimeException("UNFILLED");
   }

   public void setStatusText(String text)
   {
      setDescription(text);
   }

   public void addComponent(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty)
   {
      throw new RuntimeException("UNFILLED");
   }

   public void addBodyComponent(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty)
   {
      throw new RuntimeException("UNFILLED");
   }
}
