/*
 * Describes InstallUninstaller as a bean. getBeanDescriptor pairs the action class with the
 * AInstallUninstaller customizer; both classes are loaded by name on first use and cached in
 * static fields. getScriptProperties returns InstallUninstaller's serializable property list,
 * fetched on the first call and cached.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class InstallUninstallerBeanInfo extends SimpleScriptBeanInfo {
    public static String[] scriptProperties;
    public static Class installUninstallerClass;
    public static Class aInstallUninstallerClass;

    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(installUninstallerClass != null ? installUninstallerClass : (installUninstallerClass = loadClass("com.zerog.ia.installer.actions.InstallUninstaller")), aInstallUninstallerClass != null ? aInstallUninstallerClass : (aInstallUninstallerClass = loadClass("com.zerog.ia.designer.customizers.AInstallUninstaller")));
    }

    public String[] getScriptProperties() {
        // The cached array is shared, and the same reference is returned to every caller, so
        // changing it affects later callers.
        if (scriptProperties == null) {
            scriptProperties = InstallUninstaller.getSerializableProperties();
        }

        return scriptProperties;
    }

    /**
     * A missing class surfaces as NoClassDefFoundError rather than a checked exception.
     */
    public static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exception) {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }
}
