/*
 * Supplies bean metadata for the PrintToConsole action. The descriptor links the action class to
 * its customizer class, and the scripted properties are the action's own serializable property
 * names.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class PrintToConsoleBeanInfo extends SimpleScriptBeanInfo
{
    public static String[] scriptProperties = null;

    public static Class printToConsoleClass = null;
    public static Class aPrintToConsoleClass = null;

    public BeanDescriptor getBeanDescriptor()
    {
        return new BeanDescriptor(printToConsoleClass != null ? printToConsoleClass : (printToConsoleClass = loadClass("com.zerog.ia.installer.actions.PrintToConsole")), aPrintToConsoleClass != null ? aPrintToConsoleClass : (aPrintToConsoleClass = loadClass("com.zerog.ia.designer.customizers.APrintToConsole")));
    }

    public String[] getScriptProperties()
    {
        if (this.scriptProperties == null)
        {
            // The array is fetched once and stored in a static field, so every instance returns
            // the same array object.
            this.scriptProperties = PrintToConsole.getSerializableProperties();
        }
        return this.scriptProperties;
    }

    public static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // Rethrown as an Error so that callers such as getBeanDescriptor need no
            // checked-exception handling.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
