package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.Rule;

/**
 * Rule on whether a file or folder exists.
 */
public class FileChk extends Rule
{
    public static String[] getSerializableProperties()
    {
        throw new RuntimeException("UNFILLED");
    }
}
