package unnamed;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Step navigation strip at the top of each wizard page; shows which step is current.
 */
public class NavigationBar extends JPanel
{
   public static final String titles[] = {"Project", "Set Info", "Add Files", "Choose Main Class", "Set Classpath", "Build Installer"};
   public static final Class steps[] = {ProjectChooserStep.class, LocationPanel.class, OptionsPanel.class, MainClassPanel.class, JarPanel.class, MainClassChooserPanel.class};
   public JLabel labels[] = new JLabel[titles.length];

   public void initialize()
   {
      for (int i = 0; i < titles.length; i++)
      {
         labels[i] = new JLabel(titles[i]);
         labels[i].setFont(new Font("SansSerif", Font.PLAIN, 11));
         labels[i].setForeground(Color.darkGray);
      }
   }

   public void buildLayout()
   {
      setLayout(new FlowLayout(FlowLayout.CENTER, 6, 2));
      setBorder(BorderFactory.createEtchedBorder());
      for (int i = 0; i < labels.length; i++)
         add(labels[i]);
   }

   /**
    * Marks the step shown by pages of the given class; other classes mark none.
    */
   public void setCurrentStep(Class step)
   {
      for (int i = 0; i < steps.length; i++)
         if (steps[i] == step)
         {
            labels[i].setFont(new Font("SansSerif", Font.BOLD, 11));
            labels[i].setForeground(Color.black);
         }
   }
}
