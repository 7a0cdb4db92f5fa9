package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;

/**
 * Folder contents installed from a zip archive.
 */
public class ExtractZip extends FileAction
{
    /**
     * Returns the number of files this action will expand.
     */
    public long getExpArchFiles()
    {
        throw new RuntimeException("UNFILLED");
    }
}
