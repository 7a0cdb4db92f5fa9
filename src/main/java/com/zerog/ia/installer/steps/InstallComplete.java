package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;

/**
 * The "Install Complete" step, showing the closing text.
 */
public class InstallComplete extends Step
{
    public String displayText;

    public static String[] getSerializableProperties()
    {
        throw new RuntimeException("UNFILLED");
    }

    public String getDisplayText()
    {
        return displayText;
    }

    public void setDisplayText(String displayText)
    {
        this.displayText = displayText;
    }

    public String getDefaultText()
    {
        throw new RuntimeException("UNFILLED");
    }
}
