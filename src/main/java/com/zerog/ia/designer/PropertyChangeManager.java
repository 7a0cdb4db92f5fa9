package com.zerog.ia.designer;

import com.zerog.ia.installer.Installer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;

import unnamed.BeanPanel;

/**
 * Project-wide property bus: writes a changed value into its bean and marks the project modified,
 * unless the bean's getter already gave that value. An event without a property name only marks
 * the project.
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
      Object source = event.getSource(), value = event.getNewValue();
      if (event.getPropertyName() != null)
      {
         boolean same = false;
         try
         {
            Object old = new PropertyDescriptor(event.getPropertyName(), source.getClass()).getReadMethod().invoke(source, new Object[0]);
            same = old == null ? value == null : old.equals(value);
         }
         catch (Exception e)
         {
            // no getter to compare with: the write counts as a change
         }
         BeanPanel.writeProperty(source, event.getPropertyName(), value);
         if (same)
            return;
      }
      installer.setScriptChanged(true);
   }
}
