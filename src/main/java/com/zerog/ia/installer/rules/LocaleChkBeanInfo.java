package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

/**
 * Provides implementations of methods for beaninfo methods.
 */
public class LocaleChkBeanInfo extends SimpleScriptBeanInfo {
    public static String[] scriptProperties;
    public static Class beanClass = null;
    public static Class customizerClass = null;

    /**
     * BeanInfo subclass to define the Bean customizer.
     *
     * @return BeanDescriptor instance defining the Bean's customizers.
     */
    public BeanDescriptor getBeanDescriptor() {
        // Looks up the rule and customizer classes by name on first use and caches them for later
        // calls.
        return (new BeanDescriptor(
                ((beanClass == null) ? (beanClass = loadClass("com.zerog.ia.installer.rules.LocaleChk")) : beanClass),
                ((customizerClass == null) ? (customizerClass = loadClass("com.zerog.ia.designer.customizers.RLocaleChk")) : customizerClass)));
    }

    /**
     * BeanInfo subclass to define the final serializable properties of this Bean.
     */
    public String[] getScriptProperties() {
        // Fetched from LocaleChk once and then returned as the same shared array, so a change made
        // by one caller is seen by all.
        if (scriptProperties == null)
            scriptProperties = com.zerog.ia.installer.rules.LocaleChk.getSerializableProperties();
        return scriptProperties;
    }

    /**
     * A missing class surfaces as NoClassDefFoundError, an unchecked Error, rather than a checked
     * exception.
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
