package com.zerog.ia.api.priv;

import java.io.DataInput;

/**
 * Uninstaller side of UninstallerProxy: reads back what the custom code logged at install time.
 */
public interface UninstallerAccess {

	public DataInput getLogInput();
}
