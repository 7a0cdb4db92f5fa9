package com.zerog.ia.api.priv;

import java.io.InputStream;

import unnamed.AppFlags;

/**
 * Resource access for custom code.
 */
public class ResourceAccessImpl {

	/**
	 * An entry of the installer's archive (or the uninstaller's class path); null when absent.
	 */
	public InputStream getResource(String name) {
		return AppFlags.getResourceStream(name);
	}
}
