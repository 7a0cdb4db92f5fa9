package unnamed;

import java.awt.Frame;

/**
 * File chooser of the designer panels.
 */
public class FileDialog extends java.awt.FileDialog {

	/**
	 * The folder the choosers start in.
	 */
	public static String defaultDirectory;

	public FileDialog(Frame parent, String title) {
		super(parent, title);
	}

	public FileDialog(Frame parent, String title, int mode) {
		super(parent, title, mode);
	}

	/**
	 * The chosen folder and file name joined, or null if the dialog was cancelled.
	 */
	public String getSelectedPath() {
		if (getFile() == null) return null;
		return getDirectory() + getFile();
	}
}
