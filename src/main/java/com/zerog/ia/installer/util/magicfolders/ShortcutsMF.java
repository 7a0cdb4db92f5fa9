package com.zerog.ia.installer.util.magicfolders;

import unnamed.AppFlags;

/**
 * Default shortcut, alias or link folder of each platform: a base magic folder and a sub-path.
 */
public class ShortcutsMF extends MagicFolder
{
	public MagicFolder macMagicFolder;
	public String macMagicFolderPath;
	public MagicFolder solarisMagicFolder;
	public String solarisMagicFolderPath;

	public static String[] getSerializableProperties()
	{
		return new String[] { "macMagicFolder", "macMagicFolderPath", "solarisMagicFolder", "solarisMagicFolderPath" };
	}

	public MagicFolder getMacMagicFolder()
	{
		return macMagicFolder;
	}

	public void setMacMagicFolder(MagicFolder macMagicFolder)
	{
		this.macMagicFolder = macMagicFolder;
		path = null;
	}

	public String getMacMagicFolderPath()
	{
		return macMagicFolderPath;
	}

	public void setMacMagicFolderPath(String macMagicFolderPath)
	{
		this.macMagicFolderPath = macMagicFolderPath;
		path = null;
	}

	public MagicFolder getSolarisMagicFolder()
	{
		return solarisMagicFolder;
	}

	public void setSolarisMagicFolder(MagicFolder solarisMagicFolder)
	{
		this.solarisMagicFolder = solarisMagicFolder;
		path = null;
	}

	public String getSolarisMagicFolderPath()
	{
		return solarisMagicFolderPath;
	}

	public void setSolarisMagicFolderPath(String solarisMagicFolderPath)
	{
		this.solarisMagicFolderPath = solarisMagicFolderPath;
		path = null;
	}

	/**
	 * Mac OS uses its own base folder and sub-path; every other platform the Unix ones.
	 */
	public void initPath()
	{
		path = AppFlags.isMacOS ? join(macMagicFolder.getPath(), macMagicFolderPath) : join(solarisMagicFolder.getPath(), solarisMagicFolderPath);
	}
}
