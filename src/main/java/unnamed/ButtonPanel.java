package unnamed;

/**
 * The wizard button bar under the name the pages use.
 */
public class ButtonPanel extends AdvancedButtonBar
{
}
