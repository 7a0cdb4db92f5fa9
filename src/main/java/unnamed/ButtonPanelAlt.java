package unnamed;

/**
 * The Learn More button bar under the name the pages use.
 */
public class ButtonPanelAlt extends LearnMoreButtonBar
{
}
