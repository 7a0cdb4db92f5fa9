package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.AppFlags;
import unnamed.FilePermissions;
import unnamed.FileUtil;
import unnamed.StepLabels;

/**
 * Installs one file from the installer archive, or from a stream, to its destination.
 */
public class InstallFile extends FileAction
{
    /** When set, the file is installed from this stream instead of the archive. */
    public transient InputStream sourceStream;

    static
    {
        StepLabels.register(InstallFile.class, "Install File", null);
    }

    public void setSourceStream(InputStream sourceStream)
    {
        this.sourceStream = sourceStream;
    }

    /**
     * Writes the file, sets its Unix permissions when overridden and logs "0 <path>".
     */
    public void installSelf() throws Exception
    {
        InputStream in = sourceStream != null ? sourceStream : getInstaller().getFileStream(getSourcePath(), getSourceName());
        if (in == null)
            throw new FileNotFoundException(makeArchivePath());
        FileUtil file = new FileUtil(makeDestinationPath());
        file.resolveMissing();
        OutputStream out = new FileOutputStream(file);
        AppFlags.copyStream(in, out, 0x10000);
        out.close();
        in.close();
        if (AppFlags.unixEnabled && getOverrideUnixPermissions())
            FilePermissions.getInstance().setPermissions(file.getAbsolutePath(), getUnixPermissions());
        getInstaller().getInstallInfoManager().addInstallData(this, "0 " + file.getAbsolutePath(), getShouldUninstall());
    }

    public static int getUninstallSequenceNum()
    {
        return 2000;
    }

    /**
     * Removes the file, link or empty folder named by "<flag> <path>" data; a flag "true" (it was
     * there before the install) leaves it.
     *
     * @return the items that could not be removed
     */
    public static String[] receiveUninstallData(String data)
    {
        String path = getUninstallFilePath(data);
        return path == null || new File(path).delete() || !new File(path).exists() ? new String[0] : new String[] { path };
    }

    /**
     * Returns the path of the installed file named by the uninstall data.
     */
    public static String getUninstallFilePath(String data)
    {
        return data.startsWith("true ") ? null : data.substring(data.indexOf(' ') + 1);
    }

    /**
     * Returns the path named by the uninstall data, shown while it is removed.
     */
    public static String getUninstallDisplayName(String data)
    {
        return data.substring(data.indexOf(' ') + 1);
    }
}
