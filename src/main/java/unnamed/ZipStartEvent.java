package unnamed;

import java.util.EventObject;

/**
 * Sent to a piece before it is written into the installer archive.
 */
public class ZipStartEvent extends EventObject
{
    public ZipStartEvent(Object source)
    {
        super(source);
    }
}
