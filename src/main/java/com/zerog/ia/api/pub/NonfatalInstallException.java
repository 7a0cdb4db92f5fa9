package com.zerog.ia.api.pub;

/**
 * Custom code failure after which the install goes on.
 */
public class NonfatalInstallException extends InstallException {
}
