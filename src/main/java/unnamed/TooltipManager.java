package unnamed;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Hint line of a wizard page: shows the hint of the component under the mouse.
 */
public class TooltipManager extends JPanel
{
   public void addTooltip(Component comp, String hint)
   {
      throw new RuntimeException("UNFILLED");
   }
}
