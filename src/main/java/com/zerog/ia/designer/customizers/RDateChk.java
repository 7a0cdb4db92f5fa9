/*
 * Edits a DateChk rule's comparison criterion with a choice of the numbers 0 to 3. The stored
 * value is the choice index, so item i stands for criterion i.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.rules.DateChk;

import java.awt.Choice;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import unnamed.BeanPanel;
import unnamed.CaptionLabel;

/**
 * Editor panel for a DateChk rule: its comparison criterion, 0 to 3.
 */
public class RDateChk extends RuleDashboard implements ItemListener
{
   public Choice criteriaChoice = new Choice();

   public RDateChk()
   {
      super("Check Date");
      // Items are added in order, so each item's text equals its index.
      for (int i = 0; i <= 3; i++)
         criteriaChoice.add(String.valueOf(i));
      contentPanel.addComponent(new CaptionLabel("Comparison criterion:"), 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 0, 0);
      contentPanel.addComponent(criteriaChoice, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), GridBagConstraints.NORTHWEST, 1, 1);
      criteriaChoice.addItemListener(this);
   }

   public void setup()
   {
      criteriaChoice.select(((DateChk)getObject()).getComparisonCriteria());
   }

   public void itemStateChanged(ItemEvent event)
   {
      // Stored as an Integer: choosing the item "2" stores 2.
      BeanPanel.setProperty(getObject(), "comparisonCriteria", null, new Integer(criteriaChoice.getSelectedIndex()));
   }
}
