package com.zerog.ia.installer.util.magicfolders;

/**
 * Default shortcut, alias or link folder of each platform: a base magic folder and a sub-path.
 */
public class ShortcutsMF extends MagicFolder
{
	public MagicFolder macMagicFolder;
	public String macMagicFolderPath;
	public MagicFolder solarisMagicFolder;
	public String solarisMagicFolderPath;

	public MagicFolder getMacMagicFolder()
	{
		return macMagicFolder;
	}

	public void setMacMagicFolder(MagicFolder macMagicFolder)
	{
		this.macMagicFolder = macMagicFolder;
	}

	public String getMacMagicFolderPath()
	{
		return macMagicFolderPath;
	}

	public void setMacMagicFolderPath(String macMagicFolderPath)
	{
		this.macMagicFolderPath = macMagicFolderPath;
	}

	public MagicFolder getSolarisMagicFolder()
	{
		return solarisMagicFolder;
	}

	public void setSolarisMagicFolder(MagicFolder solarisMagicFolder)
	{
		this.solarisMagicFolder = solarisMagicFolder;
	}

	public String getSolarisMagicFolderPath()
	{
		return solarisMagicFolderPath;
	}

	public void setSolarisMagicFolderPath(String solarisMagicFolderPath)
	{
		this.solarisMagicFolderPath = solarisMagicFolderPath;
	}
}
