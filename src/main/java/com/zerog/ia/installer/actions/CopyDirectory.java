package com.zerog.ia.installer.actions;

import java.io.File;
import java.io.IOException;

import unnamed.FileUtil;

/**
 * Copies a directory and everything under it.
 */
public class CopyDirectory
{
    /**
     * Copies what srcDir holds into destDir, which is made when missing.
     */
    public static void copy(File srcDir, File destDir) throws IOException
    {
        destDir.mkdirs();
        FileUtil[] children = new FileUtil(srcDir).listChildren();
        for (int i = 0; i < children.length; i++)
            if (children[i].isDirectory())
                copy(children[i], new File(destDir, children[i].getName()));
            else
                CopyFile.copy(children[i], new File(destDir, children[i].getName()));
    }

    public static void copyToPath(File srcDir, String destPath) throws IOException
    {
        copy(srcDir, new File(destPath));
    }
}
