package unnamed;

import java.awt.Frame;

/**
 * Keeps a status display alive while a project is written and compiled.
 */
public class ProgressThread extends Thread
{
    public String status = "Saving Project";
    public boolean running = true;
    public Frame frame;
    public ProgressWindow progressWindow;

    /**
     * Without a window of its own, one is opened over frame when the thread starts.
     */
    public ProgressThread(Frame frame, ProgressWindow progressWindow)
    {
        this.frame = frame;
        this.progressWindow = progressWindow;
    }

    public void run()
    {
        if(progressWindow == null && frame != null && running)
        {
            progressWindow = new ProgressWindow(frame, "Saving", false, false);
            progressWindow.setVisible(true);
        }
        while(running)
        {
            if(progressWindow != null)
                progressWindow.setStatus(status);
            try
            {
                sleep(100L);
            }
            catch(InterruptedException e) { }
        }
        if(progressWindow != null)
        {
            progressWindow.setVisible(false);
            progressWindow.dispose();
        }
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
        running = false;
        interrupt();
    }
}
