package com.zerog.ia.installer.util.magicfolders;

/**
 * The install folder: a base magic folder and the sub-path chosen in Project Info.
 */
public class InstallDirMF extends CustomizableMF
{
	public String magicFolderPath;

	public static String[] getSerializableProperties()
	{
		return new String[] { "magicFolder", "magicFolderPath" };
	}

	public String getMagicFolderPath()
	{
		return magicFolderPath;
	}

	public void setMagicFolderPath(String magicFolderPath)
	{
		this.magicFolderPath = magicFolderPath;
		path = null;
	}

	public void initPath()
	{
		path = join(getMagicFolder().getPath(), magicFolderPath);
	}
}
