package unnamed;

/**
 * Content of the "Loading Project" and "Launching Advanced Mode" windows.
 */
public class LaunchPanel extends AliasFolderPanel
{
}
