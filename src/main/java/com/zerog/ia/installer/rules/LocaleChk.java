package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.Rule;

import java.util.Enumeration;
import java.util.Vector;

import unnamed.StepLabels;

/**
 * Rule on the installer's locale: it passes when the list is empty or one of its locale names
 * ("en", "de_DE") is the installer's current locale or a language of it.
 */
public class LocaleChk extends Rule
{
    public Vector locales = new Vector();

    static
    {
        StepLabels.register(LocaleChk.class, "Check Locale", null);
    }

    public static String[] getSerializableProperties()
    {
        return new String[] { "enabled", "result", "description", "locales" };
    }

    public Vector getLocales()
    {
        return locales;
    }

    public void setLocales(Vector locales)
    {
        this.locales = locales;
    }

    public boolean checkSelf()
    {
        String current = container.getInstaller().getExternalPropertyLoader().getCurrentLocale().toString();
        for (Enumeration e = locales.elements(); e.hasMoreElements(); )
        {
            String locale = (String)e.nextElement();
            if (current.equals(locale) || current.startsWith(locale + "_"))
                return true;
        }
        return locales.isEmpty();
    }
}
