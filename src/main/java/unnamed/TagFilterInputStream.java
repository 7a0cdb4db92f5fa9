package unnamed;

import java.io.InputStream;
import java.util.Properties;

/**
 * Handler of one template tag, reading the tag body from source. finish is called at the end tag
 * with the stream to resume.
 */
public abstract class TagFilterInputStream extends FilterStream
{
    public Properties properties;
    public boolean forwardContent;
    public String tagName;
    public String tagLabel;

    public TagFilterInputStream(InputStream in)
    {
        source = in;
    }

    public TagFilterInputStream(InputStream in, String keyOrCondition, Properties properties)
    {
        source = in;
        this.properties = properties;
    }

    public abstract void finish(FilterStream handler) throws FilterException;

    public void log(String message)
    {
        System.err.println("PropertyFilterStream: " + message);
    }
}
