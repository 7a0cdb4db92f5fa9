package unnamed;

/**
 * Registry roots, searched in the order given to RegistryAccess.openKey: the user's keys first,
 * then the machine's.
 */
public class RegistryRoot {
	public static final RegistryRoot PRIMARY = new RegistryRoot(0x80000001);
	public static final RegistryRoot SECONDARY = new RegistryRoot(0x80000002);

	/**
	 * Handle of the top key.
	 */
	public int key;

	public RegistryRoot(int key) {
		this.key = key;
	}
}
