package unnamed;

import java.awt.Canvas;

/**
 * Animated indicator shown while the designer works.
 */
public class BusyIndicator extends Canvas {
}
