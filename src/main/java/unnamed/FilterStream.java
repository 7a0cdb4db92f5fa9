package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A node of the web page template engine. It reads from source; a linked node hands its source
 * back to its parent when done, and the content it read ahead on to its target.
 */
public class FilterStream extends InputStream
{
    public InputStream source;
    public boolean linked;
    public byte content[];
    public FilterStream parent;
    public FilterStream target;

    public void setSource(InputStream source)
    {
        this.source = source;
    }

    public void setContent(byte content[])
    {
        this.content = content;
    }

    public FilterStream getParent()
    {
        return parent;
    }

    public FilterStream getTarget()
    {
        return target;
    }

    /**
     * Goes on reading after a tag handed control back.
     */
    public void proceed() throws FilterException
    {
        throw new RuntimeException("UNFILLED");
    }

    public int read() throws IOException
    {
        throw new RuntimeException("UNFILLED");
    }
}
