package unnamed;

import javax.swing.JButton;

/**
 * Wizard button bar used when Advanced mode is not available: the Advanced place holds Learn More.
 */
public class LearnMoreButtonBar extends ButtonPanel
{
   public void initialize()
   {
      super.initialize();
      getAdvancedButton().setText("Learn More...");
   }

   public JButton getLearnMoreButton()
   {
      return getAdvancedButton();
   }
}
