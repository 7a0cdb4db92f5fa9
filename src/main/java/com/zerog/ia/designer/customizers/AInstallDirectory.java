package com.zerog.ia.designer.customizers;

/**
 * The custom editor for the InstallDirectory action: its source and destination.
 */
public class AInstallDirectory extends AInstallFile
{
   public AInstallDirectory()
   {
      super("Install Directory");
   }
}
