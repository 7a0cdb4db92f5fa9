/*
 * Supplies JavaBeans property descriptors for GhostDirectory, one per name in its serializable
 * property list. The descriptors are built on the first call and cached in the inherited
 * propertyDescriptors field. destinationFolder is wired by hand to the MagicFolder setter, because
 * GhostDirectory also has an int overload of setDestinationFolder. Any property that fails
 * introspection is logged, and its array slot stays null.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

public class GhostDirectoryBeanInfo extends SimpleScriptBeanInfo {
    public static String[] scriptProperties;
    private static Class ghostDirectoryClass;
    private static Class magicFolderClass;

    /**
     * The name list is fetched once and kept in a static field, so every instance shares it.
     */
    public String[] getScriptProperties() {
        if (scriptProperties == null)
            scriptProperties = GhostDirectory.getSerializableProperties();
        return scriptProperties;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        if (propertyDescriptors == null) {
            Class bc = getBeanClass();
            String[] scriptProps = getScriptProperties();
            int propsLen = 0;

            // When the name list is null, no array is built and null is returned.
            if (scriptProps != null) {
                propsLen = scriptProps.length;
                propertyDescriptors = new PropertyDescriptor[propsLen];

                for (int i = 0; i < propsLen; i++) {

                    if (scriptProps[i].equals("destinationFolder")) {
                        Method getter = null;
                        Method setter = null;
                        try {
                            // Names the getter and setter explicitly so the MagicFolder overload
                            // of setDestinationFolder is chosen, not the int one.
                            getter = (ghostDirectoryClass == null ? (ghostDirectoryClass = loadClass("com.zerog.ia.installer.GhostDirectory")) : ghostDirectoryClass).getMethod("getDestinationFolder");
                            setter = (ghostDirectoryClass == null ? (ghostDirectoryClass = loadClass("com.zerog.ia.installer.GhostDirectory")) : ghostDirectoryClass).getMethod("setDestinationFolder", new Class[]{magicFolderClass == null ? (magicFolderClass = loadClass("com.zerog.ia.installer.util.magicfolders.MagicFolder")) : magicFolderClass});
                            propertyDescriptors[i] = new PropertyDescriptor("destinationFolder", getter, setter);
                        } catch (Exception e) {
                            // Prints whichever accessor was found before the failure; a null shows
                            // which lookup failed. The slot stays null.
                            System.err.println("getter = " + getter);
                            System.err.println("setter = " + setter);
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            propertyDescriptors[i] = new PropertyDescriptor(scriptProps[i], bc);
                        } catch (IntrospectionException e) {
                            // An introspection failure is treated as non-fatal: the slot stays
                            // null and the loop goes on.
                            System.err.println(e.getMessage() + " in " + bc + " Not fatal. Continuing.");
                        }
                    }

                }
            }
        }
        return propertyDescriptors;
    }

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
