/*
 * Wraps a native registry key handle so that values can be read, written and deleted by name
 * through the static Registry calls. Each Win32Exception is rethrown as a RegistryException that
 * keeps only its message.
 */
package unnamed;

import com.zerog.util.nativelib.win32.Registry;
import com.zerog.util.nativelib.win32.Win32Exception;

/**
 * An open registry key; its values are read, written and deleted by name.
 */
public class RegistryKey {
	public int handle;

	public RegistryKey(int handle) {
		this.handle = handle;
	}

	public RegistryValue getValue(String name) throws RegistryException {
		try {
			// Every value read comes back as a RegistryStringValue, whatever its stored type.
			return new RegistryStringValue(name, Registry.getStringValue(handle, name));
		} catch (Win32Exception e) {
			throw new RegistryException(e.getMessage());
		}
	}

	public void setValue(RegistryValue value) throws RegistryException {
		try {
			// The data must be a String: any other data type throws ClassCastException here, not
			// RegistryException.
			Registry.setValue(handle, value.getName(), (String)value.getData());
		} catch (Win32Exception e) {
			throw new RegistryException(e.getMessage());
		}
	}

	public void deleteValue(RegistryValue value) throws RegistryException {
		try {
			Registry.deleteValue(handle, value.getName());
		} catch (Win32Exception e) {
			throw new RegistryException(e.getMessage());
		}
	}
}
