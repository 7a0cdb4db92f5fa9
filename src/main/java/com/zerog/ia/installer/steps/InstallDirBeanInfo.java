/*
 * Supplies JavaBeans metadata for the InstallDir step. It pairs InstallDir with its customizer
 * class through lazily cached name lookups, and it reports which properties go into scripts.
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class InstallDirBeanInfo extends SimpleScriptBeanInfo {

// Static
    public static String[] scriptProperties;
    private static Class installDirClass;
    private static Class sInstallDirClass;

/** Bean Methods */
    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor((this.installDirClass != null) ? this.installDirClass : (this.installDirClass = classForName("com.zerog.ia.installer.steps.InstallDir")), 
            (this.sInstallDirClass != null) ? this.sInstallDirClass : (this.sInstallDirClass = classForName("com.zerog.ia.designer.customizers.SInstallDir")));
    }

    public String[] getScriptProperties() {
        if (scriptProperties == null) {
            // The list comes from the base Step class, because InstallDir declares no
            // getSerializableProperties of its own. The customizer class, by contrast, is specific
            // to InstallDir.
            scriptProperties = Step.getSerializableProperties();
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
