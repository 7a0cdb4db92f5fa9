package unnamed;

/**
 * Filter that decides which nodes of a SelectionTree may be chosen. A subclass overrides one of
 * the two names.
 */
public abstract class ChoiceContext {

	public boolean isValidChoice(Object object) {
		return accepts(object);
	}

	public boolean accepts(Object object) {
		throw new RuntimeException("UNFILLED");
	}
}
