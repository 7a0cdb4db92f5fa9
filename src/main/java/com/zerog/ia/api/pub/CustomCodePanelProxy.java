package com.zerog.ia.api.pub;

/**
 * Handed to an install panel when custom code hosts it.
 */
public class CustomCodePanelProxy {
}
