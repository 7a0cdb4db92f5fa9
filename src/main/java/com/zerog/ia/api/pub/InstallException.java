package com.zerog.ia.api.pub;

/**
 * Failure raised by custom code.
 */
public class InstallException extends Exception {
}
