package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Writes the .lax properties file that the native launcher of an installer reads.
 */
public class LaxWriter
{
    public LaxWriter(String installerName, boolean withConsole, boolean withLogs, String win32JitName, boolean quitOtherApps, String vmPath, String macVm, String extra1, String extra2)
    {
    }

    /**
     * platform 0 is Mac OS, 1 is Windows.
     */
    public void write(int platform, File laxFile) throws IOException
    {
        throw new RuntimeException("UNFILLED");
    }
}
