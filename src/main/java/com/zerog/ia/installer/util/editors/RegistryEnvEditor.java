/*
 * Opens or creates the Environment key under the current user or the local machine, merges the old
 * value with the new one by appendMode, writes it and closes the key, then reports the key,
 * variable and given value to the listener. A registry error becomes an IOException before
 * anything is recorded.
 */
package com.zerog.ia.installer.util.editors;

import com.zerog.util.nativelib.win32.Registry;
import com.zerog.util.nativelib.win32.Win32Exception;

import java.io.IOException;

/**
 * Sets a variable on Windows in the user's or the machine's Environment key; a ';' list for append
 * and prepend.
 */
public class RegistryEnvEditor implements EnvEditorInterface {
	public EnvEditorListener listener;

	public void editVariable(String group, String variable, String value, int appendMode, boolean userMode) throws IOException {
		String key = userMode ? "Environment" : "SYSTEM\\CurrentControlSet\\Control\\Session Manager\\Environment";
		try {
			// 0x80000001 is HKEY_CURRENT_USER and 0x80000002 HKEY_LOCAL_MACHINE.
			int handle = Registry.createSubkey(userMode ? 0x80000001 : 0x80000002, key, true);
			String old = null;
			try {
				// A missing value throws here; it is ignored, so old stays null and the value is
				// written alone.
				old = Registry.getStringValue(handle, variable);
			} catch (Win32Exception e) {
			}
			// Example: old "C:\a", value "C:\b" gives "C:\a;C:\b" for mode 1, "C:\b" for mode 3,
			// and "C:\b;C:\a" for any other mode.
			Registry.setValue(handle, variable, old == null || old.length() == 0 || appendMode == 3 ? value : appendMode == 1 ? old + ";" + value : value + ";" + old);
			Registry.closeKey(handle);
		} catch (Win32Exception e) {
			throw new IOException(e.getMessage());
		}
		// Records the value passed in, not the merged string written.
		listener.recordInstallData("[key=" + key + "][variable=" + variable + "][value=" + value + "]", true);
	}

	public void setListener(EnvEditorListener listener) {
		this.listener = listener;
	}
}
