/*
 * Answers Windows file-system queries (short path names, free disk space, volume list, drive type)
 * by forwarding each call either to Win32FileJD or to a native JNI method. The static initializer
 * makes the choice once from AppFlags and stores it in useJD, which each public method checks
 * before doing anything else.
 */
package com.zerog.util.nativelib.win32;

import java.io.IOException;

import unnamed.AppFlags;
import unnamed.FileUtil;

public class Win32File extends FileUtil
{
	static public boolean useJD = false;

	/**
	 * The flag value 8 selects the Win32FileJD path; when it is clear, every call goes to the
	 * native methods.
	 */
	static
	{
		if ((AppFlags.getFlags() & 8) != 0)
		{
			useJD = true;
		}
	}

	static public String getShortPath(String longPathName) throws IOException
	{
		if (useJD)
		{
			return Win32FileJD.getShortPathJD(longPathName);
		}

		String shortPath = getShortPathJNI(longPathName);

		// Only the JNI path turns a null result into an IOException; a null from getShortPathJD is
		// returned unchanged.
		if (shortPath == null)
			{
				throw new IOException();
			}

		return shortPath;
	}

	static private native String getShortPathJNI(String longPath)
		throws IOException;

	private native static String getLongPathJNI(String path)
		throws IOException;

	private native static int freeSpaceJNI( String drivePath, long sectorsPerCluster[], long bytesPerSector[], long freeClusters[], long totalClusters[]);

	public static void freeSpace(String drivePath, long sectorsPerCluster[], long bytesPerSector[], long freeClusters[], long totalClusters[])
		throws IOException
	{
		short errCode = 0;

		if (useJD)
		{
			errCode = (short)Win32FileJD.freeSpaceJD(drivePath, sectorsPerCluster, bytesPerSector, freeClusters, totalClusters);
		}
		else
		{
			errCode = (short)freeSpaceJNI(drivePath, sectorsPerCluster, bytesPerSector, freeClusters, totalClusters);
		}

		// The result is narrowed to short and only positive values count as failures, so zero and
		// negative results return normally.
		if (errCode > 0)
			{
				throw new IOException("Win32 Error! #" + errCode);
			}
	}

	public static long getFreeSpace(String fileName)
		throws IOException
	{
		long[] sectorsPerCluster = new long[1];
		long[] bytesPerSector = new long[1];
		long[] freeClusters = new long[1];
		long[] totalClusters = new long[1];

		freeSpace(fileName, sectorsPerCluster, bytesPerSector, freeClusters, totalClusters);
		// Free bytes are sectors per cluster times bytes per sector times free clusters, for
		// example 8 * 512 * 1000 = 4,096,000.
		return sectorsPerCluster[0]*bytesPerSector[0]*freeClusters[0];
	}

	private native static String getAllVolumesJNI();

	public static String[] getAllVolumes()
	{
		String stringVolumes = null;
		String[] allVolumes = null;
		if (useJD)
		{
			stringVolumes = Win32FileJD.getAllVolumesJD();
		}
		else
		{
			stringVolumes = getAllVolumesJNI();
		}

		if (stringVolumes != null)
		{
			// Volume names arrive as one string separated by the \001 character; a null result
			// yields a null array, not an empty one.
			allVolumes = AppFlags.split(stringVolumes, "\001");
		}
		return allVolumes;
	}

	private native static int getDriveTypeJNI(String volume);

	public static int getDriveType(String volume)
	{
		if (useJD)
		{
			return Win32FileJD.getDriveTypeJD(volume);
		}
		return getDriveTypeJNI(volume);
	}
}
