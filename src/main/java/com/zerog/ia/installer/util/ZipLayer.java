/*
 * Passes installer file, stream and entry additions to one ZipEngine, resolving source paths
 * through the installer before each call. The engine and installer come from the constructor or
 * the setters and must be set before any add. A failure while adding a file or stream prints a
 * trace and ends the process with status -1. addEntryData only prints its failures, and finishZip
 * reports failure through its return value.
 */
package com.zerog.ia.installer.util;

import com.zerog.ia.installer.Installer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import unnamed.ZipEngine;
import unnamed.ZipEntryData;
import unnamed.ZipEntryRecord;

/**
 * Adds installer files to a ZipEngine, using the installer to turn a path and name into the
 * file to read, or for addStream into the entry name.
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

    public void addFile(String path, String pathProperty, String name, String nameProperty, Object owner, int compressionMethod)
    {
        // Only path and name decide the file to read.
        String sourcePath = installer.resolvePath(path, name);
        try
        {
            zipEngine.addFile(sourcePath, compressionMethod);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.exit(-1);
        }
    }

    /**
     * Resolves the source as addFile does; entryName is passed to addFileWithChecksum unchanged.
     */
    public void addFileWithData(String path, String pathProperty, String name, String nameProperty, Object owner, int compressionMethod, String entryName)
    {
        String sourcePath = installer.resolvePath(path, name);
        try
        {
            zipEngine.addFileWithChecksum(sourcePath, compressionMethod, null, entryName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.exit(-1);
        }
    }

    /**
     * path is used as given, without installer resolution, and a failure is printed without
     * stopping the process.
     */
    public void addEntryData(String path, int method, String entryName)
    {
        try
        {
            zipEngine.addFileWithChecksum(path, method, null, entryName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void addStream(String path, InputStream stream, String pathProperty, String name, String nameProperty, Object owner, int compressionMethod)
    {
        // Here the resolved path becomes the entry name, and the bytes come from stream.
        String entryName = installer.resolvePath(path, name);
        try
        {
            zipEngine.addStream(entryName, stream, compressionMethod);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.exit(-1);
        }
    }

    /**
     * True after finish succeeds, false when it throws IOException; other exceptions propagate.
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
     * The only constructor; entryTable, pathTable and pendingEntry stay null.
     */
    public ZipLayer(ZipEngine zipEngine, Installer installer)
    {
        this.zipEngine = zipEngine;
        this.installer = installer;
    }
}   // ZipLayer
