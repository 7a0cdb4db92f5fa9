package com.zerog.ia.api.priv;

import com.zerog.ia.installer.Installer;

/**
 * Lets custom code control the running installer.
 */
public class InstallerControlImpl {

	public InstallerControlImpl(Installer installer) {
	}
}
