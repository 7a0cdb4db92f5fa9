package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/**
 * Collects what a custom action writes to its uninstall log. The contents are the written bytes
 * as hex digits, so that they fit on one line of the install log; LogReader reads them back.
 */
public class LogBuffer extends DataOutputStream
{
    public LogBuffer()
    {
        super(new ByteArrayOutputStream());
    }

    public String getContents()
    {
        byte[] bytes = ((ByteArrayOutputStream) out).toByteArray();
        StringBuffer text = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++)
            text.append(Character.forDigit((bytes[i] >> 4) & 15, 16)).append(Character.forDigit(bytes[i] & 15, 16));
        return text.toString();
    }
}
