package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

/**
 * Describes the EditVariableTable action to the bean framework and pairs it with its designer
 * customizer class.
 */
public class EditVariableTableBeanInfo extends SimpleScriptBeanInfo {

/**
 * Returns a BeanDescriptor providing overall information about the
 * EditVariableTable action.  This method is called automatically by the
 * Java BeansTM architecture.
 *
 * @return a BeanDescriptor providing overall information about the
 * EditVariableTable action.
 */
public BeanDescriptor getBeanDescriptor() {
	// Both classes are loaded on the first call and cached in the static fields below. A missing
	// class raises NoClassDefFoundError instead of returning null.
	return new BeanDescriptor(editVariableTableActionClass == null ? editVariableTableActionClass = loadClass("com.zerog.ia.installer.actions.EditVariableTable") : editVariableTableActionClass, editVariableTableCustomizerClass == null ? editVariableTableCustomizerClass = loadClass("com.zerog.ia.designer.customizers.AEditVariableTable") : editVariableTableCustomizerClass);
}

/**
 * Returns a Class object corresponding to the class with the string
 * name = String <name>.  In case of failure, this method throws an
 * error which can be caught as NoClassDefFoundError.
 */
static private Class loadClass(String name) {
	try {
		return Class.forName(name);
	} catch(ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
// for forName
static Class editVariableTableActionClass = null;
static Class editVariableTableCustomizerClass = null;
}
