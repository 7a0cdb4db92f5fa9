package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

import unnamed.StepLabels;

/**
 * Shows a panel with a window title and a message. Both keep their variables, which are
 * substituted on every read.
 */
public class DisplayMessage extends InstallPanelAction
{
    public String windowTitle;
    public String message;

    static
    {
        StepLabels.register(DisplayMessage.class, "Show Message Panel", null);
    }

    /**
     * Not offered in the designer's action lists: it has no customizer, and is made by the actions
     * that show a message (EditEnvironment's reboot notice).
     */
    public static boolean canBeStartupAction()
    {
        return false;
    }

    public static boolean canBePreAction()
    {
        return false;
    }

    public static boolean canBePostAction()
    {
        return false;
    }

    public static String[] getSerializableProperties()
    {
        return new String[] { "windowTitle", "message", "description", "shouldUninstall" };
    }

    public String getWindowTitle()
    {
        return InstallPiece.variables.substitute(windowTitle);
    }

    public void setWindowTitle(String windowTitle)
    {
        this.windowTitle = windowTitle;
    }

    public String getMessage()
    {
        return InstallPiece.variables.substitute(message);
    }

    public void setMessage(String message)
    {
        this.message = message;
    }
}
