package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Builds a self-extracting shell archive without a VM.
 */
public class UnixSeaBuilder
{
    public UnixSeaBuilder(File installZip, File headerScript, File output, int bufferSize, String umask)
    {
    }

    public void build() throws IOException
    {
        throw new RuntimeException("UNFILLED");
    }
}
