/*
 * Supplies the JavaBeans descriptor for CustomAction, pairing it with its customizer class
 * ACustomAction through BeanDescriptor(beanClass, customizerClass). Both classes are looked up by
 * name on the first request and cached in static fields; loadClass turns a missing class into
 * NoClassDefFoundError.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class CustomActionBeanInfo extends SimpleScriptBeanInfo {
    public static Class customActionClass;
    public static Class aCustomActionClass;

    public CustomActionBeanInfo() {
    }

    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(customActionClass != null?customActionClass:(customActionClass = loadClass("com.zerog.ia.installer.actions.CustomAction")), aCustomActionClass != null?aCustomActionClass:(aCustomActionClass = loadClass("com.zerog.ia.designer.customizers.ACustomAction")));
    }

    public static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
