package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.util.BindingWin32;

import java.awt.Image;

/**
 * Creates a shortcut, alias or link to the file installed by another <code>FileAction</code>.
 */
public class CreateShortcut extends FileAction
{
    public String args;
    public String workingDir;
    public FileAction targetAction;
    public BindingWin32 shortcutIcon;

    public String getArgs()
    {
        return args;
    }

    public void setArgs(String args)
    {
        this.args = args;
    }

    public String getWorkingDir()
    {
        return workingDir;
    }

    public void setWorkingDir(String workingDir)
    {
        this.workingDir = workingDir;
    }

    public FileAction getTargetAction()
    {
        return targetAction;
    }

    public void setTargetAction(FileAction targetAction)
    {
        this.targetAction = targetAction;
    }

    public BindingWin32 getShortcutIcon()
    {
        return shortcutIcon;
    }

    public void setShortcutIcon(BindingWin32 shortcutIcon)
    {
        this.shortcutIcon = shortcutIcon;
    }

    /**
     * Returns null when the default icon applies.
     */
    public Image getLargeIconImage()
    {
        throw new RuntimeException("UNFILLED");
    }

    /**
     * Returns null when the default icon applies.
     */
    public Image getSmallIconImage()
    {
        throw new RuntimeException("UNFILLED");
    }

    public String getReferenceName()
    {
        throw new RuntimeException("UNFILLED");
    }

    public static int getUninstallSequenceNum()
    {
        throw new RuntimeException("UNFILLED");
    }

    /**
     * Removes the shortcut named by the uninstall data.
     *
     * @return the items that could not be removed
     */
    public static String[] receiveUninstallData(String data)
    {
        throw new RuntimeException("UNFILLED");
    }
}
