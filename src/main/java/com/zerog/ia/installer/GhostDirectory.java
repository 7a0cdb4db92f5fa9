/*
 * Represents an install step that makes sure a magic folder's directory exists on the target
 * machine, but only when the step has children and the installer can resolve that folder's path.
 * install() and installSelf() both run the same validity check; installSelf() then creates the
 * missing directory and records it for uninstall. On Unix it also sets permissions for
 * customizable or user magic folders. evalInstallRules() adds a platform-support check to the
 * validity test. GhostDirectoryBeanInfo uses getSerializableProperties() to build its bean
 * descriptors.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.util.magicfolders.CustomizableMF;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ia.installer.util.magicfolders.UserMagicFolder1MF;
import com.zerog.ia.installer.util.magicfolders.UserMagicFolder2MF;
import com.zerog.ia.installer.util.magicfolders.UserMagicFolder3MF;
import com.zerog.ia.installer.util.magicfolders.UserMagicFolder4MF;
import com.zerog.ia.installer.util.magicfolders.UserMagicFolder5MF;

import java.awt.Image;
import java.io.File;
import java.util.Enumeration;

import unnamed.AppFlags;
import unnamed.FilePermissions;
import unnamed.FileUtil;
import unnamed.StepLabels;

public class GhostDirectory extends FileAction {
    public MagicFolder destinationFolder;

    public static Image cpIcon;
    private static Class installDirectoryClass;
    private static Class ghostDirectoryClass;

    static {
        // Registers this class with the label "Magic Folder" and its designer icon when the class
        // loads; the class object is loaded once and cached in the static field.
        StepLabels.register(ghostDirectoryClass == null ? (ghostDirectoryClass = loadClass("com.zerog.ia.installer.GhostDirectory")) : ghostDirectoryClass, "Magic Folder", "com/zerog/ia/designer/images/folderGhost.gif");
    }

    /**
     * Returns a fresh array on each call, so callers may keep or change it; GhostDirectoryBeanInfo
     * builds one property descriptor per name here.
     */
    public static String[] getSerializableProperties() {
        return new String[]
                {"destinationFolder", "unixPermissions",
                "sourceName", "description",
                "overrideUnixPermissions",
                "sourcePath", "shouldUninstall",
                "destinationName"};
    }

    /**
     * Clears the inherited source and destination names, because this step takes its destination
     * from destinationFolder rather than from a copied file.
     */
    public GhostDirectory() {
        destinationName = null;
        sourceName = null;
        sourcePath = null;
    }

    public Image getInstanceIcon() {
        // When on the classpath, the icon is loaded once into the static cpIcon and shared by
        // every instance.
        if (isInClasspath()) {
            if (cpIcon == null) {
                cpIcon = AppFlags.loadImage("com/zerog/ia/designer/images/folderGhostCP.gif");
            }
            return cpIcon;
        } else {
            return InstallPiece.getClassIcon(this);
        }
    }

    public void install() throws Exception {
        // A step that fails the check is skipped silently rather than raising an error.
        if (!isValidGhostDirectory()) return;
        super.install();
    }

    public void installSelf() throws Exception {
        if (isValidGhostDirectory()) {
            String dest = this.getDestinationPath();
            // Surrounding whitespace is trimmed so the created directory and the uninstall record
            // use the same path.
            if (dest == null) dest = "";
            else dest = dest.trim();
            File installDirFile = new FileUtil(dest);
            // The directory is created and recorded for uninstall only when it does not already
            // exist, so a pre-existing folder is never listed for removal.
            if (!installDirFile.exists()) {
                if (!installDirFile.mkdirs())
                    throw new Exception("Failed to create installDir " + dest);
                // Folder id 155 is not recorded as an installed directory
                if (this.getDestinationFolder().getId() != 155) {
                    // The uninstall record pairs the InstallDirectory class with the text "false "
                    // plus the path, for example "false /opt/app".
                    getInstaller().getInstallInfoManager().addUninstallData(installDirectoryClass == null ? (installDirectoryClass = loadClass("com.zerog.ia.installer.actions.InstallDirectory")) : installDirectoryClass, false + " " + dest, getShouldUninstall());
                }
            }
            if (AppFlags.unixEnabled) { // Set (possibly overridden) permissions
                MagicFolder theFolder = this.getDestinationFolder();
                // Only for an active customizable magic folder or a user magic folder
                if ((theFolder instanceof CustomizableMF && (((CustomizableMF) theFolder).isActive()) || (theFolder instanceof UserMagicFolder1MF) || (theFolder instanceof UserMagicFolder2MF) || (theFolder instanceof UserMagicFolder3MF) || (theFolder instanceof UserMagicFolder4MF) || (theFolder instanceof UserMagicFolder5MF))) {
                    if (getOverrideUnixPermissions()) {
                        // With an override, the mode comes from getUnixPermissions(), which is
                        // "775" unless another value was set.
                        FilePermissions.getInstance().setPermissions(dest, getUnixPermissions());
                    } else {
                        FilePermissions.getInstance().setPermissions(dest, null, false, true);
                    }
                }
            }
        }
    }

    /**
     * A destination folder must be set before this runs. For a customizable folder, the id of its
     * underlying magic folder is checked, not the wrapper's own id.
     */
    private boolean isValidGhostDirectory() {
        int folderID;
        if (this.getDestinationFolder() instanceof CustomizableMF) {
            folderID = ((CustomizableMF) getDestinationFolder()).getMagicFolder().getId();
        } else {
            folderID = this.getDestinationFolder().getId();
        }

        // Folder id 993 is never a valid ghost directory
        return folderID != 993 &&
                hasValidDestinationPath() &&
                hasChildren();
    }

    /**
     * Visual children are checked first, and install children only when there are none; either
     * kind makes the step valid.
     */
    private boolean hasChildren() {
        Enumeration visualKids = getVisualChildren();
        Enumeration installKids = getInstallChildren();
        boolean found = visualKids != null && visualKids.hasMoreElements();
        if (!found) {
            found = installKids != null && installKids.hasMoreElements();
        }
        return found;
    }

    /**
     * An installer without an install directory gets "" from getDestinationPath(), so this returns
     * false and the step does not install.
     */
    private boolean hasValidDestinationPath() {
        return (getDestinationPath() != null &&
                !getDestinationPath().equals(""));
    }

    // Returns null when no destination folder is set
    public String getVisualNameSelf() {
        if (getDestinationFolder() == null) return null;
        else return getDestinationFolder().getLongVisualName();
    }

    public void setDestinationFolder(MagicFolder magic) {
        destinationFolder = magic;
    }

    public void setDestinationFolder(int theFolderID) {
        // Looks up the shared MagicFolder for the id and stores it through the MagicFolder
        // overload.
        this.setDestinationFolder(MagicFolder.get(theFolderID));
    }

    public MagicFolder getDestinationFolder() {
        return destinationFolder;
    }

    public String getDestinationPath() {
        return getInstaller().hasInstallDirectory() ? getDestinationFolder().getPath() : "";
    }

    public String getDestinationName() {
        // Returns "" when the installer's hideDestinationName flag is false, and null when it is
        // true.
        return !getInstaller().hideDestinationName ? "" : null;
    }

    public String getClasspath() {
        // Before an install directory exists, a placeholder is returned instead of a real path:
        // the folder's short visual name in angle brackets, for example "<Desktop>".
        return getInstaller().hasInstallDirectory() ? getDestinationFolder().getPath() : "<" + getDestinationFolder().getShortVisualName() + ">";
    }

    public boolean haveContentsChanged() {
        return contentsChanged;
    }

    public boolean evalInstallRules() {
        // Both the validity check and the folder's own platform support must pass.
        return isValidGhostDirectory() && this.getDestinationFolder().isSupported();
    }

    public String getUnixPermissions() {
        // Stores the "775" default in the field, so later reads and serialization see the same
        // value.
        if (unixPermissions == null) {
            unixPermissions = "775";
        }
        return unixPermissions;
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers in static
     * initializers need no try block.
     */
    private static Class loadClass(String className) {
        Class result;
        try {
            result = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return result;
    }
}
