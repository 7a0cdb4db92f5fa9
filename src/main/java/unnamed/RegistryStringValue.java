package unnamed;

/**
 * Registry value holding a string.
 */
public class RegistryStringValue extends RegistryValue {

	public RegistryStringValue(String name, String data) {
		super(name, data);
	}
}
