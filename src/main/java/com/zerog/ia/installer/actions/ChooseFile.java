/*
 * Holds the settings of a choose-file panel and, at install, writes the user's choice into two
 * variables. The panel passes the chosen path to setResult. installSelf then stores that path
 * under the name held in selectedFile, and its parent folder under the name held in parentFolder,
 * so setResult must come first. The static block registers the label shown for the action.
 * getSerializableProperties lists the saved properties, and result is not among them.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.io.File;

import unnamed.StepLabels;

/**
 * Shows a panel on which the user picks a file. selectedFile and parentFolder name the variables
 * that get the chosen file and its folder.
 */
public class ChooseFile extends InstallPanelAction
{
    public String stepTitle;
    public String prompt;
    public String defaultFile;
    /**
     * Both defaults are variable names, not values; installSelf sets the variables they name.
     */
    public String selectedFile = "$CHOSEN_FILE$";
    public String parentFolder = "$CHOSEN_FILE_FOLDER$";
    public String additionalText;
    /** The install folder, which the designer offers first. */
    public MagicFolder magicFolder = MagicFolder.get(155);
    /** The path the user chose. */
    public transient String result;

    static
    {
        StepLabels.register(ChooseFile.class, "Show Choose File Panel", null);
    }

    public static String[] getSerializableProperties()
    {
        return new String[] { "stepTitle", "prompt", "defaultFile", "selectedFile", "parentFolder", "additionalText", "magicFolder", "description", "shouldUninstall" };
    }

    public void setResult(String path)
    {
        result = path;
    }

    public void installSelf()
    {
        InstallPiece.variables.setVariable(selectedFile, result);
        // getParent returns null when the path has no folder part, as with "a.txt", so the folder
        // variable then gets null. If setResult was never called, result is null and new File
        // throws NullPointerException.
        InstallPiece.variables.setVariable(parentFolder, new File(result).getParent());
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
