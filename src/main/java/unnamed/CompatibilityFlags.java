package unnamed;

/**
 * Behaviour switches for projects saved by older versions.
 */
public class CompatibilityFlags
{
    public static void setLegacy(boolean legacy)
    {
        AppFlags.isLegacyMode = legacy;
    }
}
