package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

/**
 * Provides implementations of methods for beaninfo methods.
 */
public class FileChkBeanInfo extends SimpleScriptBeanInfo {
    public static String[] scriptProperties;
    public static Class beanClass = null;
    public static Class customizerClass = null;

    /**
     * BeanInfo subclass to define the Bean customizer.
     *
     * @return BeanDescriptor instance defining the Bean's customizers.
     */
    public BeanDescriptor getBeanDescriptor() {
        // Both classes are loaded lazily by name and kept in static fields after the first call.
        return (new BeanDescriptor(
                ((beanClass == null) ? (beanClass = loadClass("com.zerog.ia.installer.rules.FileChk")) : beanClass),
                ((customizerClass == null) ? (customizerClass = loadClass("com.zerog.ia.designer.customizers.RFileChk")) : customizerClass)));
    }

    /**
     * BeanInfo subclass to define the final serializable properties of this Bean.
     */
    public String[] getScriptProperties() {
        // Taken from FileChk once and then reused. Every caller receives the same array instance,
        // so edits are visible to all.
        if (scriptProperties == null)
            scriptProperties = com.zerog.ia.installer.rules.FileChk.getSerializableProperties();
        return scriptProperties;
    }

    /**
     * Converts ClassNotFoundException into the unchecked NoClassDefFoundError so callers need no
     * throws clause.
     */
    public static Class loadClass(String className) {
        Class loadedClass = null;
        try {
            loadedClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return loadedClass;
    }
}
