package unnamed;

import java.awt.Frame;

/**
 * Runs BuildInstaller.buildAll in the background. A cancel sets stopRequested, and the build stops
 * itself between stages. The build sets critical from script generation until the optional
 * rebuild is done.
 */
public class BuildThread extends Thread
{
    public boolean critical = false;
    public boolean stopRequested = false;
    public BuildResult result;
    public Frame frame;
    public BuildInstaller buildInstaller;
    public ProgressWindow progressWindow;

    public BuildThread(BuildResult result, Frame frame, BuildInstaller buildInstaller, ProgressWindow progressWindow)
    {
        this.result = result;
        this.frame = frame;
        this.buildInstaller = buildInstaller;
        this.progressWindow = progressWindow;
    }

    public void setProgressWindow(ProgressWindow progressWindow)
    {
        this.progressWindow = progressWindow;
    }

    public void run()
    {
        try
        {
            buildInstaller.buildAll(frame, result, progressWindow, this);
        }
        catch(ThreadDeath td)
        {
            // buildAll rethrows the ThreadDeath of a cancel after cleaning up.
        }
    }
}
