package com.zerog.ia.installer.util;

import com.zerog.ia.installer.Installer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import unnamed.ZipEngine;
import unnamed.ZipEntryData;
import unnamed.ZipEntryRecord;

/**
 * Adds installer files to a ZipEngine, using the installer to turn a state and directory into a
 * destination path.
 */
public class ZipLayer
{
    public ZipEngine zipEngine = null;
    public Installer installer = null;
    public Hashtable entryTable = null;
    public Hashtable pathTable = null;
    public ZipEntryRecord pendingEntry = null;

    public void addEntry(ZipEntryData entryData)
    {
        zipEngine.addEntry(entryData);
    }

    public void setInstaller(Installer installer)
    {
        this.installer = installer;
    }

    public void setZipEngine(ZipEngine zipEngine)
    {
        this.zipEngine = zipEngine;
    }

    public ZipEngine getZipEngine()
    {
        return zipEngine;
    }

    public void addFile(String state, String file, String dir, String component, Object entryData, int compressionMethod)
    {
        // Only state and dir decide the destination path.
        String destPath = installer.resolvePath(state, dir);
        try
        {
            zipEngine.addFile(destPath, compressionMethod);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any failure while adding ends the JVM with status -1.
            System.exit(-1);
        }
    }

    public void addFileWithData(String state, String file, String dir, String component, Object entryData, int compressionMethod, String md5)
    {
        String destPath = installer.resolvePath(state, dir);
        try
        {
            zipEngine.addFileWithChecksum(destPath, compressionMethod, null, md5);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.exit(-1);
        }
    }

    public void addEntryData(String name, int method, String md5)
    {
        try
        {
            zipEngine.addFileWithChecksum(name, method, null, md5);
        }
        catch (Exception e)
        {
            // Unlike the other add methods, a failure here is only printed and the caller carries
            // on.
            e.printStackTrace();
        }
    }

    public void addStream(String state, InputStream stream, String file, String dir, String component, Object entryData, int compressionMethod)
    {
        String destPath = installer.resolvePath(state, dir);
        try
        {
            zipEngine.addStream(destPath, stream, compressionMethod);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.exit(-1);
        }
    }

    /**
     * Returns false on an IOException. Other exceptions propagate to the caller.
     */
    public boolean finishZip()
    {
        try
        {
            zipEngine.finish();
            return true;
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
        return false;
    }

    /**
     * The add methods that resolve paths use both fields, so neither may be null when they are
     * called.
     */
    public ZipLayer(ZipEngine zipEngine, Installer installer)
    {
        this.zipEngine = zipEngine;
        this.installer = installer;
    }
}   // ZipLayer
