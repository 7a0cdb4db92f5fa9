// Stand-in for the J/Direct (Microsoft VM) twins of the native Win32File methods; J/Direct does
// not exist on this VM, so they are done in Java.
package com.zerog.util.nativelib.win32;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Win32FileJD
{
    /**
     * This host keeps no 8.3 names: the short path is the path itself.
     */
    public static String getShortPathJD(String longPath)
    {
        return longPath;
    }

    /**
     * Fills the four one-element arrays, counting clusters of one 512-byte sector; returns a Win32
     * error code, 0 on success.
     */
    public static int freeSpaceJD(String drivePath, long sectorsPerCluster[], long bytesPerSector[], long freeClusters[], long totalClusters[])
    {
        try
        {
            FileStore store = Files.getFileStore(Paths.get(drivePath));
            sectorsPerCluster[0] = 1;
            bytesPerSector[0] = 512;
            freeClusters[0] = store.getUsableSpace() / 512;
            totalClusters[0] = store.getTotalSpace() / 512;
            return 0;
        }
        catch (IOException e)
        {
            return 3;
        }
    }

    /**
     * The drive roots joined by \001.
     */
    public static String getAllVolumesJD()
    {
        File roots[] = File.listRoots();
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < roots.length; i++)
            buf.append(i == 0 ? "" : "\001").append(roots[i].getPath());
        return buf.toString();
    }

    /**
     * The GetDriveType code: 3 for a fixed drive, 1 for a root that does not exist.
     */
    public static int getDriveTypeJD(String volume)
    {
        return new File(volume).exists() ? 3 : 1;
    }
}
