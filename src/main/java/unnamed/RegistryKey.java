package unnamed;

/**
 * An open registry key; its values are read, written and deleted by name.
 */
public class RegistryKey {

	public RegistryValue getValue(String name) throws RegistryException {
		throw new RuntimeException("UNFILLED");
	}

	public void setValue(RegistryValue value) throws RegistryException {
		throw new RuntimeException("UNFILLED");
	}

	public void deleteValue(RegistryValue value) throws RegistryException {
		throw new RuntimeException("UNFILLED");
	}
}
