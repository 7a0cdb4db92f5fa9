package com.zerog.util.nativelib.win32;

/**
 * Windows registry on int key handles. Top keys are the Win32 values (0x80000002 is
 * HKEY_LOCAL_MACHINE); access masks are Win32 ones (131097 KEY_READ, 983103 KEY_ALL_ACCESS).
 */
public class Registry
{
	/**
	 * Handle of the top key named before the first backslash of the key; IllegalArgumentException
	 * for an unknown name.
	 */
	public static int parseTopKey(String key)
	{
		String top = key.indexOf('\\') < 0 ? key : key.substring(0, key.indexOf('\\'));
		for (int i = 0; i < RegistryStore.TOP_KEYS.length; i++)
			if (RegistryStore.TOP_KEYS[i].equalsIgnoreCase(top))
				return 0x80000000 + i;
		throw new IllegalArgumentException("unknown top key: " + key);
	}

	public static int openKey(int key, String subKey, int samDesired) throws Win32Exception
	{
		return RegistryStore.openKey(key, subKey);
	}

	public static int createSubkey(int key, String subKey, boolean b) throws Win32Exception
	{
		return RegistryStore.createKey(key, subKey);
	}

	public static void closeKey(int key) throws Win32Exception
	{
		RegistryStore.closeKey(key);
	}

	public static void deleteKey(int key, String subKey) throws Win32Exception
	{
		RegistryStore.deleteKey(key, subKey);
	}

	public static int queryKeySubKeyCnt(int key) throws Win32Exception
	{
		return RegistryStore.subKeyCount(key);
	}

	/**
	 * How many leading segments of subKey exist under the top key.
	 */
	public static int countExistingKeySegs(int topKey, String subKey) throws Win32Exception
	{
		int count = 0;
		String path = "";
		for (java.util.StringTokenizer t = new java.util.StringTokenizer(subKey, "\\"); t.hasMoreTokens(); count++)
		{
			path += (count == 0 ? "" : "\\") + t.nextToken();
			try
			{
				RegistryStore.openKey(topKey, path);
			}
			catch (Win32Exception e)
			{
				break;
			}
		}
		return count;
	}

	public static int countExistingKeySegs(String fullKey) throws Win32Exception
	{
		return countExistingKeySegs(parseTopKey(fullKey), fullKey.substring(fullKey.indexOf('\\') + 1));
	}

	public static String getStringValue(int key, String valueName) throws Win32Exception
	{
		return RegistryStore.getValue(key, valueName);
	}

	/**
	 * Sets the key's default value.
	 */
	public static void setKeyValue(int key, String value) throws Win32Exception
	{
		setValue(key, "", value);
	}

	public static void setValue(int key, String valueName, String value) throws Win32Exception
	{
		RegistryStore.setValue(key, valueName, value);
	}

	public static void deleteValue(int key, String valueName) throws Win32Exception
	{
		RegistryStore.deleteValue(key, valueName);
	}
}
