package com.zerog.ia.installer.actions;

/**
 * Installs the contents of a directory.
 */
public class InstallDirCont extends ExtractZip
{
}
