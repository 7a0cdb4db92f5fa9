package unnamed;

import java.io.IOException;

/**
 * An error in a tag of a web page template.
 */
public class FilterException extends IOException
{
    public FilterException(String message)
    {
        super(message);
    }
}
