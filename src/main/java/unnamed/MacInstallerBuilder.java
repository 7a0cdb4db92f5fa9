package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Builds a self-extracting Mac OS installer from the self-extractor stub. Each file has a flag
 * string: "" for plain files, "ML----" for the launcher, "M-----" for MacBinary helpers and
 * "M----V:<folder type>:<colon path>" for files of the bundled VM.
 */
public class MacInstallerBuilder
{
    public MacInstallerBuilder(boolean noMangle, File files[], String flags[], File tempDir, File vmFiles[], String vmFlags[], File workDir, File output, File stub, String installerName, int bufferSize) throws FileNotFoundException
    {
    }

    public void build() throws IOException
    {
        throw new RuntimeException("UNFILLED");
    }
}
