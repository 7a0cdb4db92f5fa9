package com.zerog.ia.installer.actions;

import unnamed.StepLabels;

/**
 * Shows a panel with a window title and a message.
 */
public class DisplayMessage extends InstallPanelAction
{
    public String windowTitle;
    public String message;

    static
    {
        StepLabels.register(DisplayMessage.class, "Show Message Panel", null);
    }

    public static String[] getSerializableProperties()
    {
        return new String[] { "windowTitle", "message", "description", "shouldUninstall" };
    }

    public String getWindowTitle()
    {
        return windowTitle;
    }

    public void setWindowTitle(String windowTitle)
    {
        this.windowTitle = windowTitle;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }
}
