package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;

/**
 * The "Choose Install Set" step.
 */
public class ChooseInstallSet extends Step
{
    public static String[] getSerializableProperties()
    {
        throw new RuntimeException("UNFILLED");
    }
}
