package unnamed;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;

/**
 * Shows the stage of a build or compile, with a Cancel button that becomes OK when done.
 */
public class ProgressWindow extends Dialog
{
    public BuildThread buildThread;

    public ProgressWindow(Frame frame, String title, boolean modal)
    {
        this(frame, title, modal, true);
    }

    public ProgressWindow(Frame frame, String title, boolean modal, boolean withButton)
    {
        super(frame, title, modal);
    }

    public void setBuildThread(BuildThread buildThread)
    {
        this.buildThread = buildThread;
    }

    public void setStatus(String status)
    {
        throw new RuntimeException("UNFILLED");
    }

    public Label getStatusLabel()
    {
        throw new RuntimeException("UNFILLED");
    }

    public Button getButton()
    {
        throw new RuntimeException("UNFILLED");
    }

    /**
     * Ends the progress display once the build is over.
     */
    public void finish()
    {
        throw new RuntimeException("UNFILLED");
    }
}
