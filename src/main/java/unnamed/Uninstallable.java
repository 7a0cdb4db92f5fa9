package unnamed;

/**
 * Marks the action that installs the uninstaller.
 */
public interface Uninstallable
{
}
