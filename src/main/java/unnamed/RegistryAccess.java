package unnamed;

/**
 * Opens keys of the Windows registry by path.
 */
public class RegistryAccess {

	/**
	 * Opens the key under the first root that holds it; null when none does.
	 */
	public static RegistryKey openKey(String[] path, RegistryRoot[] roots) throws RegistryException {
		throw new RuntimeException("UNFILLED");
	}
}
