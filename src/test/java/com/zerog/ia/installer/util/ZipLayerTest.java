/*
 * Exercises the zip writer and the disk expanders together. Files are packed through ZipLayer into
 * a zip, and the zip is expanded with ExpandToDiskZip under a named subfolder of a target. An
 * entry whose path climbs out of that target must be refused. A second test checks that
 * ExpandToDiskTxt copies bytes unchanged and reports a write it cannot make. Both tests work only
 * inside JUnit's temporary folder.
 */
package com.zerog.ia.installer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.zerog.util.expanders.ExpandToDiskInterface;
import com.zerog.util.expanders.ExpandToDiskTxt;
import com.zerog.util.expanders.ExpandToDiskZip;

import unnamed.ZipEngine;

public class ZipLayerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void filesGoIntoZipAndBackOutButNotOutsideTarget() throws Exception {
        File a = write("a.txt", "alpha\n");
        File b = write("b.txt", "beta");
        File zip = new File(tmp.getRoot(), "out.zip");
        ZipLayer layer = new ZipLayer(new ZipEngine(zip.getPath()), null);
        layer.addEntryData(a.getPath(), ZipEntry.DEFLATED, "docs/a.txt");
        layer.addEntryData(b.getPath(), ZipEntry.DEFLATED, "docs/sub/b.txt");
        // The third argument of addEntryData, not the source path, names each entry. finishZip
        // must report true for the two-entry archive.
        assertEquals(true, layer.finishZip());

        File target = tmp.newFolder("target");
        InputStream in = new FileInputStream(zip);
        // The folder name "app" is joined to the target, so entry docs/a.txt lands at
        // target/app/docs/a.txt.
        new ExpandToDiskZip().extract(in, target.getPath() + File.separator, "app", null);
        in.close();
        assertEquals("alpha\n", read(new File(target, "app/docs/a.txt")));
        assertEquals("beta", read(new File(target, "app/docs/sub/b.txt")));

        File evilZip = new File(tmp.getRoot(), "evil.zip");
        layer = new ZipLayer(new ZipEngine(evilZip.getPath()), null);
        // From target/app, "../../escaped.txt" resolves to the temporary root. Extraction must
        // throw IOException there and leave no escaped.txt behind.
        layer.addEntryData(a.getPath(), ZipEntry.DEFLATED, "../../escaped.txt");
        layer.finishZip();
        in = new FileInputStream(evilZip);
        try {
            new ExpandToDiskZip().extract(in, target.getPath() + File.separator, "app", null);
            fail("entry outside the target was written");
        } catch (IOException expected) {
        } finally {
            in.close();
        }
        assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
    }

    @Test
    public void textIsExpandedByteForByteAndAFailedWriteIsReported() throws Exception {
        ExpandToDiskInterface txt = new ExpandToDiskTxt();
        File target = tmp.newFolder("txt");
        // The UTF-8 bytes of "café" go in and are read back as UTF-8, so any re-encoding on the
        // way would change the é.
        txt.extract(new java.io.ByteArrayInputStream("caf\u00e9".getBytes("UTF-8")), target.getPath(), "a.txt", null);
        assertEquals("caf\u00e9", read(new File(target, "a.txt")));
        try {
            // The directory given here is the file a.txt, so no b.txt can be created in it and an
            // IOException is expected.
            txt.extract(new java.io.ByteArrayInputStream(new byte[1]), new File(target, "a.txt").getPath(), "b.txt", null);
            fail("a file written into a file passed");
        } catch (IOException expected) {
        }
    }

    /**
     * FileWriter uses the platform charset. Only ASCII text is written through this helper, so the
     * charset makes no difference to the bytes.
     */
    private File write(String name, String text) throws IOException {
        File f = tmp.newFile(name);
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f;
    }

    /**
     * Reads the whole file, whose length fits an int for these small files, and decodes it as
     * UTF-8.
     */
    private static String read(File f) throws IOException {
        InputStream in = new FileInputStream(f);
        byte[] data = new byte[(int) f.length()];
        new java.io.DataInputStream(in).readFully(data);
        in.close();
        return new String(data, "UTF-8");
    }
}
