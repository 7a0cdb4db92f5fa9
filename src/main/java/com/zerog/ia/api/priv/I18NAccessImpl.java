package com.zerog.ia.api.priv;

/**
 * Localised strings for custom code.
 */
public class I18NAccessImpl {
}
