/*
 * Edits the serial number of a SetSerialNumber action in a single text field. setup loads the
 * action's current value into the field. Every text change writes the field back to the action's
 * serialNumber property through BeanPanel, so there is no separate apply step.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.SetSerialNumber;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeEvent;

import unnamed.BeanPanel;
import unnamed.EmptyPanel;
import unnamed.TextField2;

/**
 * The custom editor for the SetSerialNumber action: the serial number, written to the action at
 * each change.
 */
public class ASetSerialNumber extends ActionDashboard implements TextListener
{
   public TextField2 serialField = new TextField2(30);

   public ASetSerialNumber()
   {
      super("Set Serial Number");
      setFont(new Font(getFont().getName(), Font.PLAIN, 10));
      gridLayout.addComponentWithInsets(new Label("Serial number put into $SERIAL_NUMBER$ at install time:"), 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1, 0);
      gridLayout.addComponentWithInsets(serialField, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1, 0);
      gridLayout.addComponentWithInsets(new EmptyPanel(), 0, 2, 1, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 0, 1);
      serialField.addTextListener(this);
   }

   public void setup()
   {
      // Casts the edited object, so the panel must be bound to a SetSerialNumber before setup
      // runs.
      serialField.setText(((SetSerialNumber)getObject()).getSerialNumber());
   }

   public void textValueChanged(TextEvent event)
   {
      // Writes the whole field text on every text change, so partly typed input is stored as well.
      BeanPanel.setProperty(getObject(), "serialNumber", null, serialField.getText());
   }

   public void propertyChange(PropertyChangeEvent event)
   {
   }
}
