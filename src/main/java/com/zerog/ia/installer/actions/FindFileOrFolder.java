package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.util.Vector;

/**
 * Searches a magic folder for files or folders and puts the result in a variable, asking the user
 * when so configured.
 */
public class FindFileOrFolder extends InstallPanelAction
{
    public String filenamePattern;
    public String askPrompt;
    public String pathTail;
    public String variableName;
    public MagicFolder magicFolder;
    /** 0 files, 1 folders */
    public int findType;
    /** 0 full path, 1 parent folder */
    public int returnType;
    public boolean useRecursion;
    public boolean allowRemoteDisk;
    /** 0 ask, 1 first, 2 all */
    public int onMultiResult;
    /** 0 ask, 1 empty list */
    public int onZeroResult;

    /**
     * Returns the magic folders a search may start in.
     */
    public Vector getFolderChoices()
    {
        throw new RuntimeException("UNFILLED");
    }

    /**
     * Returns the further magic folders a search may start in.
     */
    public Vector getAdditionalFolderChoices()
    {
        throw new RuntimeException("UNFILLED");
    }

    public String getFilenamePattern()
    {
        return filenamePattern;
    }

    public void setFilenamePattern(String filenamePattern)
    {
        this.filenamePattern = filenamePattern;
    }

    public String getAskPrompt()
    {
        return askPrompt;
    }

    public void setAskPrompt(String askPrompt)
    {
        this.askPrompt = askPrompt;
    }

    public String getPathTail()
    {
        return pathTail;
    }

    public void setPathTail(String pathTail)
    {
        this.pathTail = pathTail;
    }

    public String getVariableName()
    {
        return variableName;
    }

    public void setVariableName(String variableName)
    {
        this.variableName = variableName;
    }

    public MagicFolder getMagicFolder()
    {
        return magicFolder;
    }

    public void setMagicFolder(MagicFolder magicFolder)
    {
        this.magicFolder = magicFolder;
    }

    public int getFindType()
    {
        return findType;
    }

    public void setFindType(int findType)
    {
        this.findType = findType;
    }

    public int getReturnType()
    {
        return returnType;
    }

    public void setReturnType(int returnType)
    {
        this.returnType = returnType;
    }

    public boolean getUseRecursion()
    {
        return useRecursion;
    }

    public void setUseRecursion(boolean useRecursion)
    {
        this.useRecursion = useRecursion;
    }

    public boolean getAllowRemoteDisk()
    {
        return allowRemoteDisk;
    }

    public void setAllowRemoteDisk(boolean allowRemoteDisk)
    {
        this.allowRemoteDisk = allowRemoteDisk;
    }

    public int getOnMultiResult()
    {
        return onMultiResult;
    }

    public void setOnMultiResult(int onMultiResult)
    {
        this.onMultiResult = onMultiResult;
    }

    public int getOnZeroResult()
    {
        return onZeroResult;
    }

    public void setOnZeroResult(int onZeroResult)
    {
        this.onZeroResult = onZeroResult;
    }
}
