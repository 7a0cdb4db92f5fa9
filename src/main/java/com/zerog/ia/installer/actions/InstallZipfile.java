package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;

/**
 * Installs a .zip or .jar file as it is.
 */
public class InstallZipfile extends FileAction
{
    public static String[] getSerializableProperties()
    {
        throw new RuntimeException("UNFILLED");
    }
}
