package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

/**
 * Describes the ExecFile action to the bean framework together with its designer customizer.
 */
public class ExecFileBeanInfo extends SimpleScriptBeanInfo {

/**
 * Returns a BeanDescriptor providing overall information about the
 * ExecFile action.  This method is called automatically by the
 * Java BeansTM architecture.
 *
 * @return a BeanDescriptor providing overall information about the
 * ExecFile action.
 */
public BeanDescriptor getBeanDescriptor() {
	// Loads and caches both classes on the first call. A missing class raises
	// NoClassDefFoundError.
	return new BeanDescriptor(execFileActionClass == null ? execFileActionClass = loadClass("com.zerog.ia.installer.actions.ExecFile") : execFileActionClass, execFileCustomizerClass == null ? execFileCustomizerClass = loadClass("com.zerog.ia.designer.customizers.AExecFile") : execFileCustomizerClass);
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
	public String[] getScriptProperties() {
		// Filled once from ExecFile and kept in a public static field. The same array is returned
		// to every caller, so changes to it are seen by all of them.
		if (scriptProperties == null) {
			scriptProperties = ExecFile.getSerializableProperties();
		}
		return scriptProperties;
	}
// for forName
static Class execFileActionClass = null;
static Class execFileCustomizerClass = null;
public static String[] scriptProperties;
}
