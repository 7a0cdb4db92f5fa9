/*
 * Editor for the no-action case: setObject and setup ignore their input, and listener registration
 * just stores or clears the inherited single listener field, clearing it whatever listener is
 * passed.
 */
package com.zerog.ia.designer.customizers;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The custom editor for no action.
 */

public class ANone extends ActionDashboard {
	public ANone() {
		super("No Action");
	}
	
	public void setObject(Object object){}
	
	public void setup() {}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		this.listener = listener;
	}
	



	public void removePropertyChangeListener(PropertyChangeListener listener) {
		this.listener = null;
	}
	
	public void propertyChange(PropertyChangeEvent event){
	}
}
