package unnamed;

import java.awt.Dialog;
import java.awt.Frame;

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
     * Readies frame as the owner of a dialog shown before any window of the program is up.
     */
    public static void prepareFrame(Frame frame)
    {
        throw new RuntimeException("UNFILLED");
    }
}
