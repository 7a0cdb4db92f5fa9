/*
 * Creates the zip file when constructed and copies each added entry straight into it, without
 * holding it whole in memory; finish closes it and so writes the zip's directory.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes a zip file entry by entry.
 */
public class ZipWriter implements ArchiveWriter
{
    private ZipOutputStream out;

    public ZipWriter(String path) throws IOException
    {
        out = new ZipOutputStream(new FileOutputStream(path));
    }

    public void add(String entryName, InputStream in, int method) throws IOException
    {
        ZipEntry entry = new ZipEntry(entryName);
        entry.setMethod(method);
        out.putNextEntry(entry);
        AppFlags.copyStream(in, out, 0x10000);
        // The caller's stream is closed once its bytes are copied.
        in.close();
        out.closeEntry();
    }

    public void finish() throws IOException
    {
        out.close();
    }
}
