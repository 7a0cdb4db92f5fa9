package unnamed;

/**
 * Named value of a registry key.
 */
public class RegistryValue {
	public String name;
	public Object data;

	public RegistryValue(String name, Object data) {
		this.name = name;
		this.data = data;
	}

	public String getName() {
		return name;
	}

	public Object getData() {
		return data;
	}
}
