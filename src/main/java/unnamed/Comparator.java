package unnamed;

/**
 * Orders two objects for AppFlags.sortRange.
 */
public interface Comparator extends java.util.Comparator
{
}
