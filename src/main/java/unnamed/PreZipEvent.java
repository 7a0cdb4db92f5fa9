package unnamed;

public class PreZipEvent extends ZipStartEvent
{
    public PreZipEvent(Object source)
    {
        super(source);
    }
}
