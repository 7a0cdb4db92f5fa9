package unnamed;

import java.awt.Frame;

import javax.swing.JWindow;

/**
 * Borderless "Searching..." window shown during the main-class search.
 */
public class SearchWindow extends JWindow
{
   public SearchWindow(Frame owner, boolean flag)
   {
      super(owner);
   }
}
