// Stand-in for the classic Mac OS toolbox (MRJ) File Manager calls; the toolbox does not exist on
// this host.
package com.apple.mrj.macos.generated;

public class FileFunctions
{
    public static short FSpDelete(FSSpecStruct spec)
    {
        throw new UnsatisfiedLinkError("The Mac OS toolbox is not available");
    }
}
