package com.zerog.ia.installer.actions;

/**
 * Shows a panel with a window title and a message.
 */
public class DisplayMessage extends InstallPanelAction
{
    public String windowTitle;
    public String message;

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
