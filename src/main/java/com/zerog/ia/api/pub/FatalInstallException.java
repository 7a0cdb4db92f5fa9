package com.zerog.ia.api.pub;

/**
 * Custom code failure that should stop the install.
 */
public class FatalInstallException extends InstallException {
}
