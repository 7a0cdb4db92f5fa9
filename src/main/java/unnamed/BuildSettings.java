package unnamed;

/**
 * Build options handed to the advanced build-settings page.
 */
public class BuildSettings
{
}
