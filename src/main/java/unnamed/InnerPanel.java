package unnamed;

/**
 * Nested GridBag panel.
 */
public class InnerPanel extends GridBagHelper {
}
