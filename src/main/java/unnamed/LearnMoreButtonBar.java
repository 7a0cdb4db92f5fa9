package unnamed;

import javax.swing.JButton;

/**
 * Wizard button bar with a Learn More button, used when Advanced mode is not available.
 */
public class LearnMoreButtonBar extends ButtonPanel
{
   public JButton getLearnMoreButton()
   {
      throw new RuntimeException("UNFILLED");
   }
}
