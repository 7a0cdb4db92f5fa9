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
     * Goes on reading after a tag handed control back; a node without tags has nothing to resume.
     */
    public void proceed() throws FilterException
    {
    }

    /**
     * A read of a node may return 0 while it consumes input without output; this one waits for a
     * byte or the end.
     */
    public int read() throws IOException
    {
        byte b[] = new byte[1];
        int n;
        while((n = read(b, 0, 1)) == 0)
            ;
        return n == -1 ? -1 : b[0] & 0xff;
    }
}
