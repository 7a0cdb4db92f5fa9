package unnamed;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

/**
 * Base dialog of the builder's messages and busy boxes.
 */
public class BaseDialog extends Dialog
{
    public BaseDialog(Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);
    }

    /**
     * Readies frame as the owner of a dialog shown before any window of the program is up: the
     * owner sits in the middle of the screen, so the dialog does too.
     */
    public static void prepareFrame(Frame frame)
    {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        frame.setLocation(screen.width / 2, screen.height / 2);
    }
}
