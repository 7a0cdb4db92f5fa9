/*
 * Shows a read-only information panel for the install progress step, with no fields to edit. The
 * constructor looks up the step's label through StepLabels.forStep and passes it to StepDashboard
 * as the panel title. It then places two stacked labels in the inherited contentPanel. Their text
 * comes from two constants that depend on feature flag 16. setup is empty because nothing on this
 * panel mirrors bean state.
 */
package com.zerog.ia.designer.customizers;

import javax.swing.JLabel;
import com.zerog.ia.installer.Installer;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import unnamed.StepLabels;

public class SInstallProgress extends StepDashboard
{
    public static Class stepClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers
     * such as the constructor's super(...) argument need no try block.
     */
    public static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public SInstallProgress()
    {
        // The step class is resolved once and cached in stepClass, so later instances reuse it; a
        // missing class surfaces as NoClassDefFoundError from classForName.
        super(StepLabels.forStep(stepClass == null ? (stepClass = classForName("com.zerog.ia.installer.steps.InstallProgress")) : stepClass));
        initLayout();
    }

    private void initLayout()
    {
        JLabel introLabel = new JLabel(billboardIntro);
        JLabel noteLabel = new JLabel(billboardNote);
        super.contentPanel.addComponent(introLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), GridBagConstraints.CENTER, 1, 0.0D);
        // This label passes 1.0 as its final value and anchors NORTH, while the intro label passes
        // 0.0. Following the filler pattern used in SShortcutLoc, this lets the lower label take
        // the spare height and keeps both lines pinned near the top.
        super.contentPanel.addComponent(noteLabel, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), GridBagConstraints.NORTH, 1, 1.0D);
    }

    /**
     * Left empty on purpose: the two labels are fixed text, and no bean property is read back into
     * them.
     */
    public void setup()
    {
    }

    /**
     * Both constants are computed once, when the class is initialized, so the feature check runs
     * only at that moment. If the flag changes later, the labels keep their first text.
     */
    public static final String billboardIntro = !Installer.featureIsEnabled(16) ? "The Install step cannot be disabled." : "The billboards shown on this step during installation";
    public static final String billboardNote = !Installer.featureIsEnabled(16) ? " " : "may be set in the Billboards task.";

}
