/*
 * Supplies the JavaBeans descriptor for DumpDebugInfo, pairing it with the ADumpDebugInfo
 * customizer, and reports which properties scripts may set. Both classes are resolved by name on
 * the first request and cached statically. The script property list is taken once from
 * DumpDebugInfo.getSerializableProperties.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class DumpDebugInfoBeanInfo extends SimpleScriptBeanInfo {
    public static String[] scriptProperties = null;
    public static Class dumpDebugInfoClass;
    public static Class aDumpDebugInfoClass;

    public DumpDebugInfoBeanInfo() {
    }

    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(dumpDebugInfoClass != null?dumpDebugInfoClass:(dumpDebugInfoClass = loadClass("com.zerog.ia.installer.actions.DumpDebugInfo")), aDumpDebugInfoClass != null?aDumpDebugInfoClass:(aDumpDebugInfoClass = loadClass("com.zerog.ia.designer.customizers.ADumpDebugInfo")));
    }

    public String[] getScriptProperties() {
        // Computed lazily on the first call; every later call returns the same shared array, so a
        // change to it is seen by all callers.
        if (scriptProperties == null) {
            scriptProperties = DumpDebugInfo.getSerializableProperties();
        }

        return scriptProperties;
    }

    public static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
