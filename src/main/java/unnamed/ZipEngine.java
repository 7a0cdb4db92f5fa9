package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Zip writer of the builder. setCompression(false) stores entries uncompressed.
 */
public class ZipEngine
{
    public boolean compression = true;

    public ZipEngine(String zipPath)
    {
    }

    public void setCompression(boolean compression)
    {
        this.compression = compression;
    }

    /**
     * Adds the file under its own name.
     */
    public void addFile(String path)
    {
        throw new RuntimeException("UNFILLED");
    }

    public void addFile(String path, int method) throws IOException
    {
        throw new RuntimeException("UNFILLED");
    }

    /**
     * Adds the file under its path relative to baseDir.
     */
    public void addRelativeFile(String baseDir, String path) throws IOException
    {
        throw new RuntimeException("UNFILLED");
    }

    public void addFileWithChecksum(String path, int method, Object checksum, String entryName) throws IOException
    {
        throw new RuntimeException("UNFILLED");
    }

    public void addStream(String entryName, InputStream in, int method) throws IOException
    {
        throw new RuntimeException("UNFILLED");
    }

    public void addEmptyEntry(String entryName, int size) throws IOException
    {
        throw new RuntimeException("UNFILLED");
    }

    public void addEntry(ZipEntryData entryData)
    {
        throw new RuntimeException("UNFILLED");
    }

    public void finish() throws IOException
    {
        throw new RuntimeException("UNFILLED");
    }

    public void close() throws IOException
    {
        throw new RuntimeException("UNFILLED");
    }
}
