package unnamed;

public class PostZipEvent extends ZipEndEvent
{
    public PostZipEvent(Object source)
    {
        super(source);
    }
}
