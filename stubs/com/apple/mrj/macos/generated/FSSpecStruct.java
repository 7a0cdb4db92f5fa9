// Stand-in for the classic Mac OS toolbox (MRJ) FSSpec record: its 70 raw bytes, which native code
// fills.
package com.apple.mrj.macos.generated;

public class FSSpecStruct
{
    private byte[] bytes = new byte[70];

    public byte[] getByteArray()
    {
        return bytes;
    }
}
