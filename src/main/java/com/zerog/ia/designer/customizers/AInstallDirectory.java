package com.zerog.ia.designer.customizers;

import java.beans.PropertyChangeEvent;

/**
 * The custom editor for the InstallDirectory action.
 */
public class AInstallDirectory extends ActionDashboard
{
   public AInstallDirectory()
   {
      super("Install Directory");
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
