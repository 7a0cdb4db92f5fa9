package unnamed;

import java.util.zip.ZipEntry;

/**
 * An entry of a ZipArchive.
 */
public class ArchiveEntry extends ZipEntry
{
    public ArchiveEntry(ZipEntry entry)
    {
        super(entry);
    }
}
