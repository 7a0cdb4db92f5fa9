package unnamed;

import java.util.EventObject;

/**
 * Sent to the target listeners of a piece whose target changed or was removed.
 */
public class TargetChangeEvent extends EventObject
{
    public TargetChangeEvent(Object source)
    {
        super(source);
    }
}
