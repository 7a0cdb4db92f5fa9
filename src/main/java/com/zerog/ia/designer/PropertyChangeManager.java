package com.zerog.ia.designer;

import com.zerog.ia.installer.Installer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.BeanPanel;

/**
 * Project-wide property bus: writes a changed value into its bean and marks the project modified.
 * An event without a property name only marks the project.
 */
public class PropertyChangeManager implements PropertyChangeListener
{
   public Installer installer;

   public PropertyChangeManager(Installer installer)
   {
      this.installer = installer;
   }

   public void propertyChange(PropertyChangeEvent event)
   {
      if (event.getPropertyName() != null)
         BeanPanel.writeProperty(event.getSource(), event.getPropertyName(), event.getNewValue());
      installer.setDirty(true);
   }
}
