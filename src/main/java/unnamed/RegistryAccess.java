package unnamed;

import com.zerog.util.nativelib.win32.Registry;
import com.zerog.util.nativelib.win32.Win32Exception;

/**
 * Opens keys of the Windows registry by path.
 */
public class RegistryAccess {

	/**
	 * Opens the key under the first root that holds it; null when none does.
	 */
	public static RegistryKey openKey(String[] path, RegistryRoot[] roots) throws RegistryException {
		String subKey = "";
		for (int i = 0; i < path.length; i++) {
			subKey += (i == 0 ? "" : "\\") + path[i];
		}
		for (int i = 0; i < roots.length; i++) {
			try {
				return new RegistryKey(Registry.openKey(roots[i].key, subKey, 983103));
			} catch (Win32Exception e) {
			}
		}
		return null;
	}
}
