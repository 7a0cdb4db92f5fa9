/*
 * Wraps either a Mac OS result code or an existing MacOSError as a MacOSError whose message is
 * errorText.
 */
package unnamed;

import com.apple.mrj.macos.toolbox.MacOSError;

/**
 * A Mac OS toolbox error code as an exception.
 */
public class MacErrorException extends MacOSError
{
    public String errorText;

    public MacErrorException(int error)
    {
        errorText = "Mac OS error " + error;
    }

    public MacErrorException(MacOSError cause)
    {
        errorText = cause.toString();
    }

    public static void check(int error) throws MacErrorException
    {
        // Zero returns quietly; any other code throws, so 5 gives the message "Mac OS error 5".
        if (error != 0)
            throw new MacErrorException(error);
    }

    public String getErrorText()
    {
        return errorText;
    }

    public String getMessage()
    {
        return errorText;
    }
}
