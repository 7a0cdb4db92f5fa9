// Stand-in for the classic Mac OS toolbox (MRJ) globals.
package com.apple.mrj.macos.toolbox;

public class Toolbox
{
    /** Monitor that every toolbox call holds. */
    public static final Object LOCK = new Object();
}
