/*
 * Reads the header script as ISO-8859-1 text, so each byte maps to one char, and fills its
 * placeholders. It then writes the result to output, followed by install.zip and, when vmArchive
 * is set, the VM archive.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Builds a self-extracting shell archive without a VM: the header script, then install.zip. In the
 * header, @UMASK@ becomes the umask, @ZIP_SIZE@ and @VM_SIZE@ the sizes of the archives and
 * @HEADER_LINES@ the number of lines before them.
 */
public class UnixSeaBuilder
{
    public File installZip;
    public File vmArchive;
    public File headerScript;
    public File output;
    public int bufferSize;
    public String umask;

    public UnixSeaBuilder(File installZip, File headerScript, File output, int bufferSize, String umask)
    {
        this.installZip = installZip;
        this.headerScript = headerScript;
        this.output = output;
        this.bufferSize = bufferSize;
        this.umask = umask;
    }

    public void build() throws IOException
    {
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(headerScript);
        AppFlags.copyStream(in, header, bufferSize);
        in.close();
        String text = header.toString("ISO8859_1").replace("@UMASK@", umask == null ? "" : umask);
        text = text.replace("@ZIP_SIZE@", Long.toString(installZip.length())).replace("@VM_SIZE@", vmArchive == null ? "0" : Long.toString(vmArchive.length()));
        int lines = 0;
        // Counts newlines, so a header "a\nb\n" gives 2; the count is taken before @HEADER_LINES@
        // is replaced, and that replacement adds no newline.
        for(int i = text.indexOf('\n'); i != -1; i = text.indexOf('\n', i + 1))
            lines++;
        OutputStream os = new FileOutputStream(output);
        os.write(text.replace("@HEADER_LINES@", Integer.toString(lines)).getBytes("ISO8859_1"));
        File parts[] = {installZip, vmArchive};
        // Stops at the first null part, so without vmArchive only install.zip follows the header.
        for(int i = 0; i < parts.length && parts[i] != null; i++)
        {
            in = new FileInputStream(parts[i]);
            AppFlags.copyStream(in, os, bufferSize);
            in.close();
        }
        os.close();
    }
}
