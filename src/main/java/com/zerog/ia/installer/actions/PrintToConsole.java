package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;

/**
 * The "Output Text to Console" action.
 */
public class PrintToConsole extends Action
{
    public String theString;

    public static String[] getSerializableProperties()
    {
        throw new RuntimeException("UNFILLED");
    }

    public String getTheString()
    {
        return theString;
    }

    public void setTheString(String theString)
    {
        this.theString = theString;
    }
}
