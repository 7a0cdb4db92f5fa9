package unnamed;

import java.awt.Graphics;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * List of the main classes found in the project. Mode 0 shows results, 1 is reset (no valid
 * search), 2 is a search that found nothing.
 */
public class MainClassList extends JList
{
   public int mode;

   public MainClassList(DefaultListModel model)
   {
      super(model);
   }

   public int getMode()
   {
      return mode;
   }

   public void setMode(int mode)
   {
      this.mode = mode;
   }

   public void paintComponent(Graphics g)
   {
      super.paintComponent(g);
      if (mode == 2 && getModel().getSize() == 0)
         g.drawString("No main classes were found.", 5, getFontMetrics(getFont()).getAscent() + 2);
   }
}
