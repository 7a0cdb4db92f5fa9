package unnamed;

/**
 * Marker of the expand-to-disk back ends.
 */
public interface ExpanderBase
{
}
