package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

/**
 * Describes DumpDebugInfo for the designer with the ADumpDebugInfo customizer and its scriptable
 * properties.
 */
public class DumpDebugInfoBeanInfo extends SimpleScriptBeanInfo {
    /**
     * Filled on the first getScriptProperties call and shared by all instances after that.
     */
    public static String[] scriptProperties = null;
    public static Class class$Lcom$zerog$ia$installer$actions$DumpDebugInfo;
    public static Class class$Lcom$zerog$ia$designer$customizers$ADumpDebugInfo;

    public DumpDebugInfoBeanInfo() {
    }

    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(class$Lcom$zerog$ia$installer$actions$DumpDebugInfo != null?class$Lcom$zerog$ia$installer$actions$DumpDebugInfo:(class$Lcom$zerog$ia$installer$actions$DumpDebugInfo = class$("com.zerog.ia.installer.actions.DumpDebugInfo")), class$Lcom$zerog$ia$designer$customizers$ADumpDebugInfo != null?class$Lcom$zerog$ia$designer$customizers$ADumpDebugInfo:(class$Lcom$zerog$ia$designer$customizers$ADumpDebugInfo = class$("com.zerog.ia.designer.customizers.ADumpDebugInfo")));
    }

    public String[] getScriptProperties() {
        if (scriptProperties == null) {
            // The same list DumpDebugInfo persists, so script and saved properties match.
            scriptProperties = DumpDebugInfo.getSerializableProperties();
        }

        return scriptProperties;
    }

    public static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
