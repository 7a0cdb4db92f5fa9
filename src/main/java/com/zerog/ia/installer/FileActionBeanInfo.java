/*
 * Returns FileAction's serializable property names as script properties, fetching them once into a
 * shared static array.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

public class FileActionBeanInfo extends SimpleScriptBeanInfo
{

	public FileActionBeanInfo()
	{
	}

	public String[] getScriptProperties()
	{
		if (scriptProperties == null)
		{
			scriptProperties = FileAction.getSerializableProperties();
		}
		return scriptProperties;
	}

	public static String scriptProperties[];
}
