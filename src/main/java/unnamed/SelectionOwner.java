package unnamed;

/**
 * A ListHost under the name TPreActions uses.
 */
public interface SelectionOwner extends ListHost
{
}
