// Stand-in for the classic Mac OS runtime (MRJ) file utilities. Finder types and creators do not
// exist on other hosts, so setting them does nothing.
package com.apple.mrj;

import java.io.File;

public class MRJFileUtils
{
    public static void setFileType(File file, MRJOSType type)
    {
    }

    public static void setFileCreator(File file, MRJOSType creator)
    {
    }
}
