/*
 * Copies a stream byte by byte into a single file. The file is named by destinationName when that
 * is non-empty and by nameFromStream otherwise. The listener is told about the file before any
 * data is written, and finish is empty because each call is self-contained.
 */
package com.zerog.util.expanders;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AppFlags;
import unnamed.FileUtil;

public class ExpandToDiskTxt implements ExpandToDiskInterface {

	public ExpandListener listener;
	public static String extension = "txt";

	public ExpandToDiskTxt() {
	}

	@Override
	public void extract(InputStream ips, String destinationPath, String destinationName, String nameFromStream) throws IOException {

		FileOutputStream os = null;

		try {
			FileUtil f = null;
			if (destinationName != null && !destinationName.equals(""))
				f = new FileUtil(destinationPath, destinationName);
			else
				f = new FileUtil(destinationPath, nameFromStream);

			// The listener hears of the file before the FileOutputStream is opened, so it is
			// notified even if creating or writing the file then fails.
			if (listener != null)
				listener.fileExpanded(AppFlags.normalizePath(f.getAbsolutePath()), true
				);

			os = new FileOutputStream(f);

			int c = -1;

			while ((c = ips.read()) > -1) {
				os.write(c);
			}

			os.flush();
			os.close();

		} catch (IOException e) {
			// Failures are printed and then rethrown unchanged, so callers still receive the
			// original IOException.
			e.printStackTrace();
			throw e;
		} finally {
			if (os != null)
				os.close();
		}
	}

	@Override
	public void finish() {
	}

	@Override
	public void setListener(ExpandListener l) {
		listener = l;
	}

	@Override
	public boolean isBatch() {
		return false;
	}
}
