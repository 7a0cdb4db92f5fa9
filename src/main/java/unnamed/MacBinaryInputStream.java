/*
 * readHeader must be called first, because it sets the two fork lengths that bound every later
 * read. position counts the bytes taken from the underlying stream after the header. read stops at
 * the data length, and readResourceFork first skips the padding up to the resource fork.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a MacBinary stream: the 128-byte header, then the data fork (read), then the resource
 * fork (readResourceFork), each fork padded to 128 bytes.
 */
public class MacBinaryInputStream extends FilterInputStream
{
    private byte[] header = new byte[128];
    private long dataLength;
    private long resourceLength;
    private long position;

    public MacBinaryInputStream(InputStream in)
    {
        super(in);
    }

    /**
     * Reads the header and fills the 16 Finder-info bytes in MacFile's layout.
     */
    public void readHeader(byte[] finderInfo) throws IOException
    {
        new DataInputStream(in).readFully(header);
        // Both fork lengths are 4-byte big-endian values, at offsets 83 and 87.
        dataLength = MacBinary.readBigEndian(header, 83, 4);
        resourceLength = MacBinary.readBigEndian(header, 87, 4);
        System.arraycopy(header, 65, finderInfo, 0, 9);
        finderInfo[9] = header[101];
        System.arraycopy(header, 75, finderInfo, 10, 6);
    }

    public String getFileName()
    {
        // Byte 1 holds the name length, read unsigned, and the name starts at byte 2.
        return new String(header, 2, header[1] & 0xff);
    }

    public int read() throws IOException
    {
        byte[] b = new byte[1];
        return read(b, 0, 1) == -1 ? -1 : b[0] & 0xff;
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
        return readUpTo(dataLength, b, off, len);
    }

    public int readResourceFork(byte[] b, int off, int len) throws IOException
    {
        // Rounds the data length up to a multiple of 128; 300 gives 384.
        long start = (dataLength + 127) / 128 * 128;
        // The skipped bytes pass through the caller's buffer and overwrite it; a stream that ends
        // early gives -1.
        while (position < start)
            if (readUpTo(start, b, off, len) == -1)
                return -1;
        return readUpTo(start + resourceLength, b, off, len);
    }

    private int readUpTo(long end, byte[] b, int off, int len) throws IOException
    {
        if (position >= end)
            return -1;
        // len is capped at the bytes left before end, so a read never crosses a fork boundary.
        int n = in.read(b, off, (int) Math.min(len, end - position));
        if (n > 0)
            position += n;
        return n;
    }
}
