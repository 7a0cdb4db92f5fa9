/*
 * Provides JavaBeans metadata for the InstallComplete step. It builds a descriptor from the step
 * class and its customizer, both found by name and cached statically after the first lookup. It
 * lists the step's script properties, fetched once and reused.
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class InstallCompleteBeanInfo extends SimpleScriptBeanInfo {

// Static
    public static String[] scriptProperties;
    private static Class installCompleteClass;
    private static Class sInstallCompleteClass;

/** Bean Methods */
    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor((this.installCompleteClass != null) ? this.installCompleteClass : (this.installCompleteClass = classForName("com.zerog.ia.installer.steps.InstallComplete")), 
            (this.sInstallCompleteClass != null) ? this.sInstallCompleteClass : (this.sInstallCompleteClass = classForName("com.zerog.ia.designer.customizers.SInstallComplete")));
    }

    public String[] getScriptProperties() {
        if (scriptProperties == null) {
            // InstallComplete.getSerializableProperties is called only while the cache is empty,
            // so every BeanInfo instance ends up returning one shared array.
            scriptProperties = InstallComplete.getSerializableProperties();
        }
        return scriptProperties;
    }

/** Utility */
    private static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
