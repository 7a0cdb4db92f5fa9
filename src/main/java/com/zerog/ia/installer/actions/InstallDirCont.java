package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.ZipLayer;

import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;

import unnamed.FileUtil;
import unnamed.StepLabels;
import unnamed.ZipWriter;

/**
 * Installs the contents of a directory: the build packs them into one zip entry, which is unpacked
 * into the destination folder at install time.
 */
public class InstallDirCont extends ExtractZip
{
    static
    {
        StepLabels.register(InstallDirCont.class, "Install Directory Contents", null);
    }

    public void zipTo(ZipLayer layer)
    {
        try
        {
            FileUtil dir = new FileUtil(makeSourcePath());
            File zip = File.createTempFile("dircont", ".zip");
            ZipWriter writer = new ZipWriter(zip.getPath());
            for (Enumeration e = dir.listRecursive(false).elements(); e.hasMoreElements(); )
            {
                FileUtil file = new FileUtil((File)e.nextElement());
                writer.addEntry(file.relativeTo(dir.getPath()).replace('\\', '/'), new FileInputStream(file), 8);
            }
            writer.finish();
            layer.addEntryData(zip.getPath(), 8, makeArchivePath());
            zip.delete();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
