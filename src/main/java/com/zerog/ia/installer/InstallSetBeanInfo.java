/*
 * Gives InstallSet its script property names, fetched once and cached in a static field.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

public class InstallSetBeanInfo extends SimpleScriptBeanInfo {
	public static String[] scriptProperties;

	public String[] getScriptProperties() {
		if (scriptProperties==null) scriptProperties= InstallSet.getSerializableProperties();
		return scriptProperties;
	}

}
