package unnamed;

/**
 * Registry access failure.
 */
public class RegistryException extends Exception {
}
