package unnamed;

import java.util.zip.ZipEntry;

/**
 * An entry read by ZipExtractStream.
 */
public class ZipEntryInfo extends ZipEntry
{
    public ZipEntryInfo(String name)
    {
        super(name);
    }
}
