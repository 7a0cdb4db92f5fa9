/*
 * Carries nothing beyond the source that ZipEndEvent takes.
 */
package unnamed;

public class AfterZipEvent extends ZipEndEvent
{
    public AfterZipEvent(Object source)
    {
        super(source);
    }
}
