/*
 * Describes the registry-entry action as a bean. getBeanDescriptor pairs the action class with a
 * customizer class, and getScriptProperties reuses the action's serializable property list as its
 * scripted properties. Both classes and the list are fetched once and then held in static fields.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class MakeRegEntryBeanInfo extends SimpleScriptBeanInfo
{
    public static String[] scriptProperties = null;

    public static Class makeRegEntryClass = null;
    public static Class aMakeRegEntryClass = null;

    public BeanDescriptor getBeanDescriptor()
    {
        // Each class is loaded by name only on the first call and the static field is reused after
        // that; a missing class surfaces as NoClassDefFoundError from loadClass.
        return new BeanDescriptor(makeRegEntryClass != null ? makeRegEntryClass : (makeRegEntryClass = loadClass("com.zerog.ia.installer.actions.MakeRegEntry")), aMakeRegEntryClass != null ? aMakeRegEntryClass : (aMakeRegEntryClass = loadClass("com.zerog.ia.designer.customizers.AMakeRegEntry")));
    }

    public String[] getScriptProperties()
    {
        if (this.scriptProperties == null)
        {
            this.scriptProperties = MakeRegEntry.getSerializableProperties();
        }
        return this.scriptProperties;
    }

    public static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
