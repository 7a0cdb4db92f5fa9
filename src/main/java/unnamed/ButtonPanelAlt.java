package unnamed;

import javax.swing.JButton;

/**
 * The Learn More button bar under the name the pages use.
 */
public class ButtonPanelAlt extends LearnMoreButtonBar
{
   public JButton getSecondaryButton()
   {
      return getLearnMoreButton();
   }
}
