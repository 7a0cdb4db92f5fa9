package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.BindingWin32;
import com.zerog.ia.installer.util.InstallInfoManager;
import com.zerog.ia.installer.util.PropertyData;
import com.zerog.ia.installer.util.ZipLayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;

import unnamed.AppFlags;
import unnamed.FileUtil;
import unnamed.PermissionManager;
import unnamed.StepLabels;

/**
 * A native launcher: the launcher executable and its .lax properties (main class, class path,
 * icon).
 */
public class MakeExecutable extends FileAction
{
    /** Entry of the Unix launcher in the installer archive. */
    public static final String LAUNCHER_ENTRY = "launcher/launixgc.sh";

    /** The launcher properties, as PropertyData. */
    public Vector propertyList = new Vector();
    public BindingWin32 executableIcon;

    static
    {
        StepLabels.register(MakeExecutable.class, "Create Launcher", null);
    }

    public static String[] getSerializableProperties()
    {
        return new String[] { "propertyList", "executableIcon", "unixPermissions", "sourceName", "description", "overrideUnixPermissions", "sourcePath", "shouldUninstall", "destinationName" };
    }

    public static boolean canBeDisplayed()
    {
        return true;
    }

    public Vector getPropertyList()
    {
        return propertyList;
    }

    public void setPropertyList(Vector propertyList)
    {
        this.propertyList = propertyList;
    }

    /**
     * Adds the property, or replaces the one of the same name.
     */
    public void setPropertyList(PropertyData property)
    {
        for (int i = 0; i < propertyList.size(); i++)
            if (((PropertyData)propertyList.elementAt(i)).getPropertyName().equals(property.getPropertyName()))
            {
                propertyList.setElementAt(property, i);
                return;
            }
        propertyList.addElement(property);
    }

    /**
     * Returns the value of the named launcher property, or null.
     */
    public String getPropertyValue(String name)
    {
        for (Enumeration e = propertyList.elements(); e.hasMoreElements(); )
        {
            PropertyData property = (PropertyData)e.nextElement();
            if (property.getPropertyName().equals(name))
                return property.getPropertyValue();
        }
        return null;
    }

    public String getMainClass()
    {
        return getPropertyValue("lax.main.class");
    }

    public void setMainClass(String mainClass)
    {
        setPropertyList(new PropertyData("lax.main.class", mainClass, "", getInstaller()));
    }

    public BindingWin32 getExecutableIcon()
    {
        return executableIcon;
    }

    public void setExecutableIcon(BindingWin32 executableIcon)
    {
        this.executableIcon = executableIcon;
    }

    public String getReferenceName()
    {
        return getDestinationName();
    }

    /**
     * Adds the launcher program of the support files to the installer.
     */
    public void zipTo(ZipLayer layer)
    {
        layer.addEntryData(Installer.getSupportFilesDirectory().getAbsolutePath() + sep + "launixgc.sh", ZipEntry.DEFLATED, LAUNCHER_ENTRY);
        super.zipTo(layer);
    }

    /**
     * Writes the launcher and, beside it, its .lax file: the properties with their variables
     * substituted, and without a lax.class.path of their own the installer's class path relative
     * to the launcher, and the VM chosen at the Choose Java VM step. Logs the folder
     * ("<existed> <path>"), the launcher and the .lax.
     */
    public void installSelf() throws Exception
    {
        InstallInfoManager log = getInstaller().getInstallInfoManager();
        File folder = new FileUtil(getInstaller().resolveDestinationPath(getDestinationPath(), null));
        log.addInstallData(this, folder.isDirectory() + " " + folder.getAbsolutePath(), getShouldUninstall());
        folder.mkdirs();
        String launcher = new File(makeDestinationPath()).getAbsolutePath();
        InputStream in = AppFlags.getResourceStream(LAUNCHER_ENTRY);
        if (in == null)
            throw new FileNotFoundException(LAUNCHER_ENTRY);
        OutputStream out = new FileOutputStream(launcher);
        AppFlags.copyStream(in, out, 0x10000);
        out.close();
        in.close();
        log.addInstallData(this, "false " + launcher, getShouldUninstall());
        PermissionManager.getInstance().setPermissions("\"" + launcher + "\"", "755");
        PermissionManager.getInstance().applyPermissions();
        PrintStream lax = new PrintStream(new FileOutputStream(launcher + ".lax"));
        for (Enumeration e = propertyList.elements(); e.hasMoreElements(); )
        {
            PropertyData property = (PropertyData)e.nextElement();
            lax.println(property.getPropertyName() + "=" + InstallPiece.variables.substitute(property.getPropertyValue()));
        }
        if (getPropertyValue("lax.class.path") == null)
        {
            StringBuffer classPath = new StringBuffer();
            for (Enumeration e = getInstaller().getClasspath().elements(); e.hasMoreElements(); )
                classPath.append(classPath.length() == 0 ? "" : AppFlags.pathSeparator).append(((FileAction)e.nextElement()).getClasspathRelativeTo(this));
            lax.println("lax.class.path=" + classPath);
        }
        if (getInstaller().getJvmInfo() != null && getPropertyValue("lax.nl.current.vm") == null)
            lax.println("lax.nl.current.vm=" + getInstaller().getJvmInfo().javaExecutable);
        lax.close();
        log.addInstallData(this, "false " + launcher + ".lax", getShouldUninstall());
    }

    public static int getUninstallSequenceNum()
    {
        return 6000;
    }

    /**
     * The folder, logged first, goes after the launcher and its .lax.
     */
    public static boolean getUninstallReverse()
    {
        return true;
    }

    /**
     * @return the items that could not be removed
     */
    public static String[] receiveUninstallData(String data)
    {
        return InstallFile.receiveUninstallData(data);
    }

    public static String getUninstallFilePath(String data)
    {
        return InstallFile.getUninstallFilePath(data);
    }

    public static String getUninstallDisplayName(String data)
    {
        return InstallFile.getUninstallDisplayName(data);
    }
}
