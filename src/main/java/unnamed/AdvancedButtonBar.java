package unnamed;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Wizard button bar: Back, Next, Exit, About and Advanced.
 */
public class AdvancedButtonBar extends JPanel
{
   public void initialize()
   {
      throw new RuntimeException("UNFILLED");
   }

   public void buildLayout()
   {
      throw new RuntimeException("UNFILLED");
   }

   public JButton getBackButton()
   {
      throw new RuntimeException("UNFILLED");
   }

   public JButton getNextButton()
   {
      throw new RuntimeException("UNFILLED");
   }

   public JButton getExitButton()
   {
      throw new RuntimeException("UNFILLED");
   }

   public JButton getAboutButton()
   {
      throw new RuntimeException("UNFILLED");
   }

   public JButton getAdvancedButton()
   {
      throw new RuntimeException("UNFILLED");
   }

   public JButton getExtraButton()
   {
      return getAdvancedButton();
   }
}
