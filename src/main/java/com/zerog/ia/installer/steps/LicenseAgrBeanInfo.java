/*
 * Gives JavaBeans metadata for the LicenseAgr step. It pairs the step with its designer customizer
 * class and exposes LicenseAgr's serializable property names as script properties. Both Class
 * objects and the property array are looked up once and cached in static fields shared by all
 * instances.
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class LicenseAgrBeanInfo extends SimpleScriptBeanInfo {
  public static String[] scriptProperties;
  public static Class licenseAgrClass;
  public static Class sLicenseAgrClass;
  
  public BeanDescriptor getBeanDescriptor() {
    return new BeanDescriptor((licenseAgrClass != null) ? licenseAgrClass : (licenseAgrClass = classForName("com.zerog.ia.installer.steps.LicenseAgr")), (sLicenseAgrClass != null) ? sLicenseAgrClass : (sLicenseAgrClass = classForName("com.zerog.ia.designer.customizers.SLicenseAgr")));
  }
  
  public String[] getScriptProperties() {
    // Without braces, only the assignment is conditional; the return always runs.
    if (scriptProperties == null)
      scriptProperties = LicenseAgr.getSerializableProperties(); 
    return scriptProperties;
  }
  
  public static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException classNotFoundException) {
      throw new NoClassDefFoundError(classNotFoundException.getMessage());
    } 
  }
}
