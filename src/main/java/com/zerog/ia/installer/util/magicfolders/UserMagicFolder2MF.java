package com.zerog.ia.installer.util.magicfolders;

/**
 * User-defined magic folder #2.
 */
public class UserMagicFolder2MF extends MagicFolder
{
}
