package unnamed;

import java.io.InputStream;
import java.util.Properties;

/**
 * Fills a web page template from properties, handing each tag to its TagFilterInputStream.
 */
public class PropertyFilterStream extends FilterStream
{
    public PropertyFilterStream(InputStream template, Properties properties)
    {
    }
}
