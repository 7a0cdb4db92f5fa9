/*
 * Describes the ChooseInstallSet step to JavaBeans tooling. getBeanDescriptor pairs the step class
 * with its designer customizer class. Both are looked up by name on the first call and then kept
 * in static fields. getScriptProperties hands out the step's serializable property names.
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class ChooseInstallSetBeanInfo extends SimpleScriptBeanInfo {

// Static
    public static String[] scriptProperties;
    private static Class chooseInstallSetClass;
    private static Class sChooseInstallSetClass;

/** Bean Methods */
    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor((this.chooseInstallSetClass != null) ? this.chooseInstallSetClass : (this.chooseInstallSetClass = classForName("com.zerog.ia.installer.steps.ChooseInstallSet")), 
            (this.sChooseInstallSetClass != null) ? this.sChooseInstallSetClass : (this.sChooseInstallSetClass = classForName("com.zerog.ia.designer.customizers.SChooseInstallSet")));
    }

    public String[] getScriptProperties() {
        if (scriptProperties == null) {
            // The array is filled once from the step's static list. Later calls return this same
            // array, so a change any caller makes to it is seen by every later caller.
            scriptProperties = ChooseInstallSet.getSerializableProperties();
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
