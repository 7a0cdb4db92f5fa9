/*
 * Opens the zip at once and serves entry lookups and entry streams from that one ZipFile until
 * close.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Read-only view of a zip archive; its entries are ZipArchiveEntry.
 */
public class ZipArchive
{
    private ZipFile zipFile;

    public ZipArchive(String path) throws IOException
    {
        zipFile = new ZipFile(path);
    }

    public Enumeration entries()
    {
        // Wraps every entry in a ZipArchiveEntry before returning, building the whole list again
        // on each call.
        Vector v = new Vector();
        for (Enumeration e = zipFile.entries(); e.hasMoreElements(); )
            v.addElement(new ZipArchiveEntry((ZipEntry) e.nextElement()));
        return v.elements();
    }

    public ZipArchiveEntry getEntry(String name)
    {
        ZipEntry entry = zipFile.getEntry(name);
        return entry == null ? null : new ZipArchiveEntry(entry);
    }

    public InputStream getInputStream(ArchiveEntry entry) throws IOException
    {
        // ArchiveEntry is a ZipEntry, so an entry from this archive can go straight to the
        // ZipFile.
        return zipFile.getInputStream(entry);
    }

    public void close() throws IOException
    {
        zipFile.close();
    }
}
