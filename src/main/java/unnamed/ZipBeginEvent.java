/*
 * A ZipStartEvent subclass with no state beyond the event source.
 */
package unnamed;

public class ZipBeginEvent extends ZipStartEvent
{
    public ZipBeginEvent(Object source)
    {
        super(source);
    }
}
