package com.zerog.ia.installer.util;

import com.zerog.ia.installer.Installer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

/**
 * Loads and saves the project's externalised (localisable) properties files and tells the builder
 * which of them to pack. They live in the folder "&lt;project name&gt;locales" beside the project:
 * project_&lt;locale&gt; holds the pieces' strings, custom_&lt;locale&gt; those of custom code.
 */
public class ExternalPropertyLoader
{
	public Installer installer;
	public Vector dynamicFilenames = new Vector();
	public Vector staticFilenames = new Vector();

	public ExternalPropertyLoader(Installer installer)
	{
		this.installer = installer;
	}

	/**
	 * True when the prompts of custom-code panels are set in bold.
	 */
	public static boolean isBold()
	{
		return false;
	}

	public File getLocaleDirectory()
	{
		return new File(installer.getProjectFile().getParent(), installer.getVisualName().replace(' ', '_') + "locales");
	}

	public void reset()
	{
		dynamicFilenames.removeAllElements();
		staticFilenames.removeAllElements();
	}

	public void refreshDynamic()
	{
		refresh(dynamicFilenames, "project_");
	}

	public void refreshStatic()
	{
		refresh(staticFilenames, "custom_");
	}

	/**
	 * Lists the file of each locale to build, made empty when missing.
	 */
	private void refresh(Vector filenames, String prefix)
	{
		filenames.removeAllElements();
		for (Enumeration e = installer.getLocalesToBuild().elements(); e.hasMoreElements(); )
		{
			File file = new File(getLocaleDirectory(), prefix + e.nextElement());
			try
			{
				file.getParentFile().mkdirs();
				if (!file.exists())
					new FileOutputStream(file).close();
				filenames.addElement(file.getPath());
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
			}
		}
	}

	/**
	 * Paths of the files packed as locales/&lt;name&gt;.
	 */
	public Vector getBuildDynamicFilenames()
	{
		if (dynamicFilenames.isEmpty())
			refreshDynamic();
		return dynamicFilenames;
	}

	/**
	 * Paths of the files packed as i18nresources/&lt;name&gt;.
	 */
	public Vector getBuildStaticFilenames()
	{
		if (staticFilenames.isEmpty())
			refreshStatic();
		return staticFilenames;
	}

	/**
	 * The default locale, else its language, else English: the first one the installer carries.
	 */
	public Locale getCurrentLocale()
	{
		Locale locale = Locale.getDefault();
		if (Installer.class.getResource("/" + getLocaleResourcePath(false, locale.getLanguage(), locale.getCountry(), locale.getVariant())) == null)
			locale = new Locale(locale.getLanguage(), "");
		if (Installer.class.getResource("/" + getLocaleResourcePath(false, locale.getLanguage(), locale.getCountry(), locale.getVariant())) == null)
			locale = new Locale("en", "");
		return locale;
	}

	/**
	 * Entry of the current locale's file: the pieces' strings when dynamic, else custom code's.
	 */
	public String getResourcePath(boolean dynamic)
	{
		Locale locale = getCurrentLocale();
		return getLocaleResourcePath(dynamic, locale.getLanguage(), locale.getCountry(), locale.getVariant());
	}

	public String getLocaleResourcePath(boolean dynamic, String language, String country, String variant)
	{
		return (dynamic ? "locales/project_" : "i18nresources/custom_") + new Locale(language, country, variant);
	}
}
