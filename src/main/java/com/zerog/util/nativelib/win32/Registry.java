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
		throw new RuntimeException("UNFILLED");
	}

	public static int openKey(int key, String subKey, int samDesired) throws Win32Exception
	{
		throw new RuntimeException("UNFILLED");
	}

	public static int createSubkey(int key, String subKey, boolean b) throws Win32Exception
	{
		throw new RuntimeException("UNFILLED");
	}

	public static void closeKey(int key) throws Win32Exception
	{
		throw new RuntimeException("UNFILLED");
	}

	public static void deleteKey(int key, String subKey) throws Win32Exception
	{
		throw new RuntimeException("UNFILLED");
	}

	public static int queryKeySubKeyCnt(int key) throws Win32Exception
	{
		throw new RuntimeException("UNFILLED");
	}

	/**
	 * How many leading segments of subKey exist under the top key.
	 */
	public static int countExistingKeySegs(int topKey, String subKey) throws Win32Exception
	{
		throw new RuntimeException("UNFILLED");
	}

	public static int countExistingKeySegs(String fullKey) throws Win32Exception
	{
		return countExistingKeySegs(parseTopKey(fullKey), fullKey.substring(fullKey.indexOf('\\') + 1));
	}

	public static String getStringValue(int key, String valueName) throws Win32Exception
	{
		throw new RuntimeException("UNFILLED");
	}

	/**
	 * Sets the key's default value.
	 */
	public static void setKeyValue(int key, String value) throws Win32Exception
	{
		throw new RuntimeException("UNFILLED");
	}

	public static void setValue(int key, String valueName, String value) throws Win32Exception
	{
		throw new RuntimeException("UNFILLED");
	}
}
