/*
 * Describes the ShortcutLoc step to JavaBeans introspection. The descriptor ties ShortcutLoc to
 * its designer customizer class, and the script properties are ShortcutLoc's serializable names,
 * including the four per-platform titles. Class objects and the name array are resolved on first
 * use and kept in static fields.
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class ShortcutLocBeanInfo extends SimpleScriptBeanInfo {

  // member variables section

  public static String[] scriptProperties;
  public static Class shortcutLocClass;
  public static Class sShortcutLocClass;


  // public method section

  public BeanDescriptor getBeanDescriptor() {

    return new BeanDescriptor(shortcutLocClass != null ? shortcutLocClass : (shortcutLocClass = classForName("com.zerog.ia.installer.steps.ShortcutLoc")), sShortcutLocClass != null ? sShortcutLocClass : (sShortcutLocClass = classForName("com.zerog.ia.designer.customizers.SShortcutLoc")));
  }

  public String[] getScriptProperties() {

    if (scriptProperties == null) {
      scriptProperties = ShortcutLoc.getSerializableProperties();
    }
    return scriptProperties;
  }

  public static Class classForName(String name) {

    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException classnotfoundexception) {
      // A missing class becomes NoClassDefFoundError, an unchecked Error.
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }
}
