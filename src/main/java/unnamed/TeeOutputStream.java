/*
 * OutputStream that repeats every write, flush and close on each of its targets, in the order they
 * were added.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Writes everything to each of its targets.
 */
public class TeeOutputStream extends OutputStream
{
    /**
     * Duplicate targets are allowed and then receive every write twice.
     */
    private Vector targets = new Vector();

    public void addTarget(OutputStream out)
    {
        targets.addElement(out);
    }

    public void write(int b) throws IOException
    {
        // An IOException from one target ends the call, so the targets after it miss that write.
        for (Enumeration e = targets.elements(); e.hasMoreElements(); )
            ((OutputStream) e.nextElement()).write(b);
    }

    public void write(byte[] b, int off, int len) throws IOException
    {
        for (Enumeration e = targets.elements(); e.hasMoreElements(); )
            ((OutputStream) e.nextElement()).write(b, off, len);
    }

    public void flush() throws IOException
    {
        for (Enumeration e = targets.elements(); e.hasMoreElements(); )
            ((OutputStream) e.nextElement()).flush();
    }

    /**
     * Closes every target but the console streams.
     */
    public void close() throws IOException
    {
        for (Enumeration e = targets.elements(); e.hasMoreElements(); )
        {
            OutputStream out = (OutputStream) e.nextElement();
            // System.err and System.out are compared by identity with the streams in place at
            // close time, so a console stream replaced after it was added would be closed. Other
            // targets are closed in order, and an exception stops the rest.
            if (out != System.err && out != System.out)
                out.close();
        }
    }
}
