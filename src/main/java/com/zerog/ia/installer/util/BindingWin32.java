package com.zerog.ia.installer.util;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.ScriptObject;

import unnamed.ReferenceRegistry;

/**
 * Windows icon binding of a launcher or shortcut: path and name of the 32x32 and 16x16 GIFs. A
 * null name means no icon.
 */
public class BindingWin32 implements ScriptObject
{
	public String largeIconPath;
	public String largeIconName;
	public String smallIconPath;
	public String smallIconName;
	public transient Installer installer;
	public transient String referenceName;

	public static String[] getSerializableProperties()
	{
		return new String[] { "largeIconPath", "largeIconName", "smallIconPath", "smallIconName" };
	}

	public BindingWin32()
	{
	}

	public BindingWin32(String largeIconPath, String largeIconName, String smallIconPath, String smallIconName)
	{
		this.largeIconPath = largeIconPath;
		this.largeIconName = largeIconName;
		this.smallIconPath = smallIconPath;
		this.smallIconName = smallIconName;
	}

	public void setInstaller(Installer i)
	{
		installer = i;
	}

	/**
	 * Registers the binding in the installer's ReferenceRegistry under this name or the free name
	 * the registry gives instead.
	 */
	public void setReferenceName(String newName)
	{
		ReferenceRegistry registry = installer.getReferenceRegistry();
		if (referenceName != null && registry.lookup(referenceName) == this)
			registry.remove(referenceName);
		referenceName = registry.register(newName, this);
	}

	public String getReferenceName()
	{
		return referenceName;
	}

	public String getLargeIconPath()
	{
		return largeIconPath;
	}

	public void setLargeIconPath(String largeIconPath)
	{
		this.largeIconPath = largeIconPath;
	}

	public String getLargeIconName()
	{
		return largeIconName;
	}

	public void setLargeIconName(String largeIconName)
	{
		this.largeIconName = largeIconName;
	}

	public String getSmallIconPath()
	{
		return smallIconPath;
	}

	public void setSmallIconPath(String smallIconPath)
	{
		this.smallIconPath = smallIconPath;
	}

	public String getSmallIconName()
	{
		return smallIconName;
	}

	public void setSmallIconName(String smallIconName)
	{
		this.smallIconName = smallIconName;
	}
}
