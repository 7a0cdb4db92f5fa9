/*
 * A ZipStartEvent subclass that adds nothing; listeners can tell it apart by type.
 */
package unnamed;

public class UninstallEvent extends ZipStartEvent
{
    public UninstallEvent(Object source)
    {
        super(source);
    }
}
