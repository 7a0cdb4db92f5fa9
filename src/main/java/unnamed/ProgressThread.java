package unnamed;

import java.awt.Frame;

/**
 * Keeps a status display alive while a project is written and compiled.
 */
public class ProgressThread extends Thread
{
    public String status;
    public boolean running;

    public ProgressThread(Frame frame, ProgressWindow progressWindow)
    {
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setRunning(boolean running)
    {
        this.running = running;
    }

    public void close()
    {
        throw new RuntimeException("UNFILLED");
    }
}
