/*
 * A ZipStartEvent subtype that only passes its source up.
 */
package unnamed;

public class BeforeZipEvent extends ZipStartEvent
{
    public BeforeZipEvent(Object source)
    {
        super(source);
    }
}
