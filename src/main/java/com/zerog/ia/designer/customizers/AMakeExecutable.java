/*
 * Shows a dashboard for creating an executable whose whole content area is one general panel,
 * built in the constructor with this dashboard as its owner. setup only asks that panel to reload
 * its fields. Listener add and remove do nothing while changeSupport is null.
 */
package com.zerog.ia.designer.customizers;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class AMakeExecutable extends ActionDashboard {
	public AExecutableGeneral generalPanel;
	
	public void propertyChange(PropertyChangeEvent event){
	}
	
	public void setup() {
		generalPanel.updateFields();
	}
	
	public PropertyChangeSupport changeSupport = null;
	
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if(changeSupport != null){
			changeSupport.addPropertyChangeListener(listener);
		}
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if(changeSupport != null){
			changeSupport.removePropertyChangeListener(listener);
		}
	}

	public AMakeExecutable() {
		super("Create LaunchAnywhere Executable");
		setFont(new Font(getFont().getName(),Font.PLAIN,10));
		
		generalPanel = new AExecutableGeneral(this);
		// Weights 1,1 with BOTH fill let the general panel take the whole content grid.
		gridLayout.addComponent(generalPanel,0,0,1,1,GridBagConstraints.BOTH,GridBagConstraints.CENTER,1,1);
		
	}
	
	

}
