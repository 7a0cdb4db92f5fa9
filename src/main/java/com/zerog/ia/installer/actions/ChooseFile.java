package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;

/**
 * Shows a panel on which the user picks a file. The choice goes to the selected-file and
 * parent-folder variables.
 */
public class ChooseFile extends InstallPanelAction
{
    public String stepTitle;
    public String prompt;
    public String defaultFile;
    public String selectedFile;
    public String parentFolder;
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

    public String getDefaultFile()
    {
        return defaultFile;
    }

    public void setDefaultFile(String defaultFile)
    {
        this.defaultFile = defaultFile;
    }

    public String getSelectedFile()
    {
        return selectedFile;
    }

    public void setSelectedFile(String selectedFile)
    {
        this.selectedFile = selectedFile;
    }

    public String getParentFolder()
    {
        return parentFolder;
    }

    public void setParentFolder(String parentFolder)
    {
        this.parentFolder = parentFolder;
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
