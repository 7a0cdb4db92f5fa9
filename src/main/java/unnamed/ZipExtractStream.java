/*
 * Reads zip entries one after another from any input stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Streaming unzip: nextEntry() gives null at the end.
 */
public class ZipExtractStream extends ZipInputStream
{
    public ZipExtractStream(InputStream in)
    {
        super(in);
    }

    /**
     * ZipInputStream calls this for each entry it reads, so the cast in nextEntry always holds.
     */
    protected ZipEntry createZipEntry(String name)
    {
        return new ZipEntryInfo(name);
    }

    public ZipEntryInfo nextEntry() throws IOException
    {
        return (ZipEntryInfo) getNextEntry();
    }
}
