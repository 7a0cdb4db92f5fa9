package com.zerog.ia.installer.util;

import com.zerog.ia.installer.Action;

/**
 * Writer of the install log: each entry is a "<class name> <data>" line that the uninstaller hands
 * back to that class.
 */
public class InstallInfoManager {

	public void addUninstallData(Class owner, String data, boolean uninstall) {
		throw new RuntimeException("UNFILLED");
	}

	public void addInstallData(Action action, String data, boolean uninstall) {
		addUninstallData(action.getClass(), data, uninstall);
	}

	public void addEntry(Object piece, String data, boolean uninstall) {
		addUninstallData(piece.getClass(), data, uninstall);
	}

	public void addClassEntry(Class owner, String data, boolean uninstall) {
		addUninstallData(owner, data, uninstall);
	}

	public void addActionEntry(Action action, String data, boolean uninstall) {
		addUninstallData(action.getClass(), data, uninstall);
	}

	public void addAction(Class owner, String data, boolean uninstall) {
		addUninstallData(owner, data, uninstall);
	}
}
