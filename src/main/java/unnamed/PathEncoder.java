package unnamed;

/**
 * Encodes a path for an Apple event: the Mac OS colon form, where "/a/b" is "a:b" and a
 * relative "a/b" is ":a:b", and "%2f" stands for a '/' inside a name.
 */
public class PathEncoder
{
    public static String encode(String path)
    {
        path = path.replace('/', ':');
        path = path.startsWith(":") ? path.substring(1) : ":" + path;
        for (int i; (i = path.toLowerCase().indexOf("%2f")) != -1; )
            path = path.substring(0, i) + "/" + path.substring(i + 3);
        return path;
    }
}
