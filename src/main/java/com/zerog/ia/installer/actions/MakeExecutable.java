package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.util.BindingWin32;
import com.zerog.ia.installer.util.PropertyData;

import java.util.Vector;

/**
 * A native launcher: the launcher executable and its .lax properties (main class, class path,
 * icon).
 */
public class MakeExecutable extends FileAction
{
    /** The launcher properties, as PropertyData. */
    public Vector propertyList = new Vector();
    public BindingWin32 executableIcon;

    public static String[] getSerializableProperties()
    {
        throw new RuntimeException("UNFILLED");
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
        throw new RuntimeException("UNFILLED");
    }

    /**
     * Returns the value of the named launcher property, or null.
     */
    public String getPropertyValue(String name)
    {
        throw new RuntimeException("UNFILLED");
    }

    public String getMainClass()
    {
        throw new RuntimeException("UNFILLED");
    }

    public void setMainClass(String mainClass)
    {
        throw new RuntimeException("UNFILLED");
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
        throw new RuntimeException("UNFILLED");
    }
}
