/*
 * Defines the Choose Install Folder step. Loading the class registers that label with StepLabels,
 * and setDefaultLocaleStrings takes the title from the message bundle. getStepUI creates an
 * InstallDirStepUI the first time it is asked and then defers to Step. getExternalizedProperties
 * marks only Title for export to .properties files.
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;

import unnamed.InstallDirStepUI;
import unnamed.MessageBundle;
import unnamed.StepLabels;

public class InstallDir extends Step {

// Static
    private static Class installDirClass;

    static {
        StepLabels.register(installDirClass != null ? installDirClass : (installDirClass = classForName("com.zerog.ia.installer.steps.InstallDir")), "Choose Install Folder", null);
    }

// Constructors
    public InstallDir() {
    }

    public void setDefaultLocaleStrings() {
        setTitle(MessageBundle.getString("InstallDir.Title"));
    }

    public synchronized StepUI getStepUI() {
        if (stepUI == null) {
            // The UI is built only while stepUI is null and under this object's lock, so
            // concurrent callers share one InstallDirStepUI.
            stepUI = new InstallDirStepUI(this);
        }
        return super.getStepUI();
    }

    public void UpdateInstaller() {

    }

/** Localization */
    /**
     * Returns an array of Strings indicating which of this step's properties
     * need to be exported to .properties files.
     */
    public String[] getExternalizedProperties() {
        return new String[] {"Title"};
    }

/** Utility */
    private static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
