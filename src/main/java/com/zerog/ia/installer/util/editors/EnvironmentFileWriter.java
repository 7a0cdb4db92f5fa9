package com.zerog.ia.installer.util.editors;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import unnamed.FileUtil;

/**
 * Replaces a line of a shell or configuration file through a backup copy.
 */
public class EnvironmentFileWriter {

	/**
	 * Writes the file with each line equal to lineOut replaced by lineIn (dropped when lineIn is
	 * empty) to a copy in backupDirectory; an empty lineOut appends lineIn. Returns the copy.
	 */
	public FileUtil editFile(FileUtil file, String backupDirectory, String lineOut, String lineIn) throws IOException {
		FileUtil backup = new FileUtil(backupDirectory, file.getName() + ".iabak");
		BufferedWriter out = new BufferedWriter(new FileWriter(backup));
		if (file.exists()) {
			BufferedReader in = new BufferedReader(new FileReader(file));
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				String kept = lineOut.length() > 0 && line.equals(lineOut) ? lineIn : line;
				if (kept.length() > 0 || kept == line) {
					out.write(kept);
					out.newLine();
				}
			}
			in.close();
		}
		if (lineOut.length() == 0) {
			out.write(lineIn);
			out.newLine();
		}
		out.close();
		return backup;
	}

	/**
	 * Puts the edited copy in place of the file.
	 */
	public static boolean applyEdit(FileUtil file, FileUtil backup) {
		try {
			backup.copyTo(file);
			return backup.delete();
		} catch (IOException e) {
			return false;
		}
	}
}
