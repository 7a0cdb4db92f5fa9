/*
 * Sets the Mac OS name of a file by passing it to MacBinary.setMacFileName.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class MacBinaryUtil
{
    public static void setMacName(File file, String macName) throws IOException
    {
        MacBinary.setMacFileName(file, macName);
    }
}
