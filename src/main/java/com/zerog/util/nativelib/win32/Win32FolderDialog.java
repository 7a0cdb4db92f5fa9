/*
 * Shows a folder chooser and returns the chosen path or null, through native code or
 * Win32FolderDialogJD depending on AppFlags. The fields hold the settings that show passes to
 * chooseDirectory. The shorter constructors fall back to FileDialog.defaultDirectory, allow folder
 * creation, and use the static default title and label as read at construction time.
 */
package com.zerog.util.nativelib.win32;

import unnamed.AppFlags;
import unnamed.FileDialog;

public class Win32FolderDialog
{
	public static String defaultTitle = "Select a folder";
	public static String selectedLabel = "Selected:";
	public String directory;
	public boolean allowCreate;
	public String title;
	public String prompt;

	public void setDirectory(String path)
	{
		directory = path;
	}

	public String show()
	{
		return chooseDirectory(directory, allowCreate, title, prompt);
	}

	public String chooseDirectory(String defaultDir, boolean allowCreateFolders, String dialogTitle, String lParam)
	{
		// The flag value 1 selects the native dialog, whose result is returned as is.
		if ((AppFlags.getFlags() & 1) != 0)
		{
			 return getDirectoryJNI(defaultDir, allowCreateFolders, dialogTitle, lParam);
		}

		// The JD path writes into a buffer of 0x1000 (4096) characters and passes that capacity as
		// the limit; a false return gives null.
		StringBuffer buf = new StringBuffer(0x1000);
		if (Win32FolderDialogJD.getDirectory(defaultDir, allowCreateFolders, dialogTitle, lParam, buf.capacity(), buf))
		{
			return buf.toString();
		}
		return null;

	}

	private native String getDirectoryJNI(String defaultDir, boolean allowCreateFolders, String dialogTitle, String lParam);

	public Win32FolderDialog(String startDirectory, boolean allowCreate, String title, String directionStr)
	{
		super();
		directory = startDirectory;
		this.allowCreate = allowCreate;
		this.title = title;
		prompt = directionStr;
	}

	public Win32FolderDialog(String startDirectory)
	{
		this(startDirectory, true, defaultTitle, selectedLabel);
	}

	public Win32FolderDialog()
	{
		this(FileDialog.defaultDirectory);
	}
}
