/*
 * Unpacks a zip stream entry by entry under a destination directory, creating directories as
 * needed. The listener is told about each file and about byte counts while it is written. extract
 * builds the target directory path, pulls entries from ZipExtractStream and passes each to
 * extractEntry. extractEntry rejects any entry whose canonical path falls outside the base that
 * isWithinDirectory derives.
 */
package com.zerog.util.expanders;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.AppFlags;
import unnamed.ZipEntryInfo;
import unnamed.ZipExtractStream;

public class ExpandToDiskZip implements ExpandToDiskInterface {

    public ExpandListener listener;

    public ExpandToDiskZip() {}

    public void extract(InputStream ips, String destinationPath, String destinationName, String nameFromStream) throws IOException {
        // A non-empty destinationName becomes a subdirectory: destinationPath "C:\out\" with name
        // "app" gives "C:\out\app\", ending in the platform separator.
        if (destinationName != null && !destinationName.equals("")) {
            // make the destination path something like a:\foo\bar\icky-lou-who\.
            destinationPath = destinationPath + destinationName + System.getProperty("file.separator");

            new File(destinationPath);
        }

        ZipExtractStream zip = new ZipExtractStream(ips);
        ZipEntryInfo zipEntry;

        while ((zipEntry = zip.nextEntry()) != null) {
            extractEntry(zipEntry, zip, destinationPath);
        }
    }

    private void extractEntry(ZipEntryInfo zipEntry, ZipExtractStream zip, String destDir) throws IOException {
        // Entry names use '/', so they are converted to the local separator and appended directly
        // onto destDir, which therefore needs its own trailing separator.
        String filename = destDir + zipEntry.getName().replace('/', File.separatorChar);

        filename = AppFlags.normalizePath(filename);

        File file = new File(filename);

        // Rejects entry names such as "../x" that would resolve outside the target directory.
        if (!isWithinDirectory(destDir, file)) {
            throw new IOException(zipEntry.getName() + ": entry is outside of the target directory");
        }

        if (zipEntry.isDirectory()) {
            // create the directory and make sure it was created
            if (!file.exists() && !file.mkdirs() || !file.isDirectory()) {
                throw new IOException(file+": could not create directory");
            }

            // notify the listener
            if (listener != null) {
                listener.fileExpanded(AppFlags.normalizePath(file.getAbsolutePath()), true
                );
            }
        }
        else {
            /**
             * Entry is not a directory.  Make sure all of the parent
             * directories are there and create the output file.
             **/
            if (file.getParent() != null) {
                File dir = new File(file.getParent());

                if (!dir.exists() && !dir.mkdirs() || !dir.isDirectory()) {
                    throw new IOException(dir+": could not create directory");
                }
            }

            // notify the listener
            if (listener != null) {
                listener.fileExpanded(AppFlags.normalizePath(file.getAbsolutePath()), true
                );
            }

            // write that file out
            OutputStream os =new FileOutputStream(file);

            // Progress is batched. Each read fills up to 131072 bytes, and after every 100 reads
            // the listener gets the bytes written since the last event, at most 13,107,200, and
            // the counter resets. The event after the loop carries the remainder, which may be
            // zero.
            int chunks = 0;
            int written = 0;
            long totalWritten = 0;
            byte[] buffer = new byte[131072];

            while ((written = zip.read(buffer,0,buffer.length)) != -1) {
                ++chunks;
                os.write(buffer,0,written);
                totalWritten += written;

                // notify the listener every 100 chunks
                if (listener != null && (chunks % 100 == 0)){
                    listener.bytesExpanded(new ExpandEvent(this, totalWritten));
                    totalWritten = 0L;
                }
            }

            // notify the listener
            if (listener != null) {
                listener.bytesExpanded(new ExpandEvent(this, totalWritten));
            }

            // closeEntry readies the stream for the next nextEntry call in extract.
            zip.closeEntry();
            os.close();
        }
    }

    /**
     * Chooses the base the entry is checked against. A destDir ending in a separator is the base
     * itself; otherwise its parent is, because filenames are built by plain concatenation, so
     * "/tmp/out" plus "a" gives "/tmp/outa", which lies inside "/tmp". An empty or null destDir
     * means the working directory.
     */
    private static boolean isWithinDirectory(String destDir, File file) throws IOException {
        String base = destDir == null ? "" : destDir;
        File baseDir;
        if (base.length() == 0) {
            baseDir = new File(".");
        } else if (base.endsWith("/") || base.endsWith(File.separator)) {
            baseDir = new File(base);
        } else {
            baseDir = new File(base).getAbsoluteFile().getParentFile();
            if (baseDir == null) {
                baseDir = new File(".");
            }
        }
        // Canonical paths resolve ".." and symbolic links before the two paths are compared.
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (filePath.equals(basePath)) {
            return true;
        }
        // The trailing separator stops "/tmp/outx" from counting as inside the base "/tmp/out".
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return filePath.startsWith(basePath);
    }

    public void finish() { }

    public void setListener(ExpandListener l) { listener = l; }

    public boolean isBatch() { return false; }
}
