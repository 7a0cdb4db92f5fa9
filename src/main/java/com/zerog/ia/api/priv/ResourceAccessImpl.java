package com.zerog.ia.api.priv;

/**
 * Resource access for custom code.
 */
public class ResourceAccessImpl {
}
