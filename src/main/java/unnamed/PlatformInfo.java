package unnamed;

/**
 * The wizard's host flags; the helpers are AppFlags'.
 */
public class PlatformInfo extends AppFlags
{
    public static boolean hasLocationOnScreen = true;
    public static boolean restrictedMode = false;
    public static boolean useDialogWindows = false;
}
