package com.zerog.ia.designer.customizers;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;

/**
 * The custom editor for the InstallUninstaller action: its source and destination.
 */
public class AInstallUninstaller extends ActionDashboard
{
   public AFileActionGeneral generalPanel;

   public AInstallUninstaller()
   {
      super("Install Uninstaller");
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
