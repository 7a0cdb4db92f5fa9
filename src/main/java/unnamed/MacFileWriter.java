package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;

import com.zerog.util.nativelib.macos.MacFile;

/**
 * Writes the forks of a MacFile: 0 data, 1 resource, 2 the 16 Finder-info bytes. A host file
 * system without forks keeps the data fork only.
 */
public class MacFileWriter
{
    private FileOutputStream dataFork;

    public MacFileWriter(MacFile file) throws IOException
    {
        dataFork = new FileOutputStream(file);
    }

    public void writeFork(int fork, byte[] b, int off, int len) throws IOException
    {
        if (fork == 0)
            dataFork.write(b, off, len);
    }

    public void close() throws IOException
    {
        dataFork.close();
    }
}
