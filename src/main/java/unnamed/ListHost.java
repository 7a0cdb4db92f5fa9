package unnamed;

import java.awt.Component;

/**
 * A task that shows its pieces in a list, reached by the ViewHolder of its Properties tab.
 */
public interface ListHost
{
   public Component getListComponent();
}
