package com.zerog.ia.designer.customizers;

/**
 * The custom editor for the InstallZipfile action: its source and destination.
 */
public class AInstallZipfile extends AInstallFile
{
   public AInstallZipfile()
   {
      super("Install Zip File");
   }
}
