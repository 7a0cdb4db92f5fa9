// Stand-in for the native Windows lookup of the Windows directory (iawin32).
package unnamed;

public class SystemDirectory
{
    public static String getWindowsDirectory(int bufferLength)
    {
        throw new RuntimeException("UNFILLED");
    }
}
