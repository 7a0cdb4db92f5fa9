package com.zerog.ia.installer.actions;

import unnamed.StepLabels;

/**
 * Installs a .zip or .jar file as it is; such a file can go on the launchers' class path.
 */
public class InstallZipfile extends InstallFile
{
    static
    {
        StepLabels.register(InstallZipfile.class, "Install Zip File", null);
    }
}
