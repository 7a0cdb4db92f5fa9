package unnamed;

import java.awt.Frame;

/**
 * Modal message box of the builder; setVisible(true) returns once it is closed.
 */
public class MessageDialog extends BaseDialog
{
    public MessageDialog(Frame frame, String message)
    {
        super(frame, null, true);
    }

    public MessageDialog(Frame frame, String message, String buttons[])
    {
        super(frame, null, true);
    }
}
