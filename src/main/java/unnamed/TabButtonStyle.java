package unnamed;

/**
 * Fonts and colours of a ZGTaskButton.
 */
public class TabButtonStyle {
}
