package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;

/**
 * The step that runs the install and shows its progress and billboards.
 */
public class InstallProgress extends Step
{
    public static String[] getSerializableProperties()
    {
        throw new RuntimeException("UNFILLED");
    }
}
