package com.zerog.ia.installer.util;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.Choice;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Drop-down of magic folders for the designer's destination folder pickers.
 */
public class MagicFolderChoice extends Choice
{
	/**
	 * The folders in the order of the items.
	 */
	public Vector folders = new Vector();
	public int folderMask;

	public MagicFolderChoice()
	{
	}

	/**
	 * Fills the list with the folders that the folder mask lets through: one of its platforms and
	 * one of its lists.
	 */
	public void fillFolders()
	{
		clearFolders();
		for (Enumeration e = MagicFolder.folders.elements(); e.hasMoreElements(); )
		{
			MagicFolder folder = (MagicFolder)e.nextElement();
			if ((folder.platforms & folderMask & 0x7) != 0 && (folder.platforms & folderMask & ~0x7) != 0)
				addFolder(folder);
		}
	}

	public void addFolder(MagicFolder magicfolder)
	{
		if (!folders.contains(magicfolder))
		{
			folders.addElement(magicfolder);
			add(magicfolder.getShortVisualName());
		}
	}

	public void addFolders(Vector folders)
	{
		for (Enumeration e = folders.elements(); e.hasMoreElements(); )
			addFolder((MagicFolder)e.nextElement());
	}

	public void clearFolders()
	{
		folders.removeAllElements();
		removeAll();
	}

	public MagicFolder getSelectedFolder()
	{
		return getSelectedIndex() < 0 ? null : (MagicFolder)folders.elementAt(getSelectedIndex());
	}

	/**
	 * A folder not yet in the list is added first.
	 */
	public void setSelectedFolder(MagicFolder magicfolder)
	{
		if (magicfolder == null)
			return;
		addFolder(magicfolder);
		select(folders.indexOf(magicfolder));
	}

	/**
	 * Leaves out the folder the choice picks a base for.
	 */
	public void setReferenceFolder(MagicFolder magicfolder)
	{
		int index = folders.indexOf(magicfolder);
		if (index != -1)
		{
			folders.removeElementAt(index);
			remove(index);
		}
	}

	/**
	 * Sets the mask of the folders the list offers (e.g. 0x20707) and refills the list.
	 */
	public void setFolderMask(int mask)
	{
		folderMask = mask;
		fillFolders();
	}
}
