package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;

import unnamed.InstallProgressUI;
import unnamed.MessageBundle;
import unnamed.StepLabels;

/**
 * The step that runs the install and shows its progress and billboards. It cannot be disabled.
 */
public class InstallProgress extends Step
{
    static
    {
        StepLabels.register(InstallProgress.class, "Install", null);
    }

    public void setDefaultLocaleStrings()
    {
        setTitle(MessageBundle.getString("InstallProgress.Title"));
    }

    public boolean canBeDisabled()
    {
        return false;
    }

    public synchronized StepUI getStepUI()
    {
        if (stepUI == null)
            stepUI = new InstallProgressUI(this);
        return super.getStepUI();
    }
}
