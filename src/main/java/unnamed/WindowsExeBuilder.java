package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Builds a self-extracting Windows installer from the self-extractor stub and the given folders.
 */
public class WindowsExeBuilder
{
    public WindowsExeBuilder(File dirs[], File tempDir, File launcher, File workDir, File output, File stub, int bufferSize) throws FileNotFoundException
    {
    }

    public void build() throws IOException
    {
        throw new RuntimeException("UNFILLED");
    }
}
