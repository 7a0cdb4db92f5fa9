package unnamed;

/**
 * The install log is missing, unreadable or not in the expected form.
 */
public class LogException extends Exception
{
    public LogException(String message)
    {
        super(message);
    }
}
