package com.zerog.ia.designer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Project-wide property bus: writes a changed value into its bean and marks the project modified.
 */
public class PropertyChangeManager implements PropertyChangeListener
{
   public void propertyChange(PropertyChangeEvent event)
   {
      throw new RuntimeException("UNFILLED");
   }
}
