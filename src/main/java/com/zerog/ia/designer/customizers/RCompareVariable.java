/*
 * Edits a CompareVariable rule: two operand text fields with an operator choice between them. The
 * operator list is filled once from VariableManager's operator keys. setup copies the rule's three
 * values into the controls. Each text or choice change writes straight to the rule through
 * BeanPanel.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.rules.CompareVariable;
import com.zerog.ia.installer.util.VariableManager;

import java.awt.Choice;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;

import unnamed.BeanPanel;
import unnamed.CaptionLabel;
import unnamed.TextField2;

/**
 * Editor panel for a CompareVariable rule: two operands with $VARIABLES$ and the operator between
 * them. Each change is written to the rule at once.
 */
public class RCompareVariable extends RuleDashboard implements ItemListener, TextListener
{
   public TextField2 operand1Field = new TextField2(20);
   public Choice operatorChoice = new Choice();
   public TextField2 operand2Field = new TextField2(20);

   public RCompareVariable()
   {
      super("Compare Variable");
      // Items are added in the enumeration's order. setup selects by the rule's operator string,
      // so that string must match one of these keys to be shown.
      for (Enumeration e = VariableManager.getOperatorKeys(); e.hasMoreElements(); )
         operatorChoice.add((String)e.nextElement());
      contentPanel.addComponent(new CaptionLabel("Variable or text, e.g. $USER_INSTALL_DIR$:"), 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
      contentPanel.addComponent(operand1Field, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
      contentPanel.addComponent(operatorChoice, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(4, 0, 4, 0), GridBagConstraints.WEST, 0, 0);
      contentPanel.addComponent(operand2Field, 0, 3, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 1, 1);
      operand1Field.addTextListener(this);
      operatorChoice.addItemListener(this);
      operand2Field.addTextListener(this);
   }

   public void setup()
   {
      // The cast fails unless the edited object is a CompareVariable.
      CompareVariable rule = (CompareVariable)getObject();
      operand1Field.setText(rule.getOperand1());
      operatorChoice.select(rule.getOperator());
      operand2Field.setText(rule.getOperand2());
   }

   public void textValueChanged(TextEvent event)
   {
      // Both fields share this listener, so any source other than the first field is taken to be
      // the second.
      if (event.getSource() == operand1Field)
         BeanPanel.setProperty(getObject(), "operand1", null, operand1Field.getText());
      else
         BeanPanel.setProperty(getObject(), "operand2", null, operand2Field.getText());
   }

   public void itemStateChanged(ItemEvent event)
   {
      // Stores the selected key string itself, not its index.
      BeanPanel.setProperty(getObject(), "operator", null, operatorChoice.getSelectedItem());
   }
}
