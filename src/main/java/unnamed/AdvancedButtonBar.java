/*
 * initialize creates the five buttons and buildLayout places them in two groups, so initialize
 * must run first: buildLayout adds the fields as they stand, and the getters return null until
 * then.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Wizard button bar: About and Advanced at the left, Exit, Back and Next at the right.
 */
public class AdvancedButtonBar extends JPanel
{
   public JButton backButton;
   public JButton nextButton;
   public JButton exitButton;
   public JButton aboutButton;
   public JButton advancedButton;

   public void initialize()
   {
      backButton = new JButton("< Back");
      nextButton = new JButton("Next >");
      exitButton = new JButton("Exit");
      aboutButton = new JButton("About...");
      advancedButton = new JButton("Advanced");
   }

   public void buildLayout()
   {
      // Each group gets its own FlowLayout with 5 pixel gaps, one aligned left and one right.
      JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
      JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
      left.add(aboutButton);
      left.add(advancedButton);
      right.add(exitButton);
      right.add(backButton);
      right.add(nextButton);
      // With only West and East filled, extra width goes between the two groups and neither
      // stretches.
      setLayout(new BorderLayout());
      add("West", left);
      add("East", right);
   }

   public JButton getBackButton()
   {
      return backButton;
   }

   public JButton getNextButton()
   {
      return nextButton;
   }

   public JButton getExitButton()
   {
      return exitButton;
   }

   public JButton getAboutButton()
   {
      return aboutButton;
   }

   public JButton getAdvancedButton()
   {
      return advancedButton;
   }
}
