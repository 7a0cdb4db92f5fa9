package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;

/**
 * A folder in the file tree; pieces can be placed in it. Creates the folder at install time.
 */
public class InstallDirectory extends FileAction
{
    public static int getUninstallSequenceNum()
    {
        throw new RuntimeException("UNFILLED");
    }

    /**
     * Removes the folder named by the uninstall data.
     *
     * @return the items that could not be removed
     */
    public static String[] receiveUninstallData(String data)
    {
        throw new RuntimeException("UNFILLED");
    }
}
