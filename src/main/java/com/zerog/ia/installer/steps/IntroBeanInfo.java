/*
 * Supplies JavaBeans metadata for the Intro step. The bean descriptor links Intro to its designer
 * customizer class, and the script property list is taken from Intro.getSerializableProperties.
 * Class objects are resolved by name on first use and cached in static fields.
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class IntroBeanInfo extends SimpleScriptBeanInfo {

  // member variables section

  public static String[] scriptProperties;
  public static Class introClass;
  public static Class sIntroClass;


  // public method section

  public BeanDescriptor getBeanDescriptor() {

    return new BeanDescriptor(introClass != null ? introClass : (introClass = classForName("com.zerog.ia.installer.steps.Intro")), sIntroClass != null ? sIntroClass : (sIntroClass = classForName("com.zerog.ia.designer.customizers.SIntro")));
  }

  public String[] getScriptProperties() {

    if (scriptProperties == null) {
      scriptProperties = Intro.getSerializableProperties();
    }
    return scriptProperties;
  }

  public static Class classForName(String name) {

    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException classnotfoundexception) {
      // Turns a missing class into an Error, so callers need no checked-exception handling.
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }
}
