package unnamed;

/**
 * Builds the installers of a project (implemented by BuildInstaller).
 */
public interface InstallerBuilder
{
}
