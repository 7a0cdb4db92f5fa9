package unnamed;

/**
 * Registry roots, searched in the order given to RegistryAccess.openKey.
 */
public class RegistryRoot {
	public static final RegistryRoot PRIMARY = new RegistryRoot();
	public static final RegistryRoot SECONDARY = new RegistryRoot();
}
