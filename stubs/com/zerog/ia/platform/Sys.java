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
        String command[] = new String[args.length + 1];
        command[0] = exe.getPath();
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = Runtime.getRuntime().exec(command, null, new File(workingDir));
        try
        {
            if (wait)
                process.waitFor();
        }
        catch (InterruptedException e)
        {
        }
    }
}
