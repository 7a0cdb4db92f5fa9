package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

/**
 * Describes the EditEnvironment action to the bean framework and pairs it with its designer
 * customizer.
 */
public class EditEnvironmentBeanInfo extends SimpleScriptBeanInfo {

/**
 * Returns a BeanDescriptor providing overall information about the
 * EditEnvironment action.  This method is called automatically by the
 * Java BeansTM architecture.
 *
 * @return a BeanDescriptor providing overall information about the
 * EditEnvironment action.
 */
public BeanDescriptor getBeanDescriptor() {
	// Both classes are loaded on the first call and cached in the static fields below. A missing
	// class raises NoClassDefFoundError instead of returning null.
	return new BeanDescriptor(editEnvironmentActionClass == null ? editEnvironmentActionClass = loadClass("com.zerog.ia.installer.actions.EditEnvironment") : editEnvironmentActionClass, editEnvironmentCustomizerClass == null ? editEnvironmentCustomizerClass = loadClass("com.zerog.ia.designer.customizers.AEditEnvironment") : editEnvironmentCustomizerClass);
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
static Class editEnvironmentActionClass = null;
static Class editEnvironmentCustomizerClass = null;
}
