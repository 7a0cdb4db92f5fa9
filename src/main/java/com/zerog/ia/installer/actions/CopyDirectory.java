package com.zerog.ia.installer.actions;

import java.io.File;
import java.io.IOException;

/**
 * Copies a directory and everything under it.
 */
public class CopyDirectory
{
    public static void copy(File srcDir, File destDir) throws IOException
    {
        throw new RuntimeException("UNFILLED");
    }

    public static void copyToPath(File srcDir, String destPath) throws IOException
    {
        copy(srcDir, new File(destPath));
    }
}
