/*
 * Gives Installer its script property names, fetched once and cached in a static field.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

public class InstallerBeanInfo extends SimpleScriptBeanInfo {
	public static String[] scriptProperties;

	public String[] getScriptProperties() {
		if (scriptProperties==null) scriptProperties= Installer.getSerializableProperties();
		return scriptProperties;
	}

}
