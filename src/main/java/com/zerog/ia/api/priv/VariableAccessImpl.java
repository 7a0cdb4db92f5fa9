/*
 * Forwards each call to the static variable store on InstallPiece, so every instance reads and
 * writes the same installer variables.
 */
package com.zerog.ia.api.priv;

import com.zerog.ia.installer.InstallPiece;

/**
 * Installer variable access for custom code.
 */
public class VariableAccessImpl {

	public Object getVariable(String name) {
		return InstallPiece.variables.getVariable(name);
	}

	public Object setVariable(String name, Object value) {
		return InstallPiece.variables.setVariable(name, value);
	}

	public String substitute(String text) {
		return InstallPiece.variables.substitute(text);
	}
}
