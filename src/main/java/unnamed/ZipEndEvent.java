package unnamed;

import java.util.EventObject;

/**
 * Sent to a piece after it was written into the installer archive.
 */
public class ZipEndEvent extends EventObject
{
    public ZipEndEvent(Object source)
    {
        super(source);
    }
}
