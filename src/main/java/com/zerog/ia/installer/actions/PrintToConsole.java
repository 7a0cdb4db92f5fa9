/*
 * Action whose installSelf resolves variables in its stored text and prints the result on standard
 * output. Its static flags let it run as a startup, pre-install or post-install action.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.InstallPiece;

import unnamed.StepLabels;

/**
 * The "Output Text to Console" action.
 */
public class PrintToConsole extends Action
{
    /**
     * Stored raw. Variables are resolved only when installSelf runs, so values set by earlier
     * actions appear in the output.
     */
    public String theString = "";

    static
    {
        StepLabels.register(PrintToConsole.class, "Output Text to Console", "com/zerog/ia/installer/images/actions/PrintToConsole.gif");
    }

    /**
     * Fields persisted for this action: its own text plus the inherited description and
     * shouldUninstall.
     */
    public static String[] getSerializableProperties()
    {
        return new String[] { "theString", "description", "shouldUninstall" };
    }

    public static boolean canBeDisplayed()
    {
        return true;
    }

    public static boolean canBeStartupAction()
    {
        return true;
    }

    public static boolean canBePreAction()
    {
        return true;
    }

    public static boolean canBePostAction()
    {
        return true;
    }

    public String getTheString()
    {
        return theString;
    }

    public void setTheString(String theString)
    {
        this.theString = theString;
    }

    /**
     * Prints the text with its variables substituted.
     */
    public void installSelf()
    {
        System.out.println(InstallPiece.variables.substitute(theString));
    }
}
