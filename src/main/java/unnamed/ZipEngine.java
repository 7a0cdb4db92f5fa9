/*
 * Reads each added file or stream fully into memory and writes it as one entry of the zip at
 * zipPath, which is created only at the first entry or at finish. names keeps each entry name
 * once: a later entry with that name is skipped, even with other data. Every adding method ends in
 * put, and finish must come last to close the zip. The static writeSelfExtractor writes a stub and
 * its own zip to another file.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zip writer of the builder. setCompression(false) stores entries uncompressed.
 */
public class ZipEngine implements ArchiveWriter
{
    public boolean compression = true;
    public String zipPath;
    public ZipOutputStream out;
    /** Names written so far; a piece zipped twice gives one entry. */
    public Hashtable names = new Hashtable();

    public ZipEngine(String zipPath)
    {
        this.zipPath = zipPath;
    }

    public void setCompression(boolean compression)
    {
        this.compression = compression;
    }

    /**
     * Adds the file under its own name.
     */
    public void addFile(String path)
    {
        try
        {
            // Uses only the base name, so files of the same name in different folders share one
            // entry and the second is dropped; an IOException is printed, not thrown.
            addFileWithChecksum(path, ZipEntry.DEFLATED, null, new File(path).getName());
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }

    public void addFile(String path, int method) throws IOException
    {
        addFileWithChecksum(path, method, null, AppFlags.normalizeEntryPath(path));
    }

    /**
     * Adds the file under its path relative to baseDir.
     */
    public void addRelativeFile(String baseDir, String path) throws IOException
    {
        // Zip names use forward slashes, so a relative name such as lib\x.jar is stored as
        // lib/x.jar.
        addFileWithChecksum(path, ZipEntry.DEFLATED, null, new FileUtil(path).relativeTo(baseDir).replace('\\', '/'));
    }

    public void addFileWithChecksum(String path, int method, Object checksum, String entryName) throws IOException
    {
        addStream(entryName, new FileInputStream(path), method);
    }

    /**
     * Reads the stream to its end and closes it.
     */
    public void addStream(String entryName, InputStream in, int method) throws IOException
    {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // Buffers the whole content because a stored entry needs its size and CRC before
        // putNextEntry.
        AppFlags.copyStream(in, data, 0x10000);
        in.close();
        put(entryName, data.toByteArray(), method);
    }

    public void add(String entryName, InputStream in, int method) throws IOException
    {
        addStream(entryName, in, method);
    }

    public void addEmptyEntry(String entryName, int size) throws IOException
    {
        put(entryName, new byte[size], ZipEntry.STORED);
    }

    public void addEntry(ZipEntryData entryData)
    {
        try
        {
            addStream(entryData.name, entryData.in, entryData.method);
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }

    private void put(String entryName, byte data[], int method) throws IOException
    {
        // Hashtable.put returns the earlier value, so non-null means this name was already
        // written.
        if(names.put(entryName, entryName) != null)
            return;
        if(out == null)
            out = new ZipOutputStream(new FileOutputStream(zipPath));
        ZipEntry entry = new ZipEntry(entryName);
        // With compression off, every entry is stored, whatever method the caller asked for.
        entry.setMethod(compression ? method : ZipEntry.STORED);
        if(entry.getMethod() == ZipEntry.STORED)
        {
            // ZipOutputStream rejects a stored entry whose CRC and size are not set before
            // putNextEntry.
            CRC32 crc = new CRC32();
            crc.update(data);
            entry.setCrc(crc.getValue());
            entry.setSize(data.length);
        }
        out.putNextEntry(entry);
        out.write(data);
        out.closeEntry();
    }

    /**
     * Writes output as the stub followed by a zip of files, entry i named names[i] with comment
     * comments[i] (none when null): a self-extracting archive.
     */
    public static void writeSelfExtractor(File stub, File output, File files[], String names[], String comments[], int bufferSize) throws IOException
    {
        FileOutputStream os = new FileOutputStream(output);
        InputStream in = new FileInputStream(stub);
        AppFlags.copyStream(in, os, bufferSize);
        in.close();
        // Wraps the same stream, so the zip follows the stub bytes and closing the zip also closes
        // output.
        ZipOutputStream zip = new ZipOutputStream(os);
        for(int i = 0; i < files.length; i++)
        {
            // Entries take the stream's default method, deflated; the static method cannot see the
            // compression field.
            ZipEntry entry = new ZipEntry(names[i]);
            if(comments != null)
                entry.setComment(comments[i]);
            zip.putNextEntry(entry);
            in = new FileInputStream(files[i]);
            AppFlags.copyStream(in, zip, bufferSize);
            in.close();
            zip.closeEntry();
        }
        zip.close();
    }

    public void finish() throws IOException
    {
        // Opening here when nothing was added still leaves a valid empty zip at zipPath.
        if(out == null)
            out = new ZipOutputStream(new FileOutputStream(zipPath));
        out.close();
    }
}
