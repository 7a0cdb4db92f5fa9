package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.Rule;

/**
 * Rule on the installer's locale.
 */
public class LocaleChk extends Rule
{
    public static String[] getSerializableProperties()
    {
        throw new RuntimeException("UNFILLED");
    }
}
