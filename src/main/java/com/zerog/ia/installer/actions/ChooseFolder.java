package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;

/**
 * Shows a panel on which the user picks a folder. The choice goes to the selected-folder
 * variable.
 */
public class ChooseFolder extends InstallPanelAction
{
    public String stepTitle;
    public String prompt;
    public String defaultLocation;
    public String selectedFolder;
    public String additionalText;
    public MagicFolder magicFolder;

    public String getStepTitle()
    {
        return stepTitle;
    }

    public void setStepTitle(String stepTitle)
    {
        this.stepTitle = stepTitle;
    }

    public String getPrompt()
    {
        return prompt;
    }

    public void setPrompt(String prompt)
    {
        this.prompt = prompt;
    }

    public String getDefaultLocation()
    {
        return defaultLocation;
    }

    public void setDefaultLocation(String defaultLocation)
    {
        this.defaultLocation = defaultLocation;
    }

    public String getSelectedFolder()
    {
        return selectedFolder;
    }

    public void setSelectedFolder(String selectedFolder)
    {
        this.selectedFolder = selectedFolder;
    }

    public String getAdditionalText()
    {
        return additionalText;
    }

    public void setAdditionalText(String additionalText)
    {
        this.additionalText = additionalText;
    }

    public MagicFolder getMagicFolder()
    {
        return magicFolder;
    }

    public void setMagicFolder(MagicFolder magicFolder)
    {
        this.magicFolder = magicFolder;
    }
}
