package com.zerog.ia.installer.util.magicfolders;

/**
 * User-defined magic folder #4.
 */
public class UserMagicFolder4MF extends MagicFolder
{
}
