package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;

/**
 * The "Execute Command" action: runs a command line at install time, waiting for it if asked.
 */
public class Exec extends Action
{
    public String commandLineArgs = "";
    public boolean waitForProcess;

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

    /**
     * Runs the command; "$EXECUTE_FILE_TARGET$" in argv is expanded here.
     *
     * @param label names the command in log output
     */
    public boolean execute(String[] argv, boolean wait, String label) throws Exception
    {
        throw new RuntimeException("UNFILLED");
    }
}
