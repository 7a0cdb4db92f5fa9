package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

/**
 * Provides implementations of methods for beaninfo methods.
 */
public class DateChkBeanInfo extends SimpleScriptBeanInfo {
    public static String[] scriptProperties;
    public static Class beanClass = null;
    public static Class customizerClass = null;

    /**
     * BeanInfo subclass to define the Bean customizer.
     *
     * @return BeanDescriptor instance defining the Bean's customizers.
     */
    public BeanDescriptor getBeanDescriptor() {
        // Resolved by name on first use and then cached. If either class is missing,
        // NoClassDefFoundError is raised here.
        return (new BeanDescriptor(
                ((beanClass == null) ? (beanClass = loadClass("com.zerog.ia.installer.rules.DateChk")) : beanClass),
                ((customizerClass == null) ? (customizerClass = loadClass("com.zerog.ia.designer.customizers.RDateChk")) : customizerClass)));
    }

    /**
     * BeanInfo subclass to define the final serializable properties of this Bean.
     */
    public String[] getScriptProperties() {
        // Built once and shared by every instance. Callers all get the same array, so changing it
        // affects them all.
        if (scriptProperties == null)
            scriptProperties = com.zerog.ia.installer.rules.DateChk.getSerializableProperties();
        return scriptProperties;
    }

    /**
     * A missing class becomes NoClassDefFoundError, which is unchecked, so callers need not catch
     * it.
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
