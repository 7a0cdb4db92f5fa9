package com.zerog.ia.installer.util.magicfolders;

/**
 * User-defined magic folder #3.
 */
public class UserMagicFolder3MF extends MagicFolder
{
}
