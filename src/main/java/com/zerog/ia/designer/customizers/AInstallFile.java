package com.zerog.ia.designer.customizers;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;

/**
 * The custom editor for the InstallFile action, and for the other file actions with no settings
 * of their own: its source and destination.
 */
public class AInstallFile extends ActionDashboard
{
   public AFileActionGeneral generalPanel;

   public AInstallFile()
   {
      this("Install File");
   }

   public AInstallFile(String title)
   {
      super(title);
      setFont(new Font(getFont().getName(), Font.PLAIN, 10));
      generalPanel = new AFileActionGeneral(this);
      gridLayout.addComponent(generalPanel, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1, 1);
   }

   public void setup()
   {
      generalPanel.updateFields();
   }

   public void propertyChange(PropertyChangeEvent event)
   {
   }
}
