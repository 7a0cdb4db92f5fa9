package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;

import java.io.File;
import java.io.IOException;

import unnamed.AppFlags;
import unnamed.FilePermissions;
import unnamed.FileUtil;
import unnamed.StepLabels;

/**
 * A folder in the file tree; pieces can be placed in it. Creates the folder at install time.
 */
public class InstallDirectory extends FileAction
{
    static
    {
        StepLabels.register(InstallDirectory.class, "Install Directory", null);
    }

    /**
     * Makes the folder and logs "<existed> <path>", so that uninstall leaves a folder that was
     * already there.
     */
    public void installSelf() throws Exception
    {
        File dir = new FileUtil(makeDestinationPath());
        boolean existed = dir.isDirectory();
        if (!existed && !dir.mkdirs())
            throw new IOException("Failed to create folder " + dir);
        if (AppFlags.unixEnabled && getOverrideUnixPermissions())
            FilePermissions.getInstance().setPermissions(dir.getAbsolutePath(), getUnixPermissions());
        getInstaller().getInstallInfoManager().addInstallData(this, existed + " " + dir.getAbsolutePath(), getShouldUninstall());
    }

    public static int getUninstallSequenceNum()
    {
        return 8000;
    }

    /**
     * Inner folders go before the folders that hold them.
     */
    public static boolean getUninstallReverse()
    {
        return true;
    }

    /**
     * Removes the folder named by the uninstall data when it is empty.
     *
     * @return the items that could not be removed
     */
    public static String[] receiveUninstallData(String data)
    {
        return InstallFile.receiveUninstallData(data);
    }

    public static String getUninstallFilePath(String data)
    {
        return InstallFile.getUninstallFilePath(data);
    }

    public static String getUninstallDisplayName(String data)
    {
        return InstallFile.getUninstallDisplayName(data);
    }
}
