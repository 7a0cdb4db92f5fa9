/*
 * Unpacks an archive at install time. installSelf chooses an expander from the source name's
 * extension and hands it to ExtractZip.expand, which streams the archive into the destination
 * folder and logs each expanded entry for uninstall. sizeOfArchive is stored and serialized here
 * but not read by the install step.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.util.expanders.ExpandToDiskBinMacos;
import com.zerog.util.expanders.ExpandToDiskInterface;
import com.zerog.util.expanders.ExpandToDiskTxt;
import com.zerog.util.expanders.ExpandToDiskZip;

import unnamed.StepLabels;

/**
 * The "Expand Archive" action: unpacks an archive into the destination folder at install time.
 */
public class ExpandFile extends FileAction
{
    public long sizeOfArchive;

    static
    {
        StepLabels.register(ExpandFile.class, "Expand Archive", null);
    }

    public static String[] getSerializableProperties()
    {
        return new String[] { "sizeOfArchive", "unixPermissions", "sourceName", "description", "overrideUnixPermissions", "sourcePath", "shouldUninstall", "destinationName" };
    }

    public static boolean canBeDisplayed()
    {
        return true;
    }

    public long getSizeOfArchive()
    {
        return sizeOfArchive;
    }

    public void setSizeOfArchive(long sizeOfArchive)
    {
        this.sizeOfArchive = sizeOfArchive;
    }

    public String getVisualNameSelf()
    {
        return getClassDescription() + ": " + (getSourceName() == null ? "<No File Selected>" : getSourceName());
    }

    /**
     * A .zip or .jar is unpacked, a MacBinary .bin decoded, anything else copied as text.
     */
    public void installSelf() throws Exception
    {
        // Lower-casing makes the extension test case-insensitive, so "Data.ZIP" still picks the
        // zip expander; a null source name throws here.
        String name = getSourceName().toLowerCase();
        // For example, "lib.jar" goes to the zip expander, "app.bin" to the MacBinary one, and
        // "readme" to the text expander.
        ExtractZip.expand(this, name.endsWith(".zip") || name.endsWith(".jar") ? new ExpandToDiskZip() : name.endsWith(".bin") ? (ExpandToDiskInterface)new ExpandToDiskBinMacos() : new ExpandToDiskTxt());
    }
}
