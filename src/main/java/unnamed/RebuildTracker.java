package unnamed;

import com.zerog.ia.installer.Installer;

/**
 * Tells whether zipping the project changed it, so that its script has to be written again.
 */
public class RebuildTracker
{
    public static Installer installer;

    /**
     * The project opened last is the one watched.
     */
    public static void setInstaller(Installer installer)
    {
        RebuildTracker.installer = installer;
    }

    public static void reset()
    {
        if(installer != null)
            installer.setScriptChanged(false);
    }

    /**
     * True when the project was marked changed since reset().
     */
    public static boolean needsRebuild()
    {
        return installer != null && installer.isModified();
    }
}
