package com.zerog.ia.api.pub;

/**
 * Implemented by the client class that an Execute Custom Code action runs.
 */
public interface CustomCodeAction {

	public String getInstallStatusMessage();

	public void install(InstallerProxy proxy) throws InstallException;

	public void uninstall(UninstallerProxy proxy) throws InstallException;
}
