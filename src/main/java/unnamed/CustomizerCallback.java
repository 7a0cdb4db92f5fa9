package unnamed;

/**
 * A ListHost under the name TPostActions uses.
 */
public interface CustomizerCallback extends ListHost
{
}
