/*
 * Installer-side operations that InstallerProxy forwards to: the parent directory, the log output
 * and the progress percentage.
 */
package com.zerog.ia.api.priv;

import java.io.DataOutput;
import java.io.File;

/**
 * Installer side of InstallerProxy.
 */
public interface InstallerAccess {

	public File getParentDirectory();

	public DataOutput getLogOutput();

	public void setProgressPercentage(int percentage);
}
