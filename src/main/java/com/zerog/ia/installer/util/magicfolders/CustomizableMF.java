package com.zerog.ia.installer.util.magicfolders;

/**
 * Magic folder that the author points at another magic folder.
 */
public class CustomizableMF extends MagicFolder
{
	public MagicFolder magicFolder;

	public MagicFolder getMagicFolder()
	{
		return magicFolder;
	}

	public void setMagicFolder(MagicFolder magicFolder)
	{
		this.magicFolder = magicFolder;
		path = null;
	}

	public boolean isActive()
	{
		return magicFolder != null;
	}
}
