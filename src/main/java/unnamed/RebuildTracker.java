package unnamed;

import com.zerog.ia.installer.Installer;

/**
 * Tells whether zipping the project changed it, so that its script has to be written again.
 */
public class RebuildTracker
{
    public static void setInstaller(Installer installer)
    {
        throw new RuntimeException("UNFILLED");
    }

    public static void reset()
    {
        throw new RuntimeException("UNFILLED");
    }

    public static boolean needsRebuild()
    {
        throw new RuntimeException("UNFILLED");
    }
}
