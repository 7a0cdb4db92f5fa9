package unnamed;

import java.awt.CardLayout;

/**
 * Card layout of the task hosts, the splash and the wizard steps.
 */
public class CardLayoutManager extends CardLayout {
}
