/*
 * Models one file or folder node of the installer's visual tree: where its content comes from
 * (sourcePath, sourceName), its destination name, Windows attribute flags and Unix permissions.
 * Destination path, destination folder and classpath are not stored; they are computed by climbing
 * visual parents. The static fillDir, addDir and addFile build a subtree from a source folder or
 * an archive listing, with fillDir and addDir recursing into directories. Child changes flag this
 * node and its ancestors and set the installer's script-changed and build-pending flags; fillDir
 * clears the node's own flag after filling.
 */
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
import java.util.zip.ZipEntry;

import unnamed.FileUtil;
import unnamed.StepLabels;
import unnamed.PathUtil;
import unnamed.AppFlags;
import unnamed.SourceDirectory;
import unnamed.TargetListener;
import unnamed.ZipStartEvent;
import unnamed.ZipEndEvent;

public class FileAction extends Action
{
	public static final String MAC_ICON_FILE = "Icon\n";

	/**
	 * FileActionBeanInfo returns this list as its script properties; the transient Windows flags
	 * are not in it.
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
	 * Ignores the flag and only logs a message and the current stack trace.
	 */
	public void setSourceAbsolute(boolean flag)
	{
		System.err.println("DEPRECATED, shouldn't be called");
		Thread.dumpStack();
	}

	public void setSourcePath(String value)
	{
		sourcePath = value;
	}

	public String getSourcePath()
	{
		return sourcePath;
	}

	public void setSourceName(String value)
	{
		sourceName = value;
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
	 * Moving to a different folder detaches the node from its visual parent. That parent is
	 * dropped from the trees if it is a GhostDirectory now left empty whose folder id is not 0x9b.
	 * The node is then attached under the installer's GhostDirectory for the new folder. Passing
	 * the current folder does nothing.
	 */
	public void setDestinationFolder(MagicFolder magicfolder)
	{
		InstallPiece parent;
		if(magicfolder != getDestinationFolder())
		{
			// out with the old
            parent = getVisualParent();
			if(parent != null)
			{
				parent.removeVisualChild(this);
				if(parent instanceof GhostDirectory && parent.getNumberVisualChildren() == 0 && ((GhostDirectory)parent).getDestinationFolder().getId() != 0x9b)
				{
					parent.removeFromTrees();
				}
			}
			// and in with the new
			getInstaller().getGhostDirectory(magicfolder).addVisualChild(this);
		}
	}

	public MagicFolder getDestinationFolder()
	{
		// Any parent other than the Installer is assumed to be a FileAction; with no parent, or
		// the Installer as parent, the result is null.
		InstallPiece parent = getVisualParent();
		if(parent != null && !(parent instanceof Installer))
		{
			return ((FileAction)parent).getDestinationFolder();
		} else
		{
			return null;
		}
	}

	public String getDestinationPath()
	{
		String result = null;
		InstallPiece parent = getVisualParent();
		// Only directory parents contribute their own destination path, their name if any, and a
		// separator, so a parent at "/a/" named "b" gives "/a/b/". Any other parent, or none,
		// gives just sep.
		if((parent instanceof InstallDirectory) || (parent instanceof GhostDirectory))
		{
			if(((FileAction)parent).getDestinationName() == null)
			{
				result = ((FileAction)parent).getDestinationPath() + sep;
			} else
			{
				result = ((FileAction)parent).getDestinationPath() + ((FileAction)parent).getDestinationName() + sep;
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
	public void setDestinationPath(String path)
	{
	}

	public void setDestinationName(String value)
	{
		destinationName = value;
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

	/**
	 * Falls back to "777" and stores it, so later calls return the same value.
	 */
	public String getUnixPermissions()
	{
		if(unixPermissions == null)
		{
			unixPermissions = "777";
		}
		return unixPermissions;
	}

	public void setUnixPermissions(String value)
	{
		unixPermissions = getProperUnixPermissionString(value);
	}

	/**
	 * Cuts input to 4 characters or pads it to 3 with '7', then fixes each non-octal character:
	 * '0' if it leads a 4-character string, otherwise '7'. "9x" becomes "9x7", then "777"; "a755"
	 * becomes "0755"; "12894" becomes "1289", then "1277". s must not be null.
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
		char digits[] = s.toCharArray();
		for(int i = 0; i < digits.length; i++)
		{
			int value = Character.getNumericValue(digits[i]);
			if(Character.isDigit(digits[i]) && value >= 0 && value <= 7)
			{
				continue;
			}
			if(i == 0 && digits.length == 4)
			{
				digits[i] = '0';
			} else
			{
				digits[i] = '7';
			}
		}

		return new String(digits);
	}

	public String getOriginalFile()
	{
		return getInstaller().resolveSourcePath(getSourcePath(), getSourceName());
	}

	/**
	 * Recurses through visual parents, which must be FileActions; a node without a destination
	 * name adds nothing, otherwise it appends sep and its name.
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
	 * Adds the root only once and registers the installer as its target listener; the property
	 * change fires even when nothing was added.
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
	 * When both nodes share a destination folder, it adds one "../" for each ancestor of
	 * fileaction below the GhostDirectory, then this node's names downward from the
	 * GhostDirectory. With fileaction inside ghost/lib and this at ghost/ext/y.jar, the result is
	 * "../ext/y.jar". If both sit directly under the ghost it is "y.jar", and if both sides are
	 * empty it is ".". Different folders fall back to getClasspath().
	 */
	public String getClasspathRelativeTo(FileAction fileaction)
	{
		if(fileaction.getDestinationFolder() != getDestinationFolder())
		{
			return getClasspath();
		}
		StringBuffer up = new StringBuffer();
		if(!(fileaction instanceof GhostDirectory))
		{
			for(FileAction ancestor = (FileAction)fileaction.getVisualParent(); !(ancestor instanceof GhostDirectory); ancestor = (FileAction)ancestor.getVisualParent())
			{
				up.append("../");
			}

		}
		StringBuffer down = new StringBuffer();
		if(!(this instanceof GhostDirectory))
		{
			for(FileAction piece = this; !(piece instanceof GhostDirectory); piece = (FileAction)piece.getVisualParent())
			{
				down.insert(0, "/" + piece.getDestinationName());
			}

		}
		if(down.length() > 0)
		{
			return up.toString() + down.toString().substring(1);
		}
		if(up.length() > 0)
		{
			return up.toString();
		} else
		{
			return ".";
		}
	}

	/**
	 * Source and destination strings are copied only when non-null; the Windows flags are always
	 * copied; Unix permission settings are not copied.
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
	 * Returns with no events when checkSourceExists() is false. Otherwise ZipStartEvent and
	 * ZipEndEvent bracket the work, and failures from this node's file or from super.zipTo are
	 * printed without skipping the end event.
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
				String path = getSourcePath();
				String name = getSourceName();
				File file = new FileUtil(path, name);
				if(!file.exists())
				{
					// A missing source file is a zipping error as well.
					throw new Exception("no source file " + file.getPath());
				}
				if(path != null && path.length() != 0 || name != null && name.length() != 0)
				{
					ziplayer.addFile(getSourcePath(), "sourcePath", getSourceName(), "sourceName", this, ZipEntry.DEFLATED);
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
		catch(Exception e)
		{
			e.printStackTrace();
		}
		processEvent(new ZipEndEvent(this));
	}

	/**
	 * A new listener counts as a content change of the parent, not of this node.
	 */
	public void addTargetListener(TargetListener listener)
	{
		super.addTargetListener(listener);
		InstallPiece parent = getVisualParent();

		if(parent != null && parent instanceof FileAction)
		{
			((FileAction)parent).contentsHaveChanged();
		}
	}

	public boolean haveContentsChanged()
	{
		return true;
	}

	/**
	 * The early return stops the upward walk at the first ancestor already flagged, so the
	 * installer flags are set only when a node turns from unchanged to changed.
	 */
	public void contentsHaveChanged()
	{
		if(contentsChanged)
		{
			return;
		}
		contentsChanged = true;
		InstallPiece parent = getVisualParent();
		if(parent != null && parent instanceof FileAction)
		{
			((FileAction)parent).contentsHaveChanged();
		}
		getInstaller().setScriptChanged(true);
		getInstaller().setBuildPending(true);
	}

	public void restoreContents()
	{
		// Mode 1541 fills from the resolved source folder on disk; any other mode fills from the
		// archive path.
		if(getInstaller().getMode() == 1541)
		{
			String path;
			if(!checkSourceExists())
			{
				return;
			}
			path = AppFlags.resolvePath(makeSourcePath());
			if(path != null)
			{
				fillDir(this, new File(path));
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

	public static boolean fillDir(FileAction fileaction, File file)
	{
		try
		{
			// With no installer, mode is 0, so the archive branch below returns false.
			int mode = fileaction.getInstaller() != null ? fileaction.getInstaller().getMode() : 0;
			String names[];
			String path;
			if(mode == 1541)
			{
				// A source folder that cannot be listed ends the whole process with status -1.
				SourceDirectory sourcedirectory = new SourceDirectory(file.getPath());
				names = sourcedirectory.list();
				if(names == null)
				{
					System.err.println("FileAction.FileDir: No files or directories to install, exiting.");
					System.exit(-1);
				}
				path = file.getAbsolutePath();
			} else
			{
				Installer installer = fileaction.getInstaller();
				if(installer == null)
				{
					System.err.println("FileAction: fillDir(): no Installer for " + fileaction);
					Thread.dumpStack();
					return false;
				}
				path = installer.resolveArchivePath(fileaction.getSourcePath(), fileaction.getSourceName());
				names = AppFlags.listArchiveEntries(path, fileaction.getZipFile());
				path = PathUtil.normalize(file.getAbsolutePath());
			}
			for(int j = 0; j < names.length; j++)
			{
				try
				{
					String entryPath = path + sep + names[j];
					File entryFile = new FileUtil(AppFlags.fixSeparators(entryPath));
					// A directory is a real one on disk in mode 1541, or an entry path ending in
					// "/" in mode 56234; in any other mode every entry is added as a file. A
					// failing entry is printed and skipped.
					if(mode == 1541 && entryFile.isDirectory() || mode == 56234 && entryPath.endsWith("/"))
					{
						addDir(fileaction, entryFile);
						continue;
					}
					addFile(fileaction, entryFile);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}

			// Cleared after the adds above, which flagged this node through addVisualChild;
			// ancestors and the installer flags stay set.
			fileaction.contentsChanged = false;
		}
		catch(Exception exception)
		{
			System.err.println("Exception occured while trying to fill dir: " + file.getAbsolutePath() + " for action " + fileaction);
			exception.printStackTrace();
		}
		return true;
	}

	public static InstallPiece addDir(InstallPiece parent, File file)
	{
		FileAction fileaction = new InstallDirectory();
		String sourcePath;
		// In mode 1541 the source path is the absolute path minus the name, keeping the trailing
		// separator, so "/src/app/lib" gives "/src/app/". Otherwise it is the parent's resolved
		// source path, so the parent must be a FileAction.
		if(parent.getInstaller().getMode() == 1541)
		{
			String path = file.getAbsolutePath();
			int end = path.length() - FileUtil.nameOf(file).length();
			sourcePath = path.substring(0, end);
		} else
		{
			FileAction parentAction = (FileAction)parent;
			sourcePath = parent.getInstaller().resolveSourcePath(parentAction.getSourcePath(), parentAction.getSourceName());
		}
		// Cleared before attaching so that later changes inside the new directory propagate; null
		// is returned only when fillDir returns false.
		fileaction.contentsChanged = false;
		addFileOrFolder(parent, fileaction, file, sourcePath);
		if(fillDir(fileaction, file))
		{
			return fileaction;
		}
		else
		{
			return null;
		}
	}

	public static InstallPiece addFile(InstallPiece parent, File file)
	{
		FileAction fileaction = null;
		if(file.getPath().endsWith(MAC_ICON_FILE))
		{
			System.err.println("FileAction.addFile: strange absence of: \"" + FileUtil.nameOf(file) + "\"");
			System.err.println("FileAction.addFile: probably an icon file.");
			return null;
		}

        String sourcePath = null;

		int mode = parent.getInstaller().getMode();
		String name = FileUtil.nameOf(file).toLowerCase();
		// .zip and .jar names, in any case, become InstallZipfile nodes, which
		// parseAndAddToClasspath can later put on the classpath.
		if(name.endsWith(".zip") || name.endsWith(".jar"))
		{
			fileaction = new InstallZipfile();
		} else
		{
			fileaction = new InstallFile();
		}
		if(mode == 1541)
		{
			sourcePath = AppFlags.parentPath(file);
		} else
		{
			FileAction parentAction = (FileAction)parent;
			sourcePath = parent.getInstaller().resolveSourcePath(parentAction.getSourcePath(), parentAction.getSourceName());
		}
		fileaction.contentsChanged = false;
		addFileOrFolder(parent, fileaction, file, sourcePath);
		return fileaction;
	}

	/**
	 * The destination name starts as the source name; attaching as a visual child flags the parent
	 * changed before the node joins the install tree.
	 */
	public static void addFileOrFolder(InstallPiece parent, FileAction fileaction, File file, String sourcePath)
	{
		parent.getInstaller();
		fileaction.setSourcePath(sourcePath);
		fileaction.setSourceName(FileUtil.nameOf(file));
		fileaction.setDestinationName(fileaction.getSourceName());
		parent.addVisualChild(fileaction);
		fileaction.addToInstallTree();
	}

	/**
	 * Depth-first: every InstallZipfile at any depth under parent is added to the classpath.
	 */
	public static void parseAndAddToClasspath(InstallPiece parent)
	{
		Enumeration enumeration = parent.getVisualChildren();
		if(enumeration == null)
		{
			return;
		}
		while(enumeration.hasMoreElements()) 
		{
			InstallPiece child = (InstallPiece)enumeration.nextElement();
			if(child instanceof InstallZipfile)
			{
				((InstallZipfile)child).addToClasspath();
			}
			parseAndAddToClasspath(child);
		}
	}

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
	 * Starts true, so contentsHaveChanged does nothing until the flag is cleared; being transient,
	 * Java serialization skips it.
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

	static 
	{
		StepLabels.register(FileAction.class, "File Action", null);
        sep = AppFlags.fileSeparator;
	}
}
