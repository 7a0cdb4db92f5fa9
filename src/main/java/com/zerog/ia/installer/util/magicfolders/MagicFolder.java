package com.zerog.ia.installer.util.magicfolders;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import unnamed.AppFlags;
import unnamed.UpdatableValue;

/**
 * Symbolic destination folder (install folder, shortcuts folder, system folders...) with a path
 * resolved for the running platform and a $VARIABLE$ name. get(id) hands out one instance per id.
 * The folder is the value of its variable, so setting the variable at install time moves it.
 */
public class MagicFolder implements UpdatableValue
{
	public static Vector folders = new Vector();
	public static Installer installer;

	static
	{
		new InstallDirMF().register(155, "$USER_INSTALL_DIR$", "Install Folder", "Install Folder", 0x407);
		new MagicFolder().register(156, "$PROGRAMS_DIR$", "Programs Folder", "Programs Folder", 0x307);
		new ShortcutsMF().register(158, "$USER_SHORTCUTS$", "Shortcuts Folder", "Shortcuts Folder", 0x407);
		new MagicFolder().register(255, "$WIN_DIR$", "Windows Folder", "Windows Folder", 0x101);
		new MagicFolder().register(993, "$DO_NOT_INSTALL$", "Do Not Install", "Do Not Install", 0x407);
		new MagicFolder().register(996, "$USER_HOME$", "User Home", "User Home Folder", 0x307);
		new UserMagicFolder1MF().register(161, "$USER_MAGIC_FOLDER_1$", "User Folder 1", "User Magic Folder 1", 0x20007);
		new UserMagicFolder2MF().register(162, "$USER_MAGIC_FOLDER_2$", "User Folder 2", "User Magic Folder 2", 0x20007);
		new UserMagicFolder3MF().register(163, "$USER_MAGIC_FOLDER_3$", "User Folder 3", "User Magic Folder 3", 0x20007);
		new UserMagicFolder4MF().register(164, "$USER_MAGIC_FOLDER_4$", "User Folder 4", "User Magic Folder 4", 0x20007);
		new UserMagicFolder5MF().register(165, "$USER_MAGIC_FOLDER_5$", "User Folder 5", "User Magic Folder 5", 0x20007);
		((InstallDirMF)get(155)).setMagicFolder(get(156));
		((ShortcutsMF)get(158)).setMacMagicFolder(get(996));
		((ShortcutsMF)get(158)).setSolarisMagicFolder(get(996));
	}

	public int id;
	public String variableName;
	public String shortVisualName;
	public String longVisualName;
	/**
	 * Mask of the platforms on which the folder is supported (1 Windows, 2 Mac OS, 4 Unix) and of
	 * the lists that offer it (0x100 bases of the install folder, 0x200 bases of the shortcuts
	 * folder, 0x400 destinations of pieces, 0x20000 user-defined folders).
	 */
	public int platforms;
	public transient String path;

	public static MagicFolder get(int id)
	{
		for (Enumeration e = folders.elements(); e.hasMoreElements(); )
		{
			MagicFolder folder = (MagicFolder)e.nextElement();
			if (folder.id == id)
				return folder;
		}
		return null;
	}

	/**
	 * Makes installer the one the folders belong to and the folders the values of their variables.
	 */
	public static void setInstaller(Installer i)
	{
		installer = i;
		for (Enumeration e = folders.elements(); e.hasMoreElements(); )
		{
			MagicFolder folder = (MagicFolder)e.nextElement();
			folder.path = null;
			InstallPiece.variables.putVariable(folder.variableName, folder);
		}
	}

	public static String join(String base, String sub)
	{
		return sub == null || sub.trim().length() == 0 ? base : base + File.separator + InstallPiece.variables.substitute(sub).trim();
	}

	void register(int id, String variableName, String shortVisualName, String longVisualName, int platforms)
	{
		this.id = id;
		this.variableName = variableName;
		this.shortVisualName = shortVisualName;
		this.longVisualName = longVisualName;
		this.platforms = platforms;
		folders.addElement(this);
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
		if (path == null)
			initPath();
		return path;
	}

	public Installer getInstaller()
	{
		return installer;
	}

	public boolean isSupported()
	{
		return (platforms & (AppFlags.isWindows ? 1 : AppFlags.isMacOS ? 2 : 4)) != 0;
	}

	/**
	 * Resolves the path of the folder on the running platform; a user folder has none until its
	 * variable is set.
	 */
	public void initPath()
	{
		String home = System.getProperty("user.home");
		path = id == 996 ? home : id == 156 ? (AppFlags.isWindows ? "C:\\Program Files" : AppFlags.isMacOS ? "/Applications" : home) : id == 255 && AppFlags.isWindows ? "C:\\WINDOWS" : "";
	}

	/**
	 * A value given to the folder's variable becomes its path.
	 */
	public void update(Object value)
	{
		path = value.toString();
	}

	public String toString()
	{
		return getPath();
	}
}
