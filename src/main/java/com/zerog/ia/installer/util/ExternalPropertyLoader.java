package com.zerog.ia.installer.util;

import java.util.Locale;
import java.util.Vector;

/**
 * Loads and saves the project's externalised (localisable) properties files and tells the builder
 * which of them to pack.
 */
public class ExternalPropertyLoader
{
	/**
	 * True when the prompts of custom-code panels are set in bold.
	 */
	public static boolean isBold()
	{
		throw new RuntimeException("UNFILLED");
	}

	public void reset()
	{
		throw new RuntimeException("UNFILLED");
	}

	public void refreshDynamic()
	{
		throw new RuntimeException("UNFILLED");
	}

	public void refreshStatic()
	{
		throw new RuntimeException("UNFILLED");
	}

	/**
	 * Paths of the files packed as locales/&lt;name&gt;.
	 */
	public Vector getBuildDynamicFilenames()
	{
		throw new RuntimeException("UNFILLED");
	}

	/**
	 * Paths of the files packed as i18nresources/&lt;name&gt;.
	 */
	public Vector getBuildStaticFilenames()
	{
		throw new RuntimeException("UNFILLED");
	}

	public Locale getCurrentLocale()
	{
		throw new RuntimeException("UNFILLED");
	}

	public String getResourcePath(boolean flag)
	{
		throw new RuntimeException("UNFILLED");
	}

	public String getLocaleResourcePath(boolean flag, String language, String country, String variant)
	{
		throw new RuntimeException("UNFILLED");
	}
}
