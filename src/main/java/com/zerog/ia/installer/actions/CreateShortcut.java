package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.util.BindingWin32;

import java.awt.Image;
import java.io.IOException;

import unnamed.AppFlags;
import unnamed.FileUtil;
import unnamed.StepLabels;

/**
 * Creates a shortcut, alias or link to the file installed by another <code>FileAction</code>. On
 * Unix it is a symbolic link; the arguments, start-in folder and icon are for Windows shortcuts.
 */
public class CreateShortcut extends FileAction
{
    public String args = "";
    public String workingDir = "";
    public FileAction targetAction;
    public BindingWin32 shortcutIcon;

    static
    {
        StepLabels.register(CreateShortcut.class, "Create Shortcut", null);
    }

    public static String[] getSerializableProperties()
    {
        return new String[] { "args", "workingDir", "targetAction", "shortcutIcon", "unixPermissions", "sourceName", "description", "overrideUnixPermissions", "sourcePath", "shouldUninstall", "destinationName" };
    }

    public static boolean canBeDisplayed()
    {
        return true;
    }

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
     * The shortcut's own icon, else the icon of a launcher target; null when the default icon
     * applies.
     */
    private BindingWin32 getIcon()
    {
        return shortcutIcon != null || !(targetAction instanceof MakeExecutable) ? shortcutIcon : ((MakeExecutable)targetAction).getExecutableIcon();
    }

    /**
     * Returns null when the default icon applies.
     */
    public Image getLargeIconImage()
    {
        return getIcon() == null ? null : AppFlags.loadImage(getInstaller().resolvePath(getIcon().getLargeIconPath(), getIcon().getLargeIconName()));
    }

    /**
     * Returns null when the default icon applies.
     */
    public Image getSmallIconImage()
    {
        return getIcon() == null ? null : AppFlags.loadImage(getInstaller().resolvePath(getIcon().getSmallIconPath(), getIcon().getSmallIconName()));
    }

    public String getReferenceName()
    {
        return getDestinationName();
    }

    /**
     * Links the shortcut to the target's installed file (Unix only) and logs "false <link>".
     */
    public void installSelf() throws Exception
    {
        if (targetAction == null || !AppFlags.isUnix)
            return;
        FileUtil link = new FileUtil(makeDestinationPath());
        link.resolveMissing();
        if (Runtime.getRuntime().exec(new String[] { "ln", "-sf", targetAction.makeDestinationPath(), link.getAbsolutePath() }).waitFor() != 0)
            throw new IOException("Could not link " + link);
        getInstaller().getInstallInfoManager().addInstallData(this, "false " + link.getAbsolutePath(), getShouldUninstall());
    }

    public static int getUninstallSequenceNum()
    {
        return 4000;
    }

    /**
     * Removes the shortcut named by the uninstall data.
     *
     * @return the items that could not be removed
     */
    public static String[] receiveUninstallData(String data)
    {
        return InstallFile.receiveUninstallData(data);
    }

    public static String getUninstallDisplayName(String data)
    {
        return InstallFile.getUninstallDisplayName(data);
    }
}
