package unnamed;

import java.io.File;

/**
 * A source folder listed by the designer.
 */
public class SourceDirectory extends File
{
    public SourceDirectory(String path)
    {
        super(path);
    }
}
