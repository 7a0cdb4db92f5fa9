/*
 * Step that takes its localised title from the message bundle and creates its ChooseInstallSetUI
 * lazily on first request.
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;

import unnamed.ChooseInstallSetUI;
import unnamed.MessageBundle;
import unnamed.StepLabels;

/**
 * The "Choose Install Set" step.
 */
public class ChooseInstallSet extends Step
{
    static
    {
        StepLabels.register(ChooseInstallSet.class, "Choose Install Set", null);
    }

    public void setDefaultLocaleStrings()
    {
        setTitle(MessageBundle.getString("ChooseInstallSet.Title"));
    }

    public synchronized StepUI getStepUI()
    {
        // Built once under the method's lock, so concurrent callers share one UI before super
        // handles it.
        if (stepUI == null)
            stepUI = new ChooseInstallSetUI(this);
        return super.getStepUI();
    }
}
