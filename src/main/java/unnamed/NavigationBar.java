package unnamed;

import javax.swing.JPanel;

/**
 * Step navigation strip at the top of each wizard page; shows which step is current.
 */
public class NavigationBar extends JPanel
{
   public void initialize()
   {
      throw new RuntimeException("UNFILLED");
   }

   public void buildLayout()
   {
      throw new RuntimeException("UNFILLED");
   }
}
