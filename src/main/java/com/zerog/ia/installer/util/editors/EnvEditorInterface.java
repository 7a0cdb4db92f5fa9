package com.zerog.ia.installer.util.editors;

import java.io.IOException;

/**
 * Edits a system environment variable of one platform.
 */
public interface EnvEditorInterface {

	/**
	 * appendMode is 1 to append, 2 to prepend and 3 to replace.
	 */
	public void editVariable(String group, String variable, String value, int appendMode, boolean userMode) throws IOException;

	public void setListener(EnvEditorListener listener);
}
