package com.zerog.ia.api.priv;

/**
 * Installer variable access for custom code.
 */
public class VariableAccessImpl {
}
