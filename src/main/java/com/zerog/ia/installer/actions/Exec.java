package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.InstallPiece;

import unnamed.AppFlags;
import unnamed.StepLabels;

/**
 * The "Execute Command" action: runs a command line at install time, waiting for it if asked.
 */
public class Exec extends Action
{
    public String commandLineArgs = "";
    public boolean waitForProcess;

    static
    {
        StepLabels.register(Exec.class, "Execute Command", null);
    }

    public static String[] getSerializableProperties()
    {
        return new String[] { "commandLineArgs", "waitForProcess", "description", "shouldUninstall" };
    }

    public static boolean canBeDisplayed()
    {
        return true;
    }

    public static boolean canBeStartupAction()
    {
        return true;
    }

    public static boolean canBePreAction()
    {
        return true;
    }

    public static boolean canBePostAction()
    {
        return true;
    }

    public String getCommandLineArgs()
    {
        return commandLineArgs;
    }

    public void setCommandLineArgs(String commandLineArgs)
    {
        this.commandLineArgs = commandLineArgs;
    }

    public boolean getWaitForProcess()
    {
        return waitForProcess;
    }

    public void setWaitForProcess(boolean waitForProcess)
    {
        this.waitForProcess = waitForProcess;
    }

    public void installSelf() throws Exception
    {
        if (!execute(AppFlags.splitCommandLine(commandLineArgs), waitForProcess, "Exec "))
            getInstaller().reportFailure(this);
    }

    /**
     * Runs the command; "$EXECUTE_FILE_TARGET$" and the other variables in argv are expanded
     * here. With wait, the command's output goes to this process's and the result is whether the
     * command exited with 0.
     *
     * @param label names the command in log output
     */
    public boolean execute(String[] argv, boolean wait, String label) throws Exception
    {
        if (argv == null || argv.length == 0)
            return false;
        String[] command = new String[argv.length];
        for (int i = 0; i < argv.length; i++)
            command[i] = InstallPiece.variables.substitute(argv[i]);
        System.err.println(label + command[0]);
        Process process = Runtime.getRuntime().exec(command);
        if (!wait)
            return true;
        AppFlags.copyStream(process.getInputStream(), System.out, 0x1000);
        AppFlags.copyStream(process.getErrorStream(), System.err, 0x1000);
        return process.waitFor() == 0;
    }
}
