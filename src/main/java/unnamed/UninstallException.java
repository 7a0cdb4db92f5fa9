package unnamed;

/**
 * The uninstall engine could not go on.
 */
public class UninstallException extends Exception
{
    public UninstallException(String message)
    {
        super(message);
    }
}
