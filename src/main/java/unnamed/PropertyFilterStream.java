package unnamed;

import com.zerog.util.webgen.dynamic.AssignFilterInputStream;
import com.zerog.util.webgen.dynamic.ConditionFilterInputStream;
import com.zerog.util.webgen.dynamic.SubFilterInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.Properties;
import java.util.Vector;

/**
 * Fills a web page template from properties, handing each tag to its TagFilterInputStream. A tag
 * is written <!--NAME argument-->body<!--/NAME-->, NAME being the tagName of a handler: SUB
 * replaces the body with the property argument, COND keeps the body if the condition argument
 * holds, ASS sets the property argument to the body and writes nothing. Tags nest; the body a
 * handler reads is itself filtered, up to its end tag.
 */
public class PropertyFilterStream extends FilterStream
{
    public Properties properties;
    /** One handler of each kind, telling the tag names. */
    public Vector handlers = new Vector();
    /** The name of the tag whose end tag ends this body; null for the whole template. */
    public String endTag;
    public boolean ended;
    public TagFilterInputStream tag;
    public boolean tagFinished;

    public PropertyFilterStream(InputStream template, Properties properties)
    {
        source = new PushbackInputStream(template, 256);
        this.properties = properties;
        handlers.addElement(new SubFilterInputStream(null));
        handlers.addElement(new ConditionFilterInputStream(null));
        handlers.addElement(new AssignFilterInputStream(null));
    }

    /**
     * The body of a tag named endTag inside parent.
     */
    public PropertyFilterStream(PropertyFilterStream parent, String endTag)
    {
        this.parent = parent;
        source = parent.source;
        properties = parent.properties;
        handlers = parent.handlers;
        this.endTag = endTag;
    }

    /**
     * Returns 0 while a tag consumes input without output.
     */
    public int read(byte b[], int off, int len) throws IOException
    {
        if(tag != null)
        {
            int n = tag.read(b, off, len);
            if(n == -1 && !tagFinished)
            {
                tagFinished = true;
                tag.finish(this);
            }
            return n == -1 ? 0 : n;
        }
        int c = ended ? -1 : source.read();
        if(c == '<' && startTag())
            return 0;
        if(c == -1)
            return -1;
        b[off] = (byte)c;
        return 1;
    }

    /**
     * The tag is done: reading goes on after its end tag.
     */
    public void proceed() throws FilterException
    {
        tag = null;
    }

    /**
     * After a '<': reads a tag of a known kind, or this body's end tag, or else puts back what it
     * read and returns false.
     */
    private boolean startTag() throws IOException
    {
        PushbackInputStream in = (PushbackInputStream)source;
        byte text[] = new byte[255];
        int length = 0;
        for(int c = 0; c != '>' && length < text.length && (c = in.read()) != -1;)
            text[length++] = (byte)c;
        String tagText = new String(text, 0, length, "ISO8859_1");
        if(tagText.startsWith("!--") && tagText.endsWith("-->"))
        {
            tagText = tagText.substring(3, tagText.length() - 3).trim();
            String name = tagText.indexOf(' ') == -1 ? tagText : tagText.substring(0, tagText.indexOf(' '));
            if(endTag != null && name.equals("/" + endTag))
                return ended = true;
            for(int i = 0; i < handlers.size(); i++)
                if(((TagFilterInputStream)handlers.elementAt(i)).tagName.equals(name))
                {
                    try
                    {
                        tag = (TagFilterInputStream)handlers.elementAt(i).getClass().getConstructor(new Class[] {InputStream.class, String.class, Properties.class}).newInstance(new Object[] {new PropertyFilterStream(this, name), tagText.substring(name.length()).trim(), properties});
                    }
                    catch(Exception e)
                    {
                        throw new FilterException("Cannot handle the tag " + name + ": " + e);
                    }
                    tagFinished = false;
                    return true;
                }
        }
        in.unread(text, 0, length);
        return false;
    }
}
