/*
 * Checked exception for registry failures, carrying only a message and no cause.
 */
package unnamed;

/**
 * Registry access failure.
 */
public class RegistryException extends Exception {

	public RegistryException(String message) {
		super(message);
	}
}
