package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

/**
 * Pairs CustomAction with its designer customizer, ACustomAction.
 */
public class CustomActionBeanInfo extends SimpleScriptBeanInfo {
    public static Class class$Lcom$zerog$ia$installer$actions$CustomAction;
    public static Class class$Lcom$zerog$ia$designer$customizers$ACustomAction;

    public CustomActionBeanInfo() {
    }

    public BeanDescriptor getBeanDescriptor() {
        // Both classes are looked up by name once and cached. A missing class surfaces as
        // NoClassDefFoundError.
        return new BeanDescriptor(class$Lcom$zerog$ia$installer$actions$CustomAction != null?class$Lcom$zerog$ia$installer$actions$CustomAction:(class$Lcom$zerog$ia$installer$actions$CustomAction = class$("com.zerog.ia.installer.actions.CustomAction")), class$Lcom$zerog$ia$designer$customizers$ACustomAction != null?class$Lcom$zerog$ia$designer$customizers$ACustomAction:(class$Lcom$zerog$ia$designer$customizers$ACustomAction = class$("com.zerog.ia.designer.customizers.ACustomAction")));
    }

    public static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
