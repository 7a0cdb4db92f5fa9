/*
 * Gives bean metadata for the SetSerialNumber action, linking it to a customizer class and
 * reporting its serializable properties as the scripted ones. All three lookups are cached in
 * static fields after first use.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class SetSerialNumberBeanInfo extends SimpleScriptBeanInfo
{
    public static String[] scriptProperties = null;

    public static Class setSerialNumberClass = null;
    public static Class aSetSerialNumberClass = null;

    public BeanDescriptor getBeanDescriptor()
    {
        // The first argument is the bean class and the second is its customizer, as
        // java.beans.BeanDescriptor expects.
        return new BeanDescriptor(setSerialNumberClass != null ? setSerialNumberClass : (setSerialNumberClass = loadClass("com.zerog.ia.installer.actions.SetSerialNumber")), aSetSerialNumberClass != null ? aSetSerialNumberClass : (aSetSerialNumberClass = loadClass("com.zerog.ia.designer.customizers.ASetSerialNumber")));
    }

    public String[] getScriptProperties() {
        // Null means the list has not been fetched yet; after the first call, all instances share
        // the cached array.
        if (this.scriptProperties == null) {
            this.scriptProperties = SetSerialNumber.getSerializableProperties();
        }
        return this.scriptProperties;
    }

    public static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
