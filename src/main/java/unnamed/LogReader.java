/*
 * Turns the hex text of a LogBuffer back into bytes and reads them as a data stream.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * Replays the contents of a LogBuffer to a custom action's uninstall.
 */
public class LogReader extends DataInputStream
{
    public LogReader(String contents)
    {
        // Null reads as empty, and surrounding whitespace is removed before decoding.
        super(new ByteArrayInputStream(decode(contents == null ? "" : contents.trim())));
    }

    private static byte[] decode(String hex)
    {
        // An odd length drops the last digit: "0a1" gives the single byte 10.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }
}
