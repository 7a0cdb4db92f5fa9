/*
 * Step holding the closing text. Defaults come from the message bundle, the raw text is stored,
 * variables are resolved on each read, and the UI is created lazily on first request.
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;

import unnamed.InstallCompleteUI;
import unnamed.MessageBundle;
import unnamed.StepLabels;

/**
 * The "Install Complete" step, showing the closing text.
 */
public class InstallComplete extends Step
{
    /**
     * Null until setDefaultLocaleStrings or setDisplayText runs.
     */
    public String displayText;

    static
    {
        StepLabels.register(InstallComplete.class, "Install Complete", null);
    }

    public static String[] getSerializableProperties()
    {
        return new String[] { "enabled", "title", "displayText", "description" };
    }

    public void setDefaultLocaleStrings()
    {
        setTitle(MessageBundle.getString("InstallComplete.Title"));
        // Fills the text from the bundle key InstallComplete.DisplayText through getDefaultText.
        setDisplayText(getDefaultText());
    }

    /**
     * Variables are substituted on every read; the stored text stays raw.
     */
    public String getDisplayText()
    {
        return InstallPiece.variables.substitute(displayText);
    }

    public void setDisplayText(String displayText)
    {
        this.displayText = displayText;
    }

    public String getDefaultText()
    {
        return MessageBundle.getString("InstallComplete.DisplayText");
    }

    public String[] getExternalizedProperties()
    {
        // Names of the externalised properties. Each matches a get/set pair on this step
        // (DisplayText, and the inherited Title).
        return new String[] { "DisplayText", "Title" };
    }

    public synchronized StepUI getStepUI()
    {
        // Built once under the method's lock before super handles it.
        if (stepUI == null)
            stepUI = new InstallCompleteUI(this);
        return super.getStepUI();
    }
}
