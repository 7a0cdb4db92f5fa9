package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

/**
 * Describes the Exec action to the bean framework together with its designer customizer.
 */
public class ExecBeanInfo extends SimpleScriptBeanInfo {

/**
 * Returns a BeanDescriptor providing overall information about the
 * Exec action.  This method is called automatically by the
 * Java BeansTM architecture.
 *
 * @return a BeanDescriptor providing overall information about the
 * Exec action.
 */
public BeanDescriptor getBeanDescriptor() {
	// Loads and caches both classes on the first call. A missing class raises
	// NoClassDefFoundError.
	return new BeanDescriptor(execActionClass == null ? execActionClass = loadClass("com.zerog.ia.installer.actions.Exec") : execActionClass, execCustomizerClass == null ? execCustomizerClass = loadClass("com.zerog.ia.designer.customizers.AExec") : execCustomizerClass);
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
static Class execActionClass = null;
static Class execCustomizerClass = null;
}
