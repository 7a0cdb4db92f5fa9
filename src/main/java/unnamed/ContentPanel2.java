package unnamed;

import java.awt.Panel;

/**
 * Plain container for button rows, card panels and filler cells.
 */
public class ContentPanel2 extends Panel {
}
