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
	}

	public boolean isActive()
	{
		throw new RuntimeException("UNFILLED");
	}
}
