package com.zerog.ia.installer.util;

import com.zerog.ia.installer.Action;

import java.io.File;
import java.io.IOException;

import unnamed.AppFlags;

/**
 * Writer of the install log: each entry is a "<class name> <data>" line that the uninstaller hands
 * back to that class. An entry not to be uninstalled is not written.
 */
public class InstallInfoManager {

	public File logFile;

	public InstallInfoManager(File logFile) {
		this.logFile = logFile;
	}

	public void addUninstallData(Class owner, String data, boolean uninstall) {
		if (!uninstall)
			return;
		try {
			AppFlags.appendToFile(logFile, owner.getName() + " " + data + System.getProperty("line.separator"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void addInstallData(Action action, String data, boolean uninstall) {
		addUninstallData(action.getClass(), data, uninstall);
	}
}
