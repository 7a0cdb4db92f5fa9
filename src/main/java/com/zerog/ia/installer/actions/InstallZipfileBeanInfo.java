/*
 * Describes InstallZipfile as a bean. getBeanDescriptor pairs InstallZipfile with the
 * AInstallZipfile customizer; both are loaded by name on first use and cached in static fields.
 * getScriptProperties returns InstallZipfile's serializable property list, fetched once and
 * cached.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class InstallZipfileBeanInfo extends SimpleScriptBeanInfo {
    public static String[] scriptProperties;
    public static Class installZipfileClass;
    public static Class aInstallZipfileClass;

    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(installZipfileClass != null ? installZipfileClass : (installZipfileClass = loadClass("com.zerog.ia.installer.actions.InstallZipfile")), aInstallZipfileClass != null ? aInstallZipfileClass : (aInstallZipfileClass = loadClass("com.zerog.ia.designer.customizers.AInstallZipfile")));
    }

    public String[] getScriptProperties() {
        // Computed on the first call; later calls get the same shared array, so changing it
        // affects every caller.
        if (scriptProperties == null) {
            scriptProperties = InstallZipfile.getSerializableProperties();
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
