package unnamed;

import java.util.Vector;

/**
 * Mac OS helpers of the build: alias resolution and Finder order.
 */
public class MacUtil
{
    public static String resolvePath(String path)
    {
        throw new RuntimeException("UNFILLED");
    }

    public static String[] sort(String names[])
    {
        throw new RuntimeException("UNFILLED");
    }

    public static FileUtil[] sort(FileUtil files[])
    {
        throw new RuntimeException("UNFILLED");
    }

    public static Vector sort(Vector files)
    {
        throw new RuntimeException("UNFILLED");
    }
}
