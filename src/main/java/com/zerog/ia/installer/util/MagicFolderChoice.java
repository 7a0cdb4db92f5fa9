package com.zerog.ia.installer.util;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.Choice;
import java.util.Vector;

/**
 * Drop-down of magic folders for the designer's destination folder pickers.
 */
public class MagicFolderChoice extends Choice
{
	public MagicFolderChoice()
	{
	}

	/**
	 * Fills the list with the folders that the folder mask lets through.
	 */
	public void a()
	{
		throw new RuntimeException("UNFILLED");
	}

	public void a(int mask)
	{
		setFolderMask(mask);
	}

	public void a(MagicFolder magicfolder)
	{
		addFolder(magicfolder);
	}

	public void addFolder(MagicFolder magicfolder)
	{
		throw new RuntimeException("UNFILLED");
	}

	public void addFolders(Vector folders)
	{
		throw new RuntimeException("UNFILLED");
	}

	public void clearFolders()
	{
		throw new RuntimeException("UNFILLED");
	}

	public MagicFolder getSelectedFolder()
	{
		throw new RuntimeException("UNFILLED");
	}

	public void setSelectedFolder(MagicFolder magicfolder)
	{
		throw new RuntimeException("UNFILLED");
	}

	public void selectFolder(MagicFolder magicfolder)
	{
		setSelectedFolder(magicfolder);
	}

	public void setDefaultFolder(MagicFolder magicfolder)
	{
		throw new RuntimeException("UNFILLED");
	}

	public void setReferenceFolder(MagicFolder magicfolder)
	{
		throw new RuntimeException("UNFILLED");
	}

	/**
	 * Sets the mask of the folders the list offers (e.g. 0x20707).
	 */
	public void setFolderMask(int mask)
	{
		throw new RuntimeException("UNFILLED");
	}

	public void setFolderFlags(int mask)
	{
		setFolderMask(mask);
	}

	public void setFolderOptions(int mask)
	{
		setFolderMask(mask);
	}

	public void setDisplayFlags(int mask)
	{
		setFolderMask(mask);
	}
}
