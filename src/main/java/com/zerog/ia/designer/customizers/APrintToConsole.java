/*
 * Lets the user edit the text a console-output action prints, using one label above one multi-line
 * text area. The constructor creates the widgets, places them and listens to the text area. setup
 * loads the action's current string into the area, and each action event stores the area's text as
 * the theString property, then refreshes the tree or view and reloads the area through setup.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.PrintToConsole;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.TextArea2;
import unnamed.BeanPanel;

public class APrintToConsole extends ActionDashboard implements ActionListener {
	public PropertyChangeSupport changeSupport = null;
	
	public void propertyChange(PropertyChangeEvent event){
	}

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
	
	public Label messageLabel;
	public TextArea2 textArea;
        private void createFields() {
		messageLabel = new Label("Enter text to be printed to the console when the installer is executed:", // NOI18N
			Label.LEFT);
		
		textArea = new TextArea2();
	}
	
	private void layoutFields(){
		int m = 10;
		// The label keeps one line while the text area, with weights 1,1, takes all remaining space.
		gridLayout.addComponentWithInsets(messageLabel,0,0,1,1,GridBagConstraints.NONE,new Insets(5,m,0,m),GridBagConstraints.WEST,1,0);
		gridLayout.addComponentWithInsets(textArea,0,1,1,1,GridBagConstraints.BOTH,new Insets(0,m,m,m),GridBagConstraints.CENTER,1,1);
	}
	
	private void addListeners(){
		textArea.addActionListener(this);
	}
	
	public PrintToConsole action;
	
	/**
	 * Casts the edited object to PrintToConsole, so another type throws ClassCastException, then
	 * shows its current string.
	 */
	public void setup() {
		action = (PrintToConsole)getObject();
		textArea.setText(action.getTheString());
	}

	/**
	 * The property is written to getObject() directly rather than to the cached action; refresh
	 * and setup then run for every event, so the text area is reloaded from the object after each
	 * edit.
	 */
	public void actionPerformed(ActionEvent e) {
		Component source = (Component)e.getSource();
		if(action==null) {
			action = (PrintToConsole)getObject();
		}
		if(source==textArea) {
			BeanPanel.setProperty(getObject(),"theString",null,textArea.getText());
		}
		refresh();
		setup();
	}
	
	public APrintToConsole() {
		super("Output Text to Console"); // NOI18N
		setFont(new Font(getFont().getName(),Font.PLAIN,10));
		
		createFields();
		layoutFields();
		addListeners();
	}
}
