// Stand-in for the classic Mac OS toolbox (MRJ) file-system spec wrapper.
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.macos.generated.FSSpecStruct;

public class FSSpec
{
    private FSSpecStruct struct;

    public FSSpec(FSSpecStruct struct)
    {
        this.struct = struct;
    }

    public byte[] getBytes()
    {
        return struct.getByteArray();
    }

    /**
     * The record starts with the volume reference number, a big-endian short.
     */
    public short getVRefNum()
    {
        byte[] b = getBytes();
        return (short)((b[0] << 8) | (b[1] & 0xff));
    }
}
