package com.zerog.ia.installer.util.editors;

/**
 * Told by an environment editor what it changed, so that uninstall can undo it.
 */
public interface EnvEditorListener {

	public void recordInstallData(String installData, boolean defer);
}
