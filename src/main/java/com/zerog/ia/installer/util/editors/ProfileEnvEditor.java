/*
 * Builds a shell line that assigns and exports the variable, has EnvironmentFileWriter append it
 * to the chosen profile through a copy written to the user's home folder, then reports the profile
 * path and the added line to the listener. setListener must be called before editVariable, because
 * the listener is used without a null check.
 */
package com.zerog.ia.installer.util.editors;

import java.io.IOException;

import unnamed.AppFlags;
import unnamed.FileUtil;

/**
 * Sets a variable on Unix by adding an export line to the user's .profile, or to /etc/profile for
 * all users.
 */
public class ProfileEnvEditor implements EnvEditorInterface {
	public EnvEditorListener listener;

	public void editVariable(String group, String variable, String value, int appendMode, boolean userMode) throws IOException {
		FileUtil profile = userMode ? new FileUtil(System.getProperty("user.home"), ".profile") : new FileUtil("/etc/profile");
		// Example: variable PATH, value /opt/app/bin gives "$PATH:/opt/app/bin" for mode 1 and
		// "/opt/app/bin:$PATH" for mode 2; any other mode, 3 included, gives the value alone.
		String newValue = appendMode == 1 ? "$" + variable + ":" + value : appendMode == 2 ? value + ":$" + variable : value;
		String line = variable + "=\"" + newValue + "\"; export " + variable;
		// An empty lineOut keeps every existing line and appends this one at the end.
		FileUtil edited = new EnvironmentFileWriter().editFile(profile, System.getProperty("user.home"), "", line);
		if (!EnvironmentFileWriter.applyEdit(profile, edited)) {
			throw new IOException("could not edit " + profile);
		}
		// Reached only when applyEdit succeeded, so a failed edit leaves nothing to undo.
		listener.recordInstallData(profile.getAbsolutePath() + AppFlags.dataSeparator + AppFlags.dataSeparator + line + AppFlags.dataSeparator + AppFlags.dataSeparator, true);
	}

	public void setListener(EnvEditorListener listener) {
		this.listener = listener;
	}
}
