package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sink for archive entries; method 8 deflates, 0 stores.
 */
public interface ArchiveWriter
{
    public void add(String entryName, InputStream in, int method) throws IOException;
}
