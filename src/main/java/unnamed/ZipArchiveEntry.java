/*
 * Gives a ZipEntry the ArchiveEntry type, adding no state or behaviour.
 */
package unnamed;

import java.util.zip.ZipEntry;

public class ZipArchiveEntry extends ArchiveEntry
{
    public ZipArchiveEntry(ZipEntry entry)
    {
        super(entry);
    }
}
