package unnamed;

public class PathUtil
{
    public static String normalize(String path)
    {
        return AppFlags.normalizePath(path);
    }
}
