package com.zerog.ia.installer.actions;

import java.io.File;
import java.io.IOException;

/**
 * Copies one file.
 */
public class CopyFile
{
    public static void copyFile(File src, File dest) throws IOException
    {
        throw new RuntimeException("UNFILLED");
    }

    public static void copy(File src, File dest) throws IOException
    {
        copyFile(src, dest);
    }
}
