package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Hint line of a wizard page: shows the hint of the component under the mouse.
 */
public class TooltipManager extends JPanel
{
   public Hashtable hints = new Hashtable();
   public JLabel hintLabel = new JLabel(" ");
   public Component current;
   public MouseAdapter tracker = new MouseAdapter() {
      public void mouseEntered(MouseEvent e)
      {
         current = e.getComponent();
         hintLabel.setText((String) hints.get(current));
      }

      public void mouseExited(MouseEvent e)
      {
         current = null;
         hintLabel.setText(" ");
      }
   };

   public TooltipManager()
   {
      super(new BorderLayout());
      setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), BorderFactory.createEmptyBorder(2, 4, 2, 4)));
      add("Center", hintLabel);
   }

   /**
    * A later hint for the same component replaces the earlier one, also while it is shown.
    */
   public void addTooltip(Component comp, String hint)
   {
      if (hints.put(comp, hint == null ? " " : hint) == null)
         comp.addMouseListener(tracker);
      if (comp == current)
         hintLabel.setText((String) hints.get(comp));
   }
}
