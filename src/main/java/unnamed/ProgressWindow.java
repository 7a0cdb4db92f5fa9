package unnamed;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the stage of a build or compile, with a Cancel button that becomes OK when done.
 */
public class ProgressWindow extends Dialog implements ActionListener
{
    public BuildThread buildThread;
    public Label statusLabel = new Label("", Label.CENTER);
    public Button button = new Button("Cancel");

    public ProgressWindow(Frame frame, String title, boolean modal)
    {
        this(frame, title, modal, true);
    }

    public ProgressWindow(Frame frame, String title, boolean modal, boolean withButton)
    {
        super(frame, title, modal);
        add("Center", statusLabel);
        if(withButton)
        {
            Panel buttons = new Panel(new FlowLayout(FlowLayout.CENTER));
            buttons.add(button);
            add("South", buttons);
            button.addActionListener(this);
        }
        setSize(320, 120);
        setLocationRelativeTo(frame);
    }

    public void setBuildThread(BuildThread buildThread)
    {
        this.buildThread = buildThread;
    }

    public void setStatus(String status)
    {
        statusLabel.setText(status);
    }

    public Label getStatusLabel()
    {
        return statusLabel;
    }

    public Button getButton()
    {
        return button;
    }

    /**
     * Cancel asks the build to stop; it stops at its next stage.
     */
    public void actionPerformed(ActionEvent e)
    {
        if(buildThread != null)
            buildThread.stopRequested = true;
        setStatus("Cancelling Build");
    }

    /**
     * Ends the progress display once the build is over: the button no longer cancels.
     */
    public void finish()
    {
        button.removeActionListener(this);
    }
}
