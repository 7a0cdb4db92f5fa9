/*
 * Rule whose checkSelf resolves variables in filePath, asks the file system whether that path
 * exists, and compares the answer with shouldExist.
 */
package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Rule;

import java.io.File;

import unnamed.StepLabels;

/**
 * Rule on whether a file or folder exists: it passes when the existence of filePath (variables
 * substituted) is shouldExist.
 */
public class FileChk extends Rule
{
    public String filePath = "";
    /**
     * True passes when the path is present. False passes when it is absent, for example to require
     * that a folder is not there yet.
     */
    public boolean shouldExist = true;

    static
    {
        StepLabels.register(FileChk.class, "Check File", null);
    }

    public static String[] getSerializableProperties()
    {
        return new String[] { "enabled", "result", "description", "filePath", "shouldExist" };
    }

    public String getFilePath()
    {
        return filePath;
    }

    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    public boolean getShouldExist()
    {
        return shouldExist;
    }

    public void setShouldExist(boolean shouldExist)
    {
        this.shouldExist = shouldExist;
    }

    public boolean checkSelf()
    {
        // A relative path resolves against the process working directory, as java.io.File does.
        return new File(InstallPiece.variables.substitute(filePath)).exists() == shouldExist;
    }
}
