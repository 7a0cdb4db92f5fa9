package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;

/**
 * The "Expand Archive" action: unpacks an archive into the destination folder at install time.
 */
public class ExpandFile extends FileAction
{
    public long sizeOfArchive;

    public long getSizeOfArchive()
    {
        return sizeOfArchive;
    }

    public void setSizeOfArchive(long sizeOfArchive)
    {
        this.sizeOfArchive = sizeOfArchive;
    }
}
