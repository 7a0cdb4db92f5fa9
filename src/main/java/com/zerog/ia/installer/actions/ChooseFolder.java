/*
 * Holds the settings of a choose-folder panel and, at install, writes the user's chosen folder
 * into one variable. The panel passes the path to setResult, and installSelf then stores it under
 * the name held in selectedFolder, so setResult must come first. Until setResult is called, result
 * is null, and that null is what installSelf passes on. The static block registers the action's
 * label. getSerializableProperties lists the saved properties, and result is not among them.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import unnamed.StepLabels;

/**
 * Shows a panel on which the user picks a folder. selectedFolder names the variable that gets
 * the chosen folder.
 */
public class ChooseFolder extends InstallPanelAction
{
    public String stepTitle;
    public String prompt;
    public String defaultLocation;
    /**
     * This is a variable name, not a value: installSelf sets the variable it names, which is
     * $CHOSEN_FOLDER$ unless changed.
     */
    public String selectedFolder = "$CHOSEN_FOLDER$";
    public String additionalText;
    /** The install folder, which the designer offers first. */
    public MagicFolder magicFolder = MagicFolder.get(155);
    /** The path the user chose. */
    public transient String result;

    static
    {
        StepLabels.register(ChooseFolder.class, "Show Choose Folder Panel", null);
    }

    public static String[] getSerializableProperties()
    {
        return new String[] { "stepTitle", "prompt", "defaultLocation", "selectedFolder", "additionalText", "magicFolder", "description", "shouldUninstall" };
    }

    public void setResult(String path)
    {
        result = path;
    }

    public void installSelf()
    {
        // Unlike ChooseFile, no parent-folder variable is set; the chosen path is stored
        // unchanged.
        InstallPiece.variables.setVariable(selectedFolder, result);
    }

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
