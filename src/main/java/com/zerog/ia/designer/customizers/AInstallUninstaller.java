package com.zerog.ia.designer.customizers;

import java.beans.PropertyChangeEvent;

/**
 * The custom editor for the InstallUninstaller action.
 */
public class AInstallUninstaller extends ActionDashboard
{
   public AInstallUninstaller()
   {
      super("Install Uninstaller");
   }

   public void setup()
   {
      throw new RuntimeException("UNFILLED");
   }

   public void propertyChange(PropertyChangeEvent event)
   {
      throw new RuntimeException("UNFILLED");
   }
}
