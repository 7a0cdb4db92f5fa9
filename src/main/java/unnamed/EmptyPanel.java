package unnamed;

/**
 * Empty filler cell.
 */
public class EmptyPanel extends ContentPanel2 {
}
