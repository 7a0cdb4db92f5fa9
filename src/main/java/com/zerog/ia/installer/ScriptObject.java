package com.zerog.ia.installer;

/**
 * Anything the project script can write and read back.
 */
public interface ScriptObject
{
}
