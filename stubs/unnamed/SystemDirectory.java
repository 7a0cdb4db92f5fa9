// Stand-in for the native Windows lookup of the Windows directory (iawin32): read from the
// environment, which names it on Windows.
package unnamed;

public class SystemDirectory
{
    /**
     * The Windows directory; an exception on a host without one.
     */
    public static String getWindowsDirectory(int bufferLength)
    {
        String dir = System.getenv("windir");
        if (dir == null)
            throw new IllegalStateException("No Windows directory on this host");
        return dir;
    }
}
