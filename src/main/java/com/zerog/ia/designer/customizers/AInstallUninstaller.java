package com.zerog.ia.designer.customizers;

/**
 * The custom editor for the InstallUninstaller action: its source and destination.
 */
public class AInstallUninstaller extends AInstallFile
{
   public AInstallUninstaller()
   {
      super("Install Uninstaller");
   }
}
