package com.zerog.ia.installer.actions;

import java.io.File;
import java.io.IOException;

import unnamed.FileUtil;

/**
 * Copies one file.
 */
public class CopyFile
{
    /**
     * Makes the folders dest goes in when they are missing.
     */
    public static void copy(File src, File dest) throws IOException
    {
        new FileUtil(dest).resolveMissing();
        new FileUtil(src).copyTo(new FileUtil(dest));
    }
}
