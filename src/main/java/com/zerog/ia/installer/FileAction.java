package com.zerog.ia.installer;

import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallFile;
import com.zerog.ia.installer.actions.InstallZipfile;
import com.zerog.ia.installer.util.ZipLayer;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.Date;
import java.util.Enumeration;

import unnamed.FileUtil;
import unnamed.StepLabels;
import unnamed.PathUtil;
import unnamed.AppFlags;
import unnamed.SourceDirectory;
import unnamed.TargetListener;
import unnamed.ZipStartEvent;
import unnamed.ZipEndEvent;

/**
 * Base for install pieces that map a source file or folder to a destination under a visual parent.
 */
public class FileAction extends Action
{
	public static final String MAC_ICON_FILE = "Icon\n";

	/**
	 * FileActionBeanInfo exposes these names as the script properties.
	 */
	public static String[] getSerializableProperties()
	{
		return (new String[] {
			"unixPermissions", "sourceName", "description", "overrideUnixPermissions", "sourcePath", "shouldUninstall",
			"destinationName", 
		});
	}

	public void setModified(long l)
	{
	}

	/**
	 * The flag is ignored. The stack dump shows who still calls this.
	 */
	public void setSourceAbsolute(boolean flag)
	{
		System.err.println("DEPRECATED, shouldn't be called");
		Thread.dumpStack();
	}

	public void setSourcePath(String s)
	{
		sourcePath = s;
	}

	public String getSourcePath()
	{
		return sourcePath;
	}

	public void setSourceName(String s)
	{
		sourceName = s;
	}

	public String getSourceName()
	{
		return sourceName;
	}

	public String makeSourcePath()
	{
		return getInstaller().resolveSourcePath(getSourcePath(), getSourceName());
	}

	public String makeArchivePath()
	{
		return getInstaller().resolveArchivePath(getSourcePath(), getSourceName());
	}

	public String makeDestinationPath()
	{
		return getInstaller().resolveDestinationPath(getDestinationPath(), getDestinationName());
	}

	/**
	 * The node is detached from its old parent first, so the empty-children check on that parent
	 * sees the removal. An emptied GhostDirectory is dropped from the trees unless its folder id
	 * is 0x9b.
	 */
	public void setDestinationFolder(MagicFolder magicfolder)
	{
		InstallPiece ipobj;
		if(magicfolder != getDestinationFolder())
		{
			// out with the old
            ipobj = getVisualParent();
			if(ipobj != null)
			{
				ipobj.removeVisualChild(this);
				if(ipobj instanceof GhostDirectory && ipobj.getNumberVisualChildren() == 0 && ((GhostDirectory)ipobj).getDestinationFolder().getId() != 0x9b)
				{
					ipobj.removeFromTrees();
				}
			}
			// and in with the new
			getInstaller().getGhostDirectory(magicfolder).addVisualChild(this);
		}
	}

	/**
	 * Walks up the visual parents until an Installer or null is reached. Any other parent must be
	 * a FileAction, or the cast fails.
	 */
	public MagicFolder getDestinationFolder()
	{
		InstallPiece ipobj = getVisualParent();
		if(ipobj != null && !(ipobj instanceof Installer))
		{
			return ((FileAction)ipobj).getDestinationFolder();
		} else
		{
			return null;
		}
	}

	/**
	 * Builds the path as parent path, then parent name, then sep. A parent without a name adds
	 * only sep. With sep "/", parent path "/" and parent name "lib", the result is "/lib/".
	 */
	public String getDestinationPath()
	{
		String result = null;
		InstallPiece ipobj = getVisualParent();
		if((ipobj instanceof InstallDirectory) || (ipobj instanceof GhostDirectory))
		{
			if(((FileAction)ipobj).getDestinationName() == null)
			{
				result = ((FileAction)ipobj).getDestinationPath() + sep;
			} else
			{
				result = ((FileAction)ipobj).getDestinationPath() + ((FileAction)ipobj).getDestinationName() + sep;
			}
		} else
		{
			result = sep;
		}
		return result;
	}

	/**
	 * Accepted and discarded: the path follows from the visual parents.
	 */
	public void setDestinationPath(String s)
	{
	}

	public void setDestinationName(String s)
	{
		destinationName = s;
	}

	public String getDestinationName()
	{
		return destinationName;
	}

	public String getVisualNameSelf()
	{
		return getDestinationName();
	}

	public void setW32ReadOnly(boolean flag)
	{
		w32ReadOnly = flag;
	}

	public boolean getW32ReadOnly()
	{
		return w32ReadOnly;
	}

	public void setW32Hidden(boolean flag)
	{
		w32Hidden = flag;
	}

	public boolean getW32Hidden()
	{
		return w32Hidden;
	}

	public void setW32Archive(boolean flag)
	{
		w32Archive = flag;
	}

	public boolean getW32Archive()
	{
		return w32Archive;
	}

	public void setW32System(boolean flag)
	{
		w32System = flag;
	}

	public boolean getW32System()
	{
		return w32System;
	}

	public boolean getOverrideUnixPermissions()
	{
		return overrideUnixPermissions;
	}

	public void setOverrideUnixPermissions(boolean flag)
	{
		overrideUnixPermissions = flag;
	}

	public String getUnixPermissions()
	{
		if(unixPermissions == null)
		{
			// The default is stored on first read, so later reads return the same instance.
			unixPermissions = "777";
		}
		return unixPermissions;
	}

	public void setUnixPermissions(String s)
	{
		unixPermissions = getProperUnixPermissionString(s);
	}

	/**
	 * Truncates to 4 characters and pads to at least 3 with '7'. Each non-octal character becomes
	 * '7', except the first of a 4-character string, which becomes '0'. Examples: "64" becomes
	 * "647", "9x55" becomes "0755", "12345" becomes "1234", and "" becomes "777". A null argument
	 * throws.
	 */
	public static String getProperUnixPermissionString(String s)
	{
		if(s.length() > 4)
		{
			s = s.substring(0, 4);
		} else
		if(s.length() < 3)
		{
			for(int j = s.length(); j < 3; j++)
			{
				s = s + "7";
			}

		}
		char ac[] = s.toCharArray();
		for(int i = 0; i < ac.length; i++)
		{
			int k = Character.getNumericValue(ac[i]);
			if(Character.isDigit(ac[i]) && k >= 0 && k <= 7)
			{
				continue;
			}
			if(i == 0 && ac.length == 4)
			{
				ac[i] = '0';
			} else
			{
				ac[i] = '7';
			}
		}

		return new String(ac);
	}

	public String getOriginalFile()
	{
		return getInstaller().resolveSourcePath(getSourcePath(), getSourceName());
	}

	/**
	 * Recurses through the visual parents, so every ancestor up to the root must be a FileAction.
	 * A node without a destination name adds nothing.
	 */
	public String getClasspath()
	{
		FileAction fileaction = (FileAction)getVisualParent();
		if(getDestinationName() == null)
		{
			return fileaction.getClasspath();
		} else
		{
			return fileaction.getClasspath() + sep + getDestinationName();
		}
	}

	public boolean canBeInClasspath()
	{
		return false;
	}

	public boolean isInClasspath()
	{
		return getInstaller().getClasspath().contains(rootOfClasspath());
	}

	/**
	 * The root is added only once, and the installer is registered as its listener. The change
	 * event fires even when nothing was added.
	 */
	public void addToClasspath()
	{
		FileAction fileaction = rootOfClasspath();
		if(fileaction != null && !fileaction.isInClasspath())
		{
			getInstaller().getClasspath().addElement(fileaction);
			fileaction.addTargetListener(getInstaller());
		}
		getInstaller().firePropertyChange(new PropertyChangeEvent(this, null, null, null));
	}

	public void removeFromClasspath()
	{
		FileAction fileaction = rootOfClasspath();
		if(fileaction != null && fileaction.isInClasspath())
		{
			getInstaller().getClasspath().removeElement(fileaction);
			fileaction.removeTargetListener(getInstaller());
		}
		getInstaller().firePropertyChange(new PropertyChangeEvent(this, null, null, null));
	}

	public FileAction rootOfClasspath()
	{
		return this;
	}

	/**
	 * Returns this piece's path relative to fileaction's directory, or getClasspath() when the two
	 * are under different destination folders. Example: fileaction at ghost/a/b.jar and this at
	 * ghost/c/d.jar gives "../c/d.jar". Both directly under the same ghost gives ".".
	 */
	public String getClasspathRelativeTo(FileAction fileaction)
	{
		if(fileaction.getDestinationFolder() != getDestinationFolder())
		{
			return getClasspath();
		}
		StringBuffer stringbuffer = new StringBuffer();
		if(!(fileaction instanceof GhostDirectory))
		{
			for(FileAction fileaction1 = (FileAction)fileaction.getVisualParent(); !(fileaction1 instanceof GhostDirectory); fileaction1 = (FileAction)fileaction1.getVisualParent())
			{
				stringbuffer.append("../");
			}

		}
		StringBuffer stringbuffer1 = new StringBuffer();
		if(!(this instanceof GhostDirectory))
		{
			for(FileAction fileaction2 = this; !(fileaction2 instanceof GhostDirectory); fileaction2 = (FileAction)fileaction2.getVisualParent())
			{
				stringbuffer1.insert(0, "/" + fileaction2.getDestinationName());
			}

		}
		if(stringbuffer1.length() > 0)
		{
			return stringbuffer.toString() + stringbuffer1.toString().substring(1);
		}
		if(stringbuffer.length() > 0)
		{
			return stringbuffer.toString();
		} else
		{
			return ".";
		}
	}

	/**
	 * Null source and destination fields do not overwrite existing values. The w32 flags are
	 * always copied, and unix permissions are not copied.
	 */
	public void copyProperties(FileAction fileaction)
	{
		if(fileaction.getSourcePath() != null)
		{
			setSourcePath(fileaction.getSourcePath());
		}
		if(fileaction.getSourceName() != null)
		{
			setSourceName(fileaction.getSourceName());
		}
		if(fileaction.getDestinationName() != null)
		{
			setDestinationName(fileaction.getDestinationName());
		}
		w32ReadOnly = fileaction.w32ReadOnly;
		w32Hidden = fileaction.w32Hidden;
		w32Archive = fileaction.w32Archive;
		w32System = fileaction.w32System;
	}

	/**
	 * Directories and nameless actions add no file of their own. Zipping errors are logged so that
	 * super.zipTo and the end event still run.
	 */
	public void zipTo(ZipLayer ziplayer)
	{
		if(!checkSourceExists())
		{
			return;
		}
		processEvent(new ZipStartEvent(this));
		if(!(this instanceof InstallDirectory) && getSourceName() != null)
		{
			try
			{
				String s = getSourcePath();
				String s1 = getSourceName();
				File file = new FileUtil(s, s1);
				if(!file.exists())
				{
					// A missing source file is a zipping error as well.
					throw new Exception("no source file " + file.getPath());
				}
				if(s != null && s.length() != 0 || s1 != null && s1.length() != 0)
				{
					ziplayer.addFile(getSourcePath(), "sourcePath", getSourceName(), "sourceName", this, 8);
				}
			}
			catch(Exception exception)
			{
				System.err.println("FileAction: Zipping a file action failed. (" + getVisualName() + ")");
				System.err.println("          : Source: " + getSourcePath() + getSourceName());
				System.err.println("          : Dest  : " + getDestinationPath() + getDestinationName());
				exception.printStackTrace();
			}
		}
		try
		{
			super.zipTo(ziplayer);
		}
		catch(Exception exception1)
		{
			exception1.printStackTrace();
		}
		processEvent(new ZipEndEvent(this));
	}

	/**
	 * Adding a listener counts as a content change of the parent.
	 */
	public void addTargetListener(TargetListener listener)
	{
		super.addTargetListener(listener);
		InstallPiece ipobj = null;
        ipobj = getVisualParent();

		if(ipobj != null && ipobj instanceof FileAction)
		{
			((FileAction)ipobj).contentsHaveChanged();
		}
	}

	public boolean haveContentsChanged()
	{
		return true;
	}

	/**
	 * Propagation stops at the first ancestor already marked, so the installer flags are set only
	 * when this node flips from unchanged to changed. fillDir clears the flag again.
	 */
	public void contentsHaveChanged()
	{
		if(contentsChanged)
		{
			return;
		}
		contentsChanged = true;
		InstallPiece ipobj1 = getVisualParent();
		if(ipobj1 != null && ipobj1 instanceof FileAction)
		{
			((FileAction)ipobj1).contentsHaveChanged();
		}
		getInstaller().setDirty(true);
		getInstaller().setNeedsRebuild(true);
	}

	/**
	 * In mode 1541 contents are read from the filesystem source path; in any other mode they come
	 * from the archive.
	 */
	public void restoreContents()
	{
		if(getInstaller().getMode() == 1541)
		{
			String s;
			if(!checkSourceExists())
			{
				return;
			}
			s = AppFlags.resolvePath(makeSourcePath());
			if(s != null)
			{
				fillDir(this, new File(s));
			} else
			{
				System.err.println("FileAction: restoreContents(): null path.");
			}
		} else
		{
			fillDir(this, new File(makeArchivePath()));
		}
	}

	public boolean checkSourceExists()
	{
		return true;
	}

	/**
	 * Returns false only when there is no installer; other failures are logged and still return
	 * true. contentsChanged is reset only when the loop finishes.
	 */
	public static boolean fillDir(FileAction fileaction, File file)
	{
		try
		{
			int i;
			int j;
			i = fileaction.getInstaller() != null ? fileaction.getInstaller().getMode() : 0;
			j = 0;
			String names[];
			String s1;
			if(i == 1541)
			{
				SourceDirectory sourcedirectory = new SourceDirectory(file.getPath());
				names = sourcedirectory.list();
				if(names == null)
				{
					System.err.println("FileAction.FileDir: No files or directories to install, exiting.");
					// In mode 1541 an unreadable or missing source directory ends the whole
					// process.
					System.exit(-1);
				}
				s1 = file.getAbsolutePath();
			} else
			{
				Installer installer = fileaction.getInstaller();
				if(installer == null)
				{
					System.err.println("FileAction: fillDir(): no Installer for " + fileaction);
					Thread.dumpStack();
					return false;
				}
				s1 = installer.resolveArchivePath(fileaction.getSourcePath(), fileaction.getSourceName());
				names = AppFlags.listArchiveEntries(s1, fileaction.getZipFile());
				s1 = PathUtil.normalize(file.getAbsolutePath());
			}
			for(int k = names.length; j < k; j++)
			{
				try
				{
					String s2 = s1 + sep + names[j];
					File file1 = new FileUtil(AppFlags.fixSeparators(s2));
					// An entry counts as a directory if it is a filesystem directory in mode 1541,
					// or if its name ends with "/" in mode 56234.
					if(i == 1541 && file1.isDirectory() || i == 56234 && s2.endsWith("/"))
					{
						addDir(fileaction, file1);
						continue;
					}
					addFile(fileaction, file1);
				}
				catch(Exception exception10)
				{
					// A failing entry is logged and skipped so that its siblings are still added.
					exception10.printStackTrace();
				}
			}

			fileaction.contentsChanged = false;
		}
		catch(Exception exception)
		{
			System.err.println("Exception occured while trying to fill dir: " + file.getAbsolutePath() + " for action " + fileaction);
			exception.printStackTrace();
		}
		return true;
	}

	public static InstallPiece addDir(InstallPiece ipobj, File file)
	{
		FileAction fileaction = new InstallDirectory();
		String s;
		if(ipobj.getInstaller().getMode() == 1541)
		{
			String s1 = file.getAbsolutePath();
			// Strips the name and keeps the trailing separator, so "/src/lib" gives "/src/".
			int i = s1.length() - FileUtil.nameOf(file).length();
			s = s1.substring(0, i);
		} else
		{
			FileAction fileaction1 = (FileAction)ipobj;
			s = ipobj.getInstaller().resolveSourcePath(fileaction1.getSourcePath(), fileaction1.getSourceName());
		}
		// The flag is cleared before insertion so that the contentsHaveChanged call from
		// addVisualChild propagates up past this node.
		fileaction.contentsChanged = false;
		addFileOrFolder(ipobj, fileaction, file, s);
		if(fillDir(fileaction, file))
		{
			return fileaction;
		}
		else
		{
			return null;
		}
	}

	public static InstallPiece addFile(InstallPiece ipobj, File file)
	{
		FileAction fileaction = null;
		// Paths ending in "Icon\n" are skipped, and null is returned for them.
		if(file.getPath().endsWith(MAC_ICON_FILE))
		{
			System.err.println("FileAction.addFile: strange absence of: \"" + FileUtil.nameOf(file) + "\"");
			System.err.println("FileAction.addFile: probably an icon file.");
			return null;
		}

        String s = null;

		int i = ipobj.getInstaller().getMode();
		String s1 = FileUtil.nameOf(file).toLowerCase();
		// ".zip" and ".jar" are matched case-insensitively and become InstallZipfile pieces.
		if(s1.endsWith(".zip") || s1.endsWith(".jar"))
		{
			fileaction = new InstallZipfile();
		} else
		{
			fileaction = new InstallFile();
		}
		if(i == 1541)
		{
			s = AppFlags.parentPath(file);
		} else
		{
			FileAction fileaction1 = (FileAction)ipobj;
			s = ipobj.getInstaller().resolveSourcePath(fileaction1.getSourcePath(), fileaction1.getSourceName());
		}
		fileaction.contentsChanged = false;
		addFileOrFolder(ipobj, fileaction, file, s);
		return fileaction;
	}

	public static void addFileOrFolder(InstallPiece ipobj, FileAction fileaction, File file, String s)
	{
		ipobj.getInstaller();
		fileaction.setSourcePath(s);
		fileaction.setSourceName(FileUtil.nameOf(file));
		// The destination name starts out equal to the source name.
		fileaction.setDestinationName(fileaction.getSourceName());
		// The piece is attached to its visual parent before it joins the install tree.
		ipobj.addVisualChild(fileaction);
		fileaction.addToInstallTree();
	}

	/**
	 * Depth-first: every InstallZipfile at any depth under ipobj is added to the classpath.
	 */
	public static void parseAndAddToClasspath(InstallPiece ipobj)
	{
		Enumeration enumeration = ipobj.getVisualChildren();
		if(enumeration == null)
		{
			return;
		}
		while(enumeration.hasMoreElements()) 
		{
			InstallPiece ipobj1 = (InstallPiece)enumeration.nextElement();
			if(ipobj1 instanceof InstallZipfile)
			{
				((InstallZipfile)ipobj1).addToClasspath();
			}
			parseAndAddToClasspath(ipobj1);
		}
	}

	/**
	 * Every structural change marks this node and its ancestors as changed.
	 */
	public void addVisualChild(HierarchicalScriptObject hierarchicalscriptobject)
	{
		super.addVisualChild(hierarchicalscriptobject);
		contentsHaveChanged();
	}

	public void removeVisualChild(HierarchicalScriptObject hierarchicalscriptobject)
	{
		super.removeVisualChild(hierarchicalscriptobject);
		contentsHaveChanged();
	}

	public void addVisualChild(HierarchicalScriptObject hierarchicalscriptobject, int i)
		throws ArrayIndexOutOfBoundsException
	{
		super.addVisualChild(hierarchicalscriptobject, i);
		contentsHaveChanged();
	}

	/**
	 * The transient fields are skipped by Java serialization.
	 */
	public transient boolean contentsChanged = true;

    public static final String sep;
	public String sourcePath = null;
	public String sourceName = null;
	public String destinationName = null;
	public transient boolean w32ReadOnly;
	public transient boolean w32Hidden;
	public transient boolean w32Archive;
	public transient boolean w32System;
	public boolean overrideUnixPermissions = false;
	public String unixPermissions;
	public transient Date modifiedDate;

	/**
	 * sep is assigned only here, during class initialization, from AppFlags.fileSeparator.
	 */
	static 
	{
		StepLabels.register(FileAction.class, "File Action", null);
        sep = AppFlags.fileSeparator;
	}
}
