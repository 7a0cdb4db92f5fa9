package unnamed;

import com.zerog.ia.installer.Installer;

import java.io.File;
import java.io.IOException;

/**
 * Writes an Installer project as the Java source of the class InstallScript, whose static
 * loadScript() rebuilds the Installer tree once the source is compiled.
 */
public class ScriptWriter
{
    public static void writeScript(File scriptFile, Installer installer) throws IOException
    {
        throw new RuntimeException("UNFILLED");
    }
}
