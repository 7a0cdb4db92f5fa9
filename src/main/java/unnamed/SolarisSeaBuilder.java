package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Builds a self-extracting shell archive that carries a Solaris VM.
 */
public class SolarisSeaBuilder
{
    public SolarisSeaBuilder(File installZip, File vmArchive, File headerScript, File output, int bufferSize, String umask)
    {
    }

    public void build() throws IOException
    {
        throw new RuntimeException("UNFILLED");
    }
}
