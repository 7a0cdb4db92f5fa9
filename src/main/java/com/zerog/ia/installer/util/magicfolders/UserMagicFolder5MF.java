package com.zerog.ia.installer.util.magicfolders;

/**
 * User-defined magic folder #5.
 */
public class UserMagicFolder5MF extends MagicFolder
{
}
