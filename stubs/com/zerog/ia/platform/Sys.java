// Stand-in for the native Windows process launcher (iawin32) that starts remove.exe.
package com.zerog.ia.platform;

import java.io.File;
import java.io.IOException;

public class Sys
{
    /**
     * Starts exe with args in workingDir, waiting for it to end if wait is set.
     */
    public static void a(File exe, String args[], String workingDir, boolean wait) throws IOException
    {
        throw new RuntimeException("UNFILLED");
    }
}
