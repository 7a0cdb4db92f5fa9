package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Frame of a wizard page: navigation bar, body, hint line and button bar. The body holds the
 * banner image at the left, the description above and the page's own components. Subclasses
 * written in two dialects reach the same members under different names.
 */
public class WizardBase extends JPanel
{
   public NavigationBar navigationBar;
   public Component bodyPanel;
   public ButtonPanel buttonPanel;
   public ButtonPanel actionBar;
   public JLabel bannerLabel;
   public JTextArea descriptionArea;
   public AliasFolderPanel contentPanel;

   /**
    * The class name is the page's card key, so it is unique.
    */
   public WizardBase()
   {
      setName(getClass().getName());
   }

   public void initialize()
   {
      setLayout(new GridBagLayout());
      ((WizardStep) this).createActionBar();
      ((WizardStep) this).createButtonBar();
      actionBar = buttonPanel;
      navigationBar.setCurrentStep(getClass());
      // Only the first page listens to About, and it has no page before it.
      buttonPanel.getAboutButton().setVisible(this instanceof ProjectChooserStep);
      buttonPanel.getBackButton().setEnabled(!(this instanceof ProjectChooserStep));
      JPanel body = new JPanel(new BorderLayout(10, 10));
      body.add("West", bannerLabel = new JLabel());
      body.add("North", descriptionArea = new JTextArea());
      body.add("Center", contentPanel = new AliasFolderPanel());
      descriptionArea.setEditable(false);
      descriptionArea.setLineWrap(true);
      descriptionArea.setWrapStyleWord(true);
      descriptionArea.setOpaque(false);
      descriptionArea.setFocusable(false);
      bodyPanel = body;
      initComponents();
   }

   public void initComponents()
   {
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
      return "com/zerog/ia/designer/images/";
   }

   public void setImage(Image image)
   {
      bannerLabel.setIcon(image == null ? null : new ImageIcon(image));
   }

   public void setDescription(String text)
   {
      descriptionArea.setText(text);
   }

   public void addComponent(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty)
   {
      add(c, new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, 0, 0));
   }

   public void addBodyComponent(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty)
   {
      contentPanel.addComponent(c, gridx, gridy, gridwidth, gridheight, fill, insets, anchor, weightx, weighty);
   }
}
