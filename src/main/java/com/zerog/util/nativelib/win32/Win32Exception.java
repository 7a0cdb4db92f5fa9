/*
 * Turns a Windows error code, given as text, into a checked exception whose message holds the
 * number and, for a listed code, its symbolic name. The constructor decodes the string and builds
 * the message through generateDetail, which asks getErrorName for the name. It keeps the decoded
 * number in errorCode so callers can compare it with the constants. A code that has no case in the
 * switch still produces an exception, just without a name.
 */
package com.zerog.util.nativelib.win32;

public class Win32Exception extends Exception
{
	// success
	public static final int ERROR_SUCCESS = 0;

	// winerror.h values
	public static final int ERROR_INVALID_FUNCTION	= 1;
	public static final int ERROR_FILE_NOT_FOUND	= 2;
	public static final int ERROR_PATH_NOT_FOUND	= 3;
	public static final int ERROR_TOO_MANY_OPEN_FILES	= 4;
	public static final int ERROR_ACCESS_IS_DENIED	= 5;
	public static final int ERROR_INVALID_HANDLE	= 6;
	public static final int ERROR_ARENA_TRASHED		= 7;
	public static final int ERROR_NOT_ENOUGH_MEMORY	= 8;
	public static final int ERROR_INVALID_BLOCK		= 9;
	public static final int ERROR_BAD_ENVIRONMENT	= 10;
	public static final int ERROR_BAD_FORMAT		= 11;
	public static final int ERROR_INVALID_ACCESS	= 12;
	public static final int ERROR_INVALID_DATA		= 13;
	public static final int ERROR_OUTOFMEMORY		= 14;
	public static final int ERROR_INVALID_DRIVE		= 15;
	public static final int ERROR_CURRENT_DIRECTORY	= 16;
	public static final int ERROR_NOT_SAME_DEVICE	= 17;
	public static final int ERROR_NO_MORE_FILES		= 18;
	public static final int ERROR_WRITE_PROTECT		= 19;
	public static final int ERROR_BAD_UNIT			= 20;
	public static final int ERROR_NOT_READY			= 21;
	public static final int ERROR_BAD_COMMAND		= 22;
	public static final int ERROR_CRC				= 23;
	public static final int ERROR_NOT_DOS_DISK		= 26;
	public static final int ERROR_SHARING_VIOLATION	= 32;
	public static final int ERROR_HANDLE_DISK_FULL	= 39;
	public static final int ERROR_REM_NOT_LIST		= 51;
	public static final int ERROR_NETWORK_ACCESS_DENIED= 65;
	public static final int ERROR_FILE_EXISTS		= 80;
	public static final int ERROR_INVALID_PASSWORD	= 86;
	public static final int ERROR_DRIVE_LOCKED		= 108;
	public static final int ERROR_BUFFER_OVERFLOW	= 111;
	public static final int ERROR_DISK_FULL			= 112;
	public static final int ERROR_INVALID_NAME		= 123;
	public static final int ERROR_BAD_PATHNAME		= 161;
	public static final int ERROR_ALREADY_EXISTS	= 183;
	public static final int ERROR_BAD_EXE_FORMAT	= 193;
	public static final int ERROR_FILENAME_EXCED_RANGE = 206;

	public static final int ERROR_DIRECTORY			= 267;

	public static final int ERROR_OLD_WIN_VERSION	= 1150;

	public static final int ERROR_RMODE_APP			= 1153;

 	public static final int ERROR_INVALID_DLL		= 1154;
	public static final int ERROR_DLL_NOT_FOUND		= 1157;

	/**
	 * Decoded error number, assigned by the constructor after the message has been built from the
	 * same string.
	 */
	public int errorCode;

	/**
	 * Returns the same value as the public errorCode field, so callers can read either one.
	 */
	public int getErrorCode()
	{
		return errorCode;
	}

	/**
	 * Maps a code to the text of its constant name through a switch, with one case per constant
	 * declared above. Adding a code therefore needs both a constant and a case. Any other code,
	 * including negative numbers and gaps in the list such as 24, falls through and yields null.
	 */
	private static String getErrorName(int code)
	{
		String string = null;

		switch (code)
		{
			case ERROR_SUCCESS:
				string = "ERROR_SUCCESS";
				break;
			case ERROR_INVALID_FUNCTION:
				string = "ERROR_INVALID_FUNCTION";
				break;
			case ERROR_FILE_NOT_FOUND:
				string = "ERROR_FILE_NOT_FOUND";
				break;
			case ERROR_PATH_NOT_FOUND:
				string = "ERROR_PATH_NOT_FOUND";
				break;
			case ERROR_TOO_MANY_OPEN_FILES:
				string = "ERROR_TOO_MANY_OPEN_FILES";
				break;
			case ERROR_ACCESS_IS_DENIED:
				string = "ERROR_ACCESS_IS_DENIED";
				break;
			case ERROR_INVALID_HANDLE:
				string = "ERROR_INVALID_HANDLE";
				break;
			case ERROR_ARENA_TRASHED:
				string = "ERROR_ARENA_TRASHED";
				break;
			case ERROR_NOT_ENOUGH_MEMORY:
				string = "ERROR_NOT_ENOUGH_MEMORY";
				break;
			case ERROR_INVALID_BLOCK:
				string = "ERROR_INVALID_BLOCK";
				break;
			case ERROR_BAD_ENVIRONMENT:
				string = "ERROR_BAD_ENVIRONMENT";
				break;
			case ERROR_BAD_FORMAT:
				string = "ERROR_BAD_FORMAT";
				break;
			case ERROR_INVALID_ACCESS:
				string = "ERROR_INVALID_ACCESS";
				break;
			case ERROR_INVALID_DATA:
				string = "ERROR_INVALID_DATA";
				break;
			case ERROR_OUTOFMEMORY:
				string = "ERROR_OUTOFMEMORY";
				break;
			case ERROR_INVALID_DRIVE:
				string = "ERROR_INVALID_DRIVE";
				break;
			case ERROR_CURRENT_DIRECTORY:
				string = "ERROR_CURRENT_DIRECTORY";
				break;
			case ERROR_NOT_SAME_DEVICE:
				string = "ERROR_NOT_SAME_DEVICE";
				break;
			case ERROR_NO_MORE_FILES:
				string = "ERROR_NO_MORE_FILES";
				break;
			case ERROR_WRITE_PROTECT:
				string = "ERROR_WRITE_PROTECT";
				break;
			case ERROR_BAD_UNIT:
				string = "ERROR_BAD_UNIT";
				break;
			case ERROR_NOT_READY:
				string = "ERROR_NOT_READY";
				break;
			case ERROR_BAD_COMMAND:
				string = "ERROR_BAD_COMMAND";
				break;
			case ERROR_CRC:
				string = "ERROR_CRC";
				break;
			case ERROR_NOT_DOS_DISK:
				string = "ERROR_NOT_DOS_DISK";
				break;
			case ERROR_SHARING_VIOLATION:
				string = "ERROR_SHARING_VIOLATION";
				break;
			case ERROR_HANDLE_DISK_FULL:
				string = "ERROR_HANDLE_DISK_FULL";
				break;
			case ERROR_REM_NOT_LIST:
				string = "ERROR_REM_NOT_LIST";
				break;
			case ERROR_NETWORK_ACCESS_DENIED:
				string = "ERROR_NETWORK_ACCESS_DENIED";
				break;
			case ERROR_FILE_EXISTS:
				string = "ERROR_FILE_EXISTS";
				break;
			case ERROR_INVALID_PASSWORD:
				string = "ERROR_INVALID_PASSWORD";
				break;
			case ERROR_DRIVE_LOCKED:
				string = "ERROR_DRIVE_LOCKED";
				break;
			case ERROR_BUFFER_OVERFLOW:
				string = "ERROR_BUFFER_OVERFLOW";
				break;
			case ERROR_DISK_FULL:
				string = "ERROR_DISK_FULL";
				break;
			case ERROR_INVALID_NAME:
				string = "ERROR_INVALID_NAME";
				break;
			case ERROR_BAD_PATHNAME:
				string = "ERROR_BAD_PATHNAME";
				break;
			case ERROR_ALREADY_EXISTS:
				string = "ERROR_ALREADY_EXISTS";
				break;
			case ERROR_BAD_EXE_FORMAT:
				string = "ERROR_BAD_EXE_FORMAT";
				break;
			case ERROR_FILENAME_EXCED_RANGE:
				string = "ERROR_FILENAME_EXCED_RANGE";
				break;
			case ERROR_DIRECTORY:
				string = "ERROR_DIRECTORY";
				break;
			case ERROR_OLD_WIN_VERSION:
				string = "ERROR_OLD_WIN_VERSION";
				break;
			case ERROR_RMODE_APP:
				string = "ERROR_RMODE_APP";
				break;
			case ERROR_INVALID_DLL:
				string = "ERROR_INVALID_DLL";
				break;
			case ERROR_DLL_NOT_FOUND:
				string = "ERROR_DLL_NOT_FOUND";
				break;
		}
		return string;
	}

	/**
	 * Builds "Win32 error:  " (two spaces) plus the decimal number, then appends a space and the
	 * name when one exists. For example, 5 gives "Win32 error:  5 ERROR_ACCESS_IS_DENIED", 0 gives
	 * "Win32 error:  0 ERROR_SUCCESS" and 24 gives just "Win32 error:  24".
	 */
	private static String generateDetail(int code)
	{
		String string = "Win32 error:  "+code;

		// getErrorName is called twice, once to test for null and once to append; both calls
		// return the same string for the same code.
		if (getErrorName(code) != null)
		{
			string += " "+getErrorName(code);
		}

		return string;
	}

	/**
	 * Integer.decode accepts decimal, "0x" or "#" hex and leading-zero octal, with an optional
	 * sign, so "0x5", "#5" and "5" all give 5 while "010" gives 8. An unparsable string throws
	 * NumberFormatException and a null string throws NullPointerException, so no Win32Exception is
	 * created. The string is decoded twice, once inside the super call for the message and once
	 * for errorCode, and both give the same number.
	 */
	public Win32Exception(String errCodeStr)
	{
		super(generateDetail(Integer.decode(errCodeStr).intValue()));
		errorCode = Integer.decode(errCodeStr).intValue();
	}
}
