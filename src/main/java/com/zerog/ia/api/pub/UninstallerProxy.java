/*
 * Gathers the uninstall-time services handed to custom code and forwards each call to one of three
 * helpers passed to the constructor: resources, localised strings, and the log data written at
 * install time. Unlike InstallerProxy, it offers no variable, progress or directory access.
 */
package com.zerog.ia.api.pub;

import com.zerog.ia.api.priv.I18NAccessImpl;
import com.zerog.ia.api.priv.ResourceAccessImpl;
import com.zerog.ia.api.priv.UninstallerAccess;

import java.io.DataInput;
import java.io.InputStream;

/**
 * What custom code reaches at uninstall time: resources, localised strings and the text it logged
 * at install time.
 */
public class UninstallerProxy {
	private ResourceAccessImpl resourceAccess;
	private I18NAccessImpl i18nAccess;
	private UninstallerAccess uninstallerAccess;

	public UninstallerProxy(ResourceAccessImpl resourceAccess, I18NAccessImpl i18nAccess, UninstallerAccess uninstallerAccess) {
		this.resourceAccess = resourceAccess;
		this.i18nAccess = i18nAccess;
		this.uninstallerAccess = uninstallerAccess;
	}

	public InputStream getResource(String name) {
		return resourceAccess.getResource(name);
	}

	public String getValue(String key) {
		return i18nAccess.getValue(key);
	}

	public DataInput getLogInput() {
		return uninstallerAccess.getLogInput();
	}
}
