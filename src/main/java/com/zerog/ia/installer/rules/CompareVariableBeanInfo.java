/*
 * Supplies the JavaBeans descriptor that pairs the CompareVariable rule with its designer
 * customizer, loading both classes by name on first use and caching them in static fields.
 */
package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

/**
 * Provides implementations of methods for beaninfo methods.
 */
public class CompareVariableBeanInfo extends SimpleScriptBeanInfo {
    public static Class beanClass = null;
    public static Class customizerClass = null;

    /**
     * BeanInfo subclass to define the Bean customizer.
     *
     * @return BeanDescriptor instance defining the Bean's customizers.
     */
    public BeanDescriptor getBeanDescriptor() {
        // Each class is loaded only while its cached field is null, so later calls reuse the same
        // Class objects.
        return (new BeanDescriptor(
                ((beanClass == null) ? (beanClass = loadClass("com.zerog.ia.installer.rules.CompareVariable")) : beanClass),
                ((customizerClass == null) ? (customizerClass = loadClass("com.zerog.ia.designer.customizers.RCompareVariable")) : customizerClass)));
    }

    /**
     * A ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked Error, so callers
     * need no checked-exception handling.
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
