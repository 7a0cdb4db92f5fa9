package com.zerog.ia.api.priv;

import unnamed.MessageBundle;

/**
 * Localised strings for custom code.
 */
public class I18NAccessImpl {

	public String getValue(String key) {
		return MessageBundle.getString(key);
	}
}
