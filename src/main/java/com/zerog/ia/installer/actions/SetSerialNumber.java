package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;

/**
 * The serial-number action.
 */
public class SetSerialNumber extends Action
{
    public static String[] getSerializableProperties()
    {
        throw new RuntimeException("UNFILLED");
    }
}
