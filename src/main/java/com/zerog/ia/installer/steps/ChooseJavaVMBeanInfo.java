/*
 * Gives JavaBeans tooling the descriptor and script properties for the ChooseJavaVM step. The bean
 * class and the customizer class are resolved by name when first needed and cached in static
 * fields shared by all instances. The property list is taken once from ChooseJavaVM's static
 * method.
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class ChooseJavaVMBeanInfo extends SimpleScriptBeanInfo {

// Static
    public static String[] scriptProperties;
    private static Class chooseJavaVMClass;
    private static Class sChooseJavaVMClass;

/** Bean Methods */
    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor((this.chooseJavaVMClass != null) ? this.chooseJavaVMClass : (this.chooseJavaVMClass = classForName("com.zerog.ia.installer.steps.ChooseJavaVM")), 
            (this.sChooseJavaVMClass != null) ? this.sChooseJavaVMClass : (this.sChooseJavaVMClass = classForName("com.zerog.ia.designer.customizers.SChooseJavaVM")));
    }

    public String[] getScriptProperties() {
        if (scriptProperties == null) {
            scriptProperties = ChooseJavaVM.getSerializableProperties();
        }
        return scriptProperties;
    }

/** Utility */
    private static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            // A missing class comes out as an unchecked Error, so getBeanDescriptor needs no
            // throws clause.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
