package unnamed;

import java.io.File;

/**
 * Builds a self-extracting shell archive that carries a Solaris VM after install.zip.
 */
public class SolarisSeaBuilder extends UnixSeaBuilder
{
    public SolarisSeaBuilder(File installZip, File vmArchive, File headerScript, File output, int bufferSize, String umask)
    {
        super(installZip, headerScript, output, bufferSize, umask);
        this.vmArchive = vmArchive;
    }
}
