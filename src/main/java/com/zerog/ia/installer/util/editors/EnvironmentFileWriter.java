package com.zerog.ia.installer.util.editors;

import java.io.IOException;

import unnamed.FileUtil;

/**
 * Replaces a line of a shell or configuration file through a backup copy.
 */
public class EnvironmentFileWriter {

	/**
	 * Returns the edited backup, or null when none could be made.
	 */
	public FileUtil editFile(FileUtil file, String backupDirectory, String lineOut, String lineIn) throws IOException {
		throw new RuntimeException("UNFILLED");
	}

	public static boolean applyEdit(FileUtil file, FileUtil backup) {
		throw new RuntimeException("UNFILLED");
	}
}
