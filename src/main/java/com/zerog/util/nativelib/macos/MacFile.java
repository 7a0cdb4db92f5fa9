/*
 * Extends FileUtil with classic Mac OS file operations backed by native methods. These cover
 * Finder creator codes, BNDL and icon resources, aliases, volume locality and free space, the
 * trash, and launching applications or sending them events. Many operations need an FSSpec, which
 * iMakeFSSpec builds once from a colon-separated Mac path and caches in specStruct and spec,
 * guarded by specMade. Most native calls run while holding Toolbox.LOCK, so toolbox access is
 * serialized.
 */
package com.zerog.util.nativelib.macos;

import com.apple.mrj.MRJOSType;
import com.apple.mrj.macos.generated.FSSpecStruct;
import com.apple.mrj.macos.generated.FileFunctions;
import com.apple.mrj.macos.toolbox.FSSpec;
import com.apple.mrj.macos.toolbox.MacOSError;
import com.apple.mrj.macos.toolbox.Toolbox;

import java.io.File;
import java.io.IOException;

import unnamed.FileUtil;
import unnamed.MacErrorException;
import unnamed.PathEncoder;

public class MacFile extends FileUtil {
	/**
	 * Set only after iGetFSSpec succeeds; while it is false, each call to iMakeFSSpec tries again.
	 */
	public boolean specMade = false;
	public FSSpecStruct specStruct;
	public FSSpec spec;
	/**
	 * Layout of the 16-byte Finder info record: type at 0, creator at 4, high and low flag bytes
	 * at 8 and 9, window position at 10 and folder ID at 14.
	 */
	public static final short FinderInfo_Length = 16;
	public static final short FinderInfo_Off_Beginning = 0;
	public static final short FinderInfo_Off_Type = 0;
	public static final short FinderInfo_Off_Creator = 4;
	public static final short FinderInfo_Off_LowFlags = 9;
	public static final short FinderInfo_Off_HighFlags = 8;
	public static final short FinderInfo_Off_WindowPosition = 10;
	public static final short FinderInfo_Off_FolderID = 14;

	public static final short kMaxMacFileNameLength = 63;

	private static native short iGetFSSpec(String s, byte[] b);

	private static native int iGetFileCreator(byte[] b);

	private static native void iSetFileCreator(byte[] b, int c);

	private static native short iSetCreatorInBNDL(byte[] b, int c, int bndl);

	private static native boolean iIsAlias(byte[] b);

	/**
	 * Any failure, including having no spec, is printed and reported as not an alias.
	 */
	public boolean isAlias() {
		try {
			return iIsAlias(getFSSpec().getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	public static final int fnfErr = -43;
	public static final int dirNFErr = -120;
	public static final int connectionInvalid = -609;
	private static native boolean iIsLocal(short vRefNum);

	public static boolean isLocal(short vRefNum) {
		return iIsLocal(vRefNum);
	}

	/**
	 * Returns false when the spec lookup or the native call fails.
	 */
	public boolean isLocal() {
		try {
			synchronized (Toolbox.LOCK) {
				return iIsLocal(getFSSpec().getVRefNum());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	private static native boolean iIsLocked(short vRefNum);

	public static boolean isLocked(short vRefNum) {
		return iIsLocked(vRefNum);
	}

	private static native short iFreeSpace(short vRefNum, long[] retBlocks, long[] retBlockSize);

	/**
	 * Results come back through the one-element arrays; errors of any kind are printed rather than
	 * thrown.
	 */
	public static void freeSpace(short vRefNum, long[] retBlocks, long[] retBlockSize) {
		try {
			synchronized (Toolbox.LOCK) {
				short err = iFreeSpace(vRefNum, retBlocks, retBlockSize);
				MacErrorException.check(err);
			}
		} catch (Throwable t) {
			System.err.println("Couldn't get free space for volume: " + vRefNum);
			t.printStackTrace();
		}
	}

	/**
	 * Multiplies the block count by the block size, so 1000 blocks of 4096 bytes give 4,096,000; a
	 * toolbox error yields 0.
	 */
	public static long freeSpaceInBytes(short vRefNum) {
		long[] retBlocks = new long[1];
		long[] retBlockSize = new long[1];
		try {
			synchronized (Toolbox.LOCK) {
				short err = iFreeSpace(vRefNum, retBlocks, retBlockSize);
				MacErrorException.check(err);
			}
		} catch (MacErrorException e) {
			return 0;
		}
		return retBlocks[0] * retBlockSize[0];
	}

	/**
	 * Returns 0 when the spec cannot be obtained, the same value as a full volume.
	 */
	public long freeSpace() {
		try {
			return freeSpaceInBytes(getFSSpec().getVRefNum());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0L;
	}

	public int getFileCreator() throws IOException, MacErrorException {
		synchronized (Toolbox.LOCK) {
			return iGetFileCreator(getFSSpec().getBytes());
		}
	}

	/**
	 * Failures are printed and swallowed, so the caller gets no exception.
	 */
	public void setFileCreator(int creator) throws IOException {
		try {
			synchronized (Toolbox.LOCK) {
				iSetFileCreator(getFSSpec().getBytes(), creator);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return;
	}

	/**
	 * Any failure, native or Java, is printed and turned into an IOException naming the path and
	 * the BNDL ID.
	 */
	public void setCreatorInBNDL(int creator, int bndl) throws IOException, MacErrorException {
		try {
			synchronized (Toolbox.LOCK) {
				short err = iSetCreatorInBNDL(getFSSpec().getBytes(), creator, bndl);
				MacErrorException.check(err);
			}
		} catch (Throwable t) {
			t.printStackTrace();
			throw new IOException("Couldn't change bndl resource: " + getPath() + "  BNDL ID: " + bndl);
		}
	}

	/**
	 * The file must exist. A pixel array of the wrong size is only logged, and the native call
	 * still receives it.
	 */
	public void setIcon(int[] largeIcon) throws IOException {
        if (!exists()) {
            throw new IOException(getPath()+" does not exist!");
        }
		// The large icon is expected to have 32 * 32, or 1024, entries; the small icons below
		// expect 16 * 16, or 256.
		if (largeIcon.length != 32 * 32) {
			System.err.println("largeIcon " + largeIcon.length + " bytes and not 32 by 32!");
		}
		synchronized (Toolbox.LOCK) {
			setIconLarge(getPath(), largeIcon);
		}
	}

	private native void setIconLarge(String path, int[] largeIcon) throws IOException;

	public void setIcon(int[] largeIcon, int[] smallIcon) throws IOException {
        if (!exists()) {
            throw new IOException(getPath()+" does not exist!");
        }
		if (largeIcon.length != 32 * 32) {
			System.err.println("largeIcon " + largeIcon.length + " bytes and not 32 by 32!");
		}
		if (smallIcon.length != 16 * 16) {
			System.err.println("smallIcon " + smallIcon.length + " bytes and not 16 by 16!");
		}
		synchronized (Toolbox.LOCK) {
			setIconLargeSmall(getPath(), largeIcon, smallIcon);
		}
	}

	private native void setIconLargeSmall(String path, int[] largeIcon, int[] smallIcon) throws IOException;

	/**
	 * Same checks as setIcon, but the icon is stored under the given resource ID.
	 */
	public void addIcon(int[] largeIcon, int resourceId) throws IOException {
        if (!exists()) {
            throw new IOException(getPath()+" does not exist!");
        }
		if (largeIcon.length != 32 * 32) {
			System.err.println("largeIcon " + largeIcon.length + " bytes and not 32 by 32!");
		}
		synchronized (Toolbox.LOCK) {
			addIconLarge(getPath(), largeIcon, resourceId);
		}
	}

	private native void addIconLarge(String path, int[] largeIcon, int resourceId) throws IOException;

	public void addIcon(int[] largeIcon, int[] smallIcon, int resourceId) throws IOException {
        if (!exists()) {
            throw new IOException(getPath()+" does not exist!");
        }
		if (largeIcon.length != 32 * 32) {
			System.err.println("largeIcon " + largeIcon.length + " bytes and not 32 by 32!");
		}
		if (smallIcon.length != 16 * 16) {
			System.err.println("smallIcon " + smallIcon.length + " bytes and not 16 by 16!");
		}
		synchronized (Toolbox.LOCK) {
			addIconLargeSmall(getPath(), largeIcon, smallIcon, resourceId);
		}
	}

	private native void addIconLargeSmall(String path, int[] largeIcon, int[] smallIcon, int resourceId) throws IOException;

	/**
	 * Like the icon methods, requires an existing file and then delegates to the native overload
	 * that takes the path.
	 */
	public void linkIconToType(int creator, int type) throws IOException {

        if (!exists()) {
            throw new IOException(getPath()+" does not exist!");
        }
		synchronized (Toolbox.LOCK) {
			linkIconToType(getPath(), creator, type);
		}
	}

	private native void linkIconToType(String path, int creator, int type) throws IOException;

	public static String findApplication(MRJOSType creator) throws IOException {
		synchronized (Toolbox.LOCK) {
			return iFindApplication(creator.toInt());
		}
	}

	private static native String iFindApplication(int creatorType);

	/**
	 * Uses this file as the application path and doc as the document for the application with this
	 * creator.
	 */
	public int sendExpandEvent(MRJOSType creator, FileUtil doc, boolean ro) throws IOException, MacErrorException {
		return sendExpandEvent(creator,this,doc,ro);
	}

	public static int sendExpandEvent(MRJOSType creator, FileUtil app, FileUtil doc, boolean ro) throws IOException, MacErrorException {
		int err;
		synchronized (Toolbox.LOCK) {
			// Both paths go through PathEncoder.encode before reaching native code; the result is
			// checked only after the lock is released.
			err = iSendExpandEvent(creator.toInt(), PathEncoder.encode(app.getAbsolutePath()), PathEncoder.encode(doc.getAbsolutePath()), ro);
		}
		MacErrorException.check(err);
		return err;
	}

	private static native int iSendExpandEvent(int creator, String application, String doc, boolean ro);

	public int launch(boolean background) throws IOException, MacErrorException {
		return launch(this, background);
	}

	/**
	 * A MacOSError raised while checking the result is printed and rethrown as MacErrorException;
	 * the lock is held for the whole call.
	 */
	public static int launch(FileUtil f, boolean background) throws IOException, MacErrorException {
		synchronized (Toolbox.LOCK) {
			int err = iLaunch(f.getAbsolutePath(), background);
			try {
				MacErrorException.check(err);
			} catch (MacOSError me) {
				me.printStackTrace();
				throw new MacErrorException(me);
			}
			return err;
		}
	}

	private static native int iLaunch(String path, boolean background);

	/**
	 * The native result is returned as is, without being checked.
	 */
	public static int sendQuitEvent(MRJOSType creator) throws IOException {
		synchronized (Toolbox.LOCK) {
			int err = iSendQuitEvent(creator.toInt());
			return err;
		}
	}

	private static native int iSendQuitEvent(int creatorType);

	private static native int iMoveToTrash(byte[] fsSpec);

	/**
	 * Needs a spec: if iMakeFSSpec fails, the move is refused with an IOException, and a native
	 * error code also becomes an IOException carrying its error text.
	 */
	public void moveToTrash() throws IOException {
		int trashError = 0;
		iMakeFSSpec();
		if (!specMade)
			throw new IOException("Could not move " + getPath() + " to trash : no file spec");
		try {
			synchronized (Toolbox.LOCK) {
				trashError = iMoveToTrash(specStruct.getByteArray());
				MacErrorException.check(trashError);
			}
		} catch (MacErrorException de) {
			throw new IOException("Could not move " + getPath() + " to trash : " + de.getErrorText());
		}
	}

	/**
	 * True for a path that starts with a separator and contains at most one more, which must be at
	 * the end: "/Disk" and "/Disk/" qualify, "/Disk/f" does not.
	 */
	private boolean isVolume(String s) {
		int firstDelim = s.indexOf(File.separator);
		int secondDelim = s.indexOf(File.separator, firstDelim + 1);
		int lastDelim = s.lastIndexOf(File.separator);

		return ((firstDelim == 0) && (secondDelim > 0 ? (secondDelim == lastDelim && s.endsWith(File.separator)) : true));
	}

	/**
	 * Returns at once when a spec is cached. Exceptions are printed and leave specMade false, so
	 * getFSSpec then returns spec unchanged, which is null before any success.
	 */
	private void iMakeFSSpec() {
		if (specMade)
			return;
        // if the file doesn't exist, resolve it first
        if(!exists()){
            resolveMissing();
        }
		specStruct = new FSSpecStruct();
		try {

			String pathName = null;
			// Volume roots use the canonical path; all other files use the absolute path as is.
			if (isVolume(getAbsolutePath())) {
				pathName = getCanonicalPath();
			} else {
				pathName = getAbsolutePath();
			}
			byte[] fspec = specStruct.getByteArray();
			short err = 0;
			pathName = getMacStylePath(pathName);
			synchronized (Toolbox.LOCK) {
				err = iGetFSSpec(pathName, fspec);
				MacErrorException.check(err);
				spec = new FSSpec(specStruct);
			}
			specMade = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts a slash path to colon form. "/Disk/Dir/a%2fb" becomes ":Disk:Dir:a%2fb", the
	 * leading colon is dropped to give "Disk:Dir:a%2fb", and "%2f" turns into "/" to give
	 * "Disk:Dir:a/b". A path without a leading slash, such as "dir/f", gains a leading colon
	 * instead, giving ":dir:f".
	 */
	private static String getMacStylePath(String name) {
		String delim = ":";
		String fs;

        String normalPath = name.replace('/', delim.charAt(0));

		if (normalPath.startsWith(delim)) {
			fs = normalPath.substring(1);
		} else {
			fs = delim + normalPath;
		}
		return replacePercent2f(fs);
	}

	/**
	 * Only the lowercase sequence "%2f" is replaced. The loop copies the text between matches and
	 * stops when indexOf returns -1, after which the remaining tail is appended.
	 */
	private static String replacePercent2f(String input) {
        String seq = "%2f";
		StringBuffer buf = new StringBuffer(input.length());
		int start = 0;
		int seqStart = 0;
		do {
			seqStart = input.indexOf(seq, start);
			if (seqStart > -1) {
                buf.append(input.substring(start, seqStart));
                buf.append("/");
                start = seqStart + seq.length();
            }
		}
		while (seqStart != -1);
		buf.append(input.substring(start));
		return buf.toString();
	}

	/**
	 * May return null when no spec could be made.
	 */
	public FSSpec getFSSpec() {
		iMakeFSSpec();
		return spec;
	}

    /**
     * Deletes through the FSSpec instead of a path; returns true only when a spec exists and
     * FSpDelete returns 0.
     */
    public boolean delete() {
      iMakeFSSpec();
      if (specMade && FileFunctions.FSpDelete(specStruct) == 0) {
        return true;
      } else {
        return false;
      }
    }
    public MacFile(String s) throws IOException {
        super(s);
    }
    public MacFile(File f) throws IOException {
        this(f.getPath());
    }
}
