/*
 * Gathers the install-time services handed to custom code and forwards each call unchanged to one
 * of four helpers given to the constructor. Resource and variable calls go to the resource and
 * variable helpers, and string lookups go to the i18n helper. Directory, log and progress calls go
 * to the InstallerAccess. Nothing is cached or checked here, so a null helper fails only when one
 * of its methods is called.
 */
package com.zerog.ia.api.pub;

import com.zerog.ia.api.priv.I18NAccessImpl;
import com.zerog.ia.api.priv.InstallerAccess;
import com.zerog.ia.api.priv.InstallerControlImpl;
import com.zerog.ia.api.priv.ResourceAccessImpl;
import com.zerog.ia.api.priv.VariableAccessImpl;

import java.io.DataOutput;
import java.io.File;
import java.io.InputStream;

/**
 * What custom code reaches at install time: resources, variables, localised strings, the
 * installer's log and progress, and installer control.
 */
public class InstallerProxy {
	private ResourceAccessImpl resourceAccess;
	private VariableAccessImpl variableAccess;
	private I18NAccessImpl i18nAccess;
	private InstallerAccess installerAccess;

	public InstallerProxy(ResourceAccessImpl resourceAccess, VariableAccessImpl variableAccess, I18NAccessImpl i18nAccess, InstallerAccess installerAccess, InstallerControlImpl installerControl) {
		this.resourceAccess = resourceAccess;
		this.variableAccess = variableAccess;
		this.i18nAccess = i18nAccess;
		this.installerAccess = installerAccess;
	}

	/**
	 * Null when no entry of that name is found, as ResourceAccessImpl.getResource states.
	 */
	public InputStream getResource(String name) {
		return resourceAccess.getResource(name);
	}

	public Object getVariable(String name) {
		return variableAccess.getVariable(name);
	}

	public Object setVariable(String name, Object value) {
		return variableAccess.setVariable(name, value);
	}

	public String substitute(String text) {
		return variableAccess.substitute(text);
	}

	public String getValue(String key) {
		return i18nAccess.getValue(key);
	}

	public File getParentDirectory() {
		return installerAccess.getParentDirectory();
	}

	/**
	 * What is written here is handed back at uninstall time through UninstallerProxy.getLogInput.
	 */
	public DataOutput getLogOutput() {
		return installerAccess.getLogOutput();
	}

	/**
	 * The percentage is passed on as given, with no range check at this level.
	 */
	public void setProgressPercentage(int percentage) {
		installerAccess.setProgressPercentage(percentage);
	}
}
