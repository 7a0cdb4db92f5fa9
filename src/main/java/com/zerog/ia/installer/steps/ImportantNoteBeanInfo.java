/*
 * Supplies the BeanInfo for the ImportantNote step. It pairs that step class with its designer
 * customizer, resolving each by name only while its static cache field is still null. It also
 * returns the names of the step's properties that are written into scripts.
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class ImportantNoteBeanInfo extends SimpleScriptBeanInfo {

// Static
    public static String[] scriptProperties;
    private static Class importantNoteClass;
    private static Class sImportantNoteClass;

// Constructors
    public ImportantNoteBeanInfo() {
    }

/** BeanInfo Methods */
    public BeanDescriptor getBeanDescriptor() {
        // The arguments are evaluated left to right, so the step class is resolved before the
        // customizer. If either lookup fails, the NoClassDefFoundError escapes and no descriptor
        // is built. A class already cached by then stays cached.
        return new BeanDescriptor((this.importantNoteClass != null) ? this.importantNoteClass : (this.importantNoteClass = classForName("com.zerog.ia.installer.steps.ImportantNote")), 
            (this.sImportantNoteClass != null) ? this.sImportantNoteClass : (this.sImportantNoteClass = classForName("com.zerog.ia.designer.customizers.SImportantNote")));
    }

    /**
    * Returns a list of properties that are to be serialized into scripts.
    */
    public String[] getScriptProperties() {
        // The list is fetched only while this field is null. Because the field is public and
        // static, assigning null to it from anywhere forces a fresh fetch on the next call.
        if (scriptProperties == null) {
            scriptProperties = ImportantNote.getSerializableProperties();
        }
        return scriptProperties;
    }

/* -------------------- Utility and Static Methods -------------------- */
    private static Class classForName(String name) {
        try{
            return Class.forName(name);
        }
        catch (ClassNotFoundException exception){
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }
}
