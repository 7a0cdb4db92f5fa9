package com.zerog.ia.installer.util.magicfolders;

/**
 * User-defined magic folder #1.
 */
public class UserMagicFolder1MF extends MagicFolder
{
}
