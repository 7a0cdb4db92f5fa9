package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import unnamed.StepLabels;

/**
 * Searches a magic folder for files or folders and puts the result in a variable, asking the user
 * when so configured.
 */
public class FindFileOrFolder extends InstallPanelAction
{
    public String filenamePattern = "";
    public String askPrompt;
    public String pathTail = "";
    public String variableName = "$FIND_FILE$";
    /** The install folder, which the designer offers first. */
    public MagicFolder magicFolder = MagicFolder.get(155);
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
    /** The paths to store, as setResults gave them. */
    public transient Vector results = new Vector();

    static
    {
        StepLabels.register(FindFileOrFolder.class, "Show Find File/Folder Panel", null);
    }

    public static String[] getSerializableProperties()
    {
        return new String[] { "filenamePattern", "askPrompt", "pathTail", "variableName", "magicFolder", "findType", "returnType", "useRecursion", "allowRemoteDisk", "onMultiResult", "onZeroResult", "description", "shouldUninstall" };
    }

    /**
     * Returns the magic folders a search may start in: those pieces can be installed to.
     */
    public Vector getFolderChoices()
    {
        return getFolders(0x400);
    }

    /**
     * Returns the further magic folders a search may start in: the user-defined ones.
     */
    public Vector getAdditionalFolderChoices()
    {
        return getFolders(0x20000);
    }

    private static Vector getFolders(int list)
    {
        Vector folders = new Vector();
        for (Enumeration e = MagicFolder.folders.elements(); e.hasMoreElements(); )
        {
            MagicFolder folder = (MagicFolder)e.nextElement();
            if ((folder.platforms & list) != 0)
                folders.addElement(folder);
        }
        return folders;
    }

    /**
     * Returns the paths of the files or folders matching the pattern (with * and ?) in
     * magicFolder/pathTail and, with recursion, in each subfolder's pathTail: each one's full path
     * or its parent folder, as returnType says.
     */
    public Vector search()
    {
        Vector found = new Vector();
        if (magicFolder != null)
            search(new File(magicFolder.getPath()), found);
        return found;
    }

    private void search(File folder, Vector found)
    {
        File base = new File(folder, InstallPiece.variables.substitute(pathTail));
        String[] names = base.list();
        for (int i = 0; names != null && i < names.length; i++)
        {
            File match = new File(base, names[i]);
            String result = returnType == 0 ? match.getPath() : base.getPath();
            if (match.isDirectory() == (findType == 1) && matches(InstallPiece.variables.substitute(filenamePattern), names[i]) && !found.contains(result))
                found.addElement(result);
        }
        names = useRecursion ? folder.list() : null;
        for (int i = 0; names != null && i < names.length; i++)
            if (new File(folder, names[i]).isDirectory())
                search(new File(folder, names[i]), found);
    }

    private static boolean matches(String pattern, String name)
    {
        if (pattern.length() == 0)
            return name.length() == 0;
        if (pattern.charAt(0) == '*')
            return matches(pattern.substring(1), name) || name.length() > 0 && matches(pattern, name.substring(1));
        return name.length() > 0 && (pattern.charAt(0) == '?' || pattern.charAt(0) == name.charAt(0)) && matches(pattern.substring(1), name.substring(1));
    }

    public void setResults(Vector results)
    {
        this.results = results;
    }

    /**
     * Puts the results, joined by the path separator, into the variable.
     */
    public void installSelf()
    {
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < results.size(); i++)
            joined.append(i == 0 ? "" : File.pathSeparator).append(results.elementAt(i));
        InstallPiece.variables.setVariable(variableName, joined.toString());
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
