package com.zerog.ia.designer.customizers;

import java.beans.PropertyChangeEvent;

/**
 * The custom editor for the SetSerialNumber action.
 */
public class ASetSerialNumber extends ActionDashboard
{
   public ASetSerialNumber()
   {
      super("Set Serial Number");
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
