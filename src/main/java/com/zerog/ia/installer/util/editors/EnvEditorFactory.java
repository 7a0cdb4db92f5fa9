package com.zerog.ia.installer.util.editors;

import unnamed.AppFlags;

/**
 * Picks the environment editor of the running platform.
 */
public class EnvEditorFactory {

	/**
	 * Throws ClassNotFoundException when the platform's environment cannot be edited.
	 */
	public EnvEditorInterface createEditor() throws ClassNotFoundException {
		if (AppFlags.useRegistry) {
			return new RegistryEnvEditor();
		}
		if (AppFlags.isUnix) {
			return new ProfileEnvEditor();
		}
		throw new ClassNotFoundException("no environment editor for " + AppFlags.platformName);
	}
}
