package com.zerog.ia.api.pub;

import com.zerog.ia.api.priv.I18NAccessImpl;
import com.zerog.ia.api.priv.InstallerAccess;
import com.zerog.ia.api.priv.InstallerControlImpl;
import com.zerog.ia.api.priv.ResourceAccessImpl;
import com.zerog.ia.api.priv.VariableAccessImpl;

/**
 * What custom code reaches at install time: resources, variables, localised strings, the
 * installer's log and progress, and installer control.
 */
public class InstallerProxy {

	public InstallerProxy(ResourceAccessImpl resourceAccess, VariableAccessImpl variableAccess, I18NAccessImpl i18nAccess, InstallerAccess installerAccess, InstallerControlImpl installerControl) {
	}
}
