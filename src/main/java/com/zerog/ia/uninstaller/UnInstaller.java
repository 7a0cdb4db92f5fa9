package com.zerog.ia.uninstaller;

/**
 * Main class of the uninstaller: a window that drives unnamed.Uninstaller over install.log and
 * shows the categories, the progress, the current item and what could not be removed.
 */
public class UnInstaller
{
    public static void main(String args[])
    {
        throw new RuntimeException("UNFILLED");
    }

    /**
     * Shows the progress in percent; values above 100 are taken as 100.
     */
    public static void a(int percent)
    {
        throw new RuntimeException("UNFILLED");
    }

    /**
     * Shows the item being removed; "" clears it.
     */
    public static void a(String status)
    {
        throw new RuntimeException("UNFILLED");
    }
}
