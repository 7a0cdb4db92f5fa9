package com.zerog.ia.installer.util.magicfolders;

import com.zerog.ia.installer.Installer;

/**
 * Symbolic destination folder (install folder, shortcuts folder, system folders...) with a path
 * resolved for the running platform and a $VARIABLE$ name. get(id) hands out one instance per id.
 */
public class MagicFolder
{
	public int id;
	public String variableName;
	public String shortVisualName;
	public String longVisualName;
	/**
	 * Mask of the platforms on which the folder is supported.
	 */
	public int platforms;

	public static MagicFolder get(int id)
	{
		throw new RuntimeException("UNFILLED");
	}

	public int getId()
	{
		return id;
	}

	public String getVariableName()
	{
		return variableName;
	}

	public String getShortVisualName()
	{
		return shortVisualName;
	}

	public String getLongVisualName()
	{
		return longVisualName;
	}

	public String getPath()
	{
		throw new RuntimeException("UNFILLED");
	}

	public Installer getInstaller()
	{
		throw new RuntimeException("UNFILLED");
	}

	public boolean isSupported()
	{
		throw new RuntimeException("UNFILLED");
	}

	/**
	 * Resolves the path of the folder on the running platform.
	 */
	public void initPath()
	{
		throw new RuntimeException("UNFILLED");
	}

	public void update(Object obj)
	{
		throw new RuntimeException("UNFILLED");
	}
}
