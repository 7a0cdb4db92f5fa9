/*
 * Describes MakeExecutable as a bean. getBeanDescriptor pairs MakeExecutable with the
 * AMakeExecutable customizer; both are loaded by name on first use and cached in static fields.
 * getScriptProperties returns MakeExecutable's serializable property list, fetched once and
 * cached.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class MakeExecutableBeanInfo extends SimpleScriptBeanInfo {
    public static String[] scriptProperties;
    public static Class makeExecutableClass;
    public static Class aMakeExecutableClass;

    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(makeExecutableClass != null ? makeExecutableClass : (makeExecutableClass = loadClass("com.zerog.ia.installer.actions.MakeExecutable")), aMakeExecutableClass != null ? aMakeExecutableClass : (aMakeExecutableClass = loadClass("com.zerog.ia.designer.customizers.AMakeExecutable")));
    }

    public String[] getScriptProperties() {
        // Filled on the first call; every later caller receives the same shared array, so changing
        // it affects all of them.
        if (scriptProperties == null) {
            scriptProperties = MakeExecutable.getSerializableProperties();
        }

        return scriptProperties;
    }

    /**
     * ClassNotFoundException is rethrown as NoClassDefFoundError, so callers get an unchecked
     * Error.
     */
    public static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exception) {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }
}
