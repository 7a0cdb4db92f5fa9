package unnamed;

import java.io.InputStream;

/**
 * A prepared entry handed to ZipEngine.addEntry.
 */
public class ZipEntryData
{
    public String name;
    public InputStream in;
    public int method;
}
