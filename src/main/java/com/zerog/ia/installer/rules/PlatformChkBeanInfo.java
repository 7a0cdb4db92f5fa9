package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

/**
 * Provides implementations of methods for beaninfo methods.
 */
public class PlatformChkBeanInfo extends SimpleScriptBeanInfo {
    public static String[] scriptProperties;
    public static Class beanClass = null;
    public static Class customizerClass = null;

    /**
     * BeanInfo subclass to define the Bean customizer.
     *
     * @return BeanDescriptor instance defining the Bean's customizers.
     */
    public BeanDescriptor getBeanDescriptor() {
        // The first call resolves both classes by name; later calls reuse the cached Class
        // objects.
        return (new BeanDescriptor(
                ((beanClass == null) ? (beanClass = loadClass("com.zerog.ia.installer.rules.PlatformChk")) : beanClass),
                ((customizerClass == null) ? (customizerClass = loadClass("com.zerog.ia.designer.customizers.RPlatformChk")) : customizerClass)));
    }

    /**
     * BeanInfo subclass to define the final serializable properties of this Bean.
     */
    public String[] getScriptProperties() {
        // Filled from PlatformChk on the first call only. All callers then share that one array,
        // so modifying it changes it everywhere.
        if (scriptProperties == null)
            scriptProperties = com.zerog.ia.installer.rules.PlatformChk.getSerializableProperties();
        return scriptProperties;
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so a missing class fails without a
     * checked exception.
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
