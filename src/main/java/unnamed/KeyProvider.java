package unnamed;

/**
 * Sort key of an object for AppFlags.sort.
 */
public interface KeyProvider
{
    public String getKey(Object o);
}
