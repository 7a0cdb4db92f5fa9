package com.zerog.ia.designer.customizers;

import java.beans.PropertyChangeEvent;

/**
 * The custom editor for the InstallFile action.
 */
public class AInstallFile extends ActionDashboard
{
   public AInstallFile()
   {
      super("Install File");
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
