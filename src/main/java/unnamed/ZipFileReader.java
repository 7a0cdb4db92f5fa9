package unnamed;

import java.io.IOException;

public class ZipFileReader extends ZipArchive
{
    public ZipFileReader(String path) throws IOException
    {
        super(path);
    }
}
