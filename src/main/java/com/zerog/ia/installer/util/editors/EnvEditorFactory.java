package com.zerog.ia.installer.util.editors;

/**
 * Picks the environment editor of the running platform.
 */
public class EnvEditorFactory {

	/**
	 * Throws ClassNotFoundException when the platform's environment cannot be edited.
	 */
	public EnvEditorInterface createEditor() throws ClassNotFoundException {
		throw new RuntimeException("UNFILLED");
	}
}
