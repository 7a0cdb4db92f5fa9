package com.zerog.ia.designer.customizers;

import java.beans.PropertyChangeEvent;

/**
 * The custom editor for the InstallZipfile action.
 */
public class AInstallZipfile extends ActionDashboard
{
   public AInstallZipfile()
   {
      super("Install Zip File");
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
