// Stand-in for the classic Mac OS runtime (MRJ) four-character OS type code.
package com.apple.mrj;

public class MRJOSType
{
    public int code;

    /**
     * The first four characters of the string, packed big-endian into an int.
     */
    public MRJOSType(String code)
    {
        for (int i = 0; i < 4; i++)
            this.code = (this.code << 8) | (i < code.length() ? code.charAt(i) & 0xff : ' ');
    }

    public int toInt()
    {
        return code;
    }
}
