package com.zerog.ia.api.pub;

import com.zerog.ia.api.priv.I18NAccessImpl;
import com.zerog.ia.api.priv.ResourceAccessImpl;
import com.zerog.ia.api.priv.UninstallerAccess;

/**
 * What custom code reaches at uninstall time: resources, localised strings and the text it logged
 * at install time.
 */
public class UninstallerProxy {

	public UninstallerProxy(ResourceAccessImpl resourceAccess, I18NAccessImpl i18nAccess, UninstallerAccess uninstallerAccess) {
	}
}
