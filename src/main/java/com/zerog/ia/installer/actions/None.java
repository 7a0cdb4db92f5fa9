package com.zerog.ia.installer.actions;

/**
 * The uninstaller's fallback for install-log lines whose class cannot be loaded or has no
 * uninstall methods: it removes nothing.
 */
public class None
{
    /**
     * @return the items that could not be removed
     */
    public static String[] receiveUninstallData(String data)
    {
        return new String[0];
    }
}
