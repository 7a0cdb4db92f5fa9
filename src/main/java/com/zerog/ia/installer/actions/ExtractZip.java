package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.util.expanders.ExpandEvent;
import com.zerog.util.expanders.ExpandListener;
import com.zerog.util.expanders.ExpandToDiskInterface;
import com.zerog.util.expanders.ExpandToDiskZip;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import unnamed.StepLabels;
import unnamed.ZipEntryInfo;
import unnamed.ZipExtractStream;

/**
 * Folder contents installed from a zip archive: its entries are unpacked into the destination
 * folder at install time.
 */
public class ExtractZip extends FileAction
{
    static
    {
        StepLabels.register(ExtractZip.class, "Extract Zip", null);
    }

    /**
     * Returns the number of files this action will expand.
     */
    public long getExpArchFiles()
    {
        long files = 0;
        try
        {
            ZipExtractStream zip = new ZipExtractStream(getInstaller().getFileStream(getSourcePath(), getSourceName()));
            for (ZipEntryInfo entry; (entry = zip.nextEntry()) != null; )
                files += entry.isDirectory() ? 0 : 1;
            zip.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return files;
    }

    public void installSelf() throws Exception
    {
        expand(this, new ExpandToDiskZip());
    }

    /**
     * Unpacks the archive of action into its destination folder with the expander, logging each
     * file as an InstallFile and each folder as an InstallDirectory.
     */
    public static void expand(final FileAction action, ExpandToDiskInterface expander) throws Exception
    {
        InputStream in = action.getInstaller().getFileStream(action.getSourcePath(), action.getSourceName());
        if (in == null)
            throw new FileNotFoundException(action.makeArchivePath());
        expander.setListener(new ExpandListener() {
            public void fileExpanded(String path, boolean isFile)
            {
                boolean folder = new File(path).isDirectory();
                action.getInstaller().getInstallInfoManager().addUninstallData(folder ? InstallDirectory.class : InstallFile.class, (folder ? "false " : "0 ") + path, action.getShouldUninstall());
            }

            public void bytesExpanded(ExpandEvent e)
            {
            }
        });
        expander.extract(in, action.getInstaller().resolveDestinationPath(action.getDestinationPath(), null), action.getDestinationName(), action.getSourceName());
        expander.finish();
        in.close();
    }
}
