package unnamed;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Runtime strings of the installer steps and the uninstaller, from unnamed/Messages.properties.
 */
public class MessageBundle
{
    private static ResourceBundle bundle = ResourceBundle.getBundle("unnamed.Messages");

    /**
     * The key itself for an absent key.
     */
    public static String getString(String key)
    {
        String message = getMessage(key);
        return message == null ? key : message;
    }

    /**
     * Null for an absent key.
     */
    public static String getMessage(String key)
    {
        try
        {
            return bundle.getString(key);
        }
        catch (MissingResourceException e)
        {
            return null;
        }
    }
}
