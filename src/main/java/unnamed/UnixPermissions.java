package unnamed;

/**
 * Queues file modes for the build's output and applies them after a successful build.
 */
public class UnixPermissions
{
    public static UnixPermissions instance;

    public static UnixPermissions getInstance()
    {
        if(instance == null)
            instance = new UnixPermissions();
        return instance;
    }

    public void setMode(String path, String mode, boolean flag1, boolean flag2)
    {
        throw new RuntimeException("UNFILLED");
    }

    public void apply(boolean flag)
    {
        throw new RuntimeException("UNFILLED");
    }
}
