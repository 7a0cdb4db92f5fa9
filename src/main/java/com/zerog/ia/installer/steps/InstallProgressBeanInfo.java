/*
 * Describes the InstallProgress step to JavaBeans introspection. getBeanDescriptor pairs the step
 * class with its designer customizer class, and getScriptProperties exposes the step's
 * serializable property names. Both Class objects are resolved by name on first use and cached in
 * static fields.
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class InstallProgressBeanInfo extends SimpleScriptBeanInfo {

  // member variables section

  public static String[] scriptProperties;
  public static Class installProgressClass;
  public static Class sInstallProgressClass;


  // public method section

  public BeanDescriptor getBeanDescriptor() {

    // Each class is looked up on the first call and then reused; a missing class surfaces as
    // NoClassDefFoundError from classForName.
    return new BeanDescriptor(installProgressClass != null ? installProgressClass : (installProgressClass = classForName("com.zerog.ia.installer.steps.InstallProgress")), sInstallProgressClass != null ? sInstallProgressClass : (sInstallProgressClass = classForName("com.zerog.ia.designer.customizers.SInstallProgress")));
  }

  public String[] getScriptProperties() {

    // Fetched once from InstallProgress; later calls return the same array.
    if (scriptProperties == null) {
      scriptProperties = InstallProgress.getSerializableProperties();
    }
    return scriptProperties;
  }

  public static Class classForName(String name) {

    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException classnotfoundexception) {
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }
}
