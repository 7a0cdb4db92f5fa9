package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;

import java.io.InputStream;

/**
 * Installs one file from the installer archive, or from a stream, to its destination.
 */
public class InstallFile extends FileAction
{
    /** When set, the file is installed from this stream instead of the archive. */
    public transient InputStream sourceStream;

    public void setSourceStream(InputStream sourceStream)
    {
        this.sourceStream = sourceStream;
    }

    public static int getUninstallSequenceNum()
    {
        throw new RuntimeException("UNFILLED");
    }

    /**
     * Removes the file named by the uninstall data.
     *
     * @return the items that could not be removed
     */
    public static String[] receiveUninstallData(String data)
    {
        throw new RuntimeException("UNFILLED");
    }

    /**
     * Returns the path of the installed file named by the uninstall data.
     */
    public static String getUninstallFilePath(String data)
    {
        throw new RuntimeException("UNFILLED");
    }
}
