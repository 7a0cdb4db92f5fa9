package unnamed;

/**
 * Filter that decides which nodes of a SelectionTree may be chosen. The tree asks isValidChoice;
 * a subclass overrides either name.
 */
public abstract class ChoiceContext {

	public boolean isValidChoice(Object object) {
		return accepts(object);
	}

	public boolean accepts(Object object) {
		return true;
	}
}
