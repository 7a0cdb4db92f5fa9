// Stand-in for the J/Direct (Microsoft VM) library loader of the Windows natives; J/Direct does
// not exist on this VM.
package com.zerog.ia.platform;

public class SysJD
{
    public static void loadLibrary(String pathWithoutExtension)
    {
        throw new UnsatisfiedLinkError("J/Direct is not available: " + pathWithoutExtension);
    }
}
