/*
 * Edits the title of a ChooseInstallSet step. setup copies the bean's title into a text field, and
 * the field's action event writes the text back as the "title" property. An empty filler panel
 * below the field takes the rest of the grid, so the title row stays at the top left.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.Step;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.BeanPanel;
import unnamed.CaptionLabel;
import unnamed.ContentPanel2;
import unnamed.StepLabels;
import unnamed.TextField2;

public class SChooseInstallSet extends StepDashboard implements ActionListener
{
	public CaptionLabel titleLabel;
	public TextField2 titleField;
	/**
	 * Must run before setup, which dereferences titleField; the constructor calls it.
	 */
	private void buildLayout()
	{
		titleLabel = new CaptionLabel("Step Title:");
		titleField = new TextField2(35);
		titleField.setBackground(Color.white);
		titleField.addActionListener(this);
		contentPanel.addComponent(titleLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
		contentPanel.addComponent(titleField, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
		// REMAINDER spans with weights of 1 let this filler absorb all spare space, which pins the
		// title row to the top.
		contentPanel.addComponent(new ContentPanel2(), 0, 1, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
	}
	/**
	 * Any action on titleField, the only registered source, sends its whole text as the new title,
	 * and the view is not reloaded afterwards.
	 */
	public void actionPerformed(ActionEvent e) {
		BeanPanel.updateBeanProperty(bean, "title", null, titleField.getText());
	}

	public void setup()
	{
		// The bean must be a Step, since its title is read through that cast.
		titleField.setText(((Step)bean).getTitle());
	}
	// static fields and methods:
	private static Class stepClass;

	/**
	 * Turns a missing class into NoClassDefFoundError with the same message, so the constructor's
	 * super argument needs no try block.
	 */
	static Class classForName(String className)
        {
        try
        {
        return (java.lang.Class.forName(className));
          }
        catch (java.lang.ClassNotFoundException cnfe)
        {
        throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
        }
        }

	public SChooseInstallSet()
	{
		// Loads the step class by name once, caches it, and uses its label as the dashboard title.
		super(StepLabels.getLabel(stepClass != null ? stepClass : (stepClass = classForName("com.zerog.ia.installer.steps.ChooseInstallSet"))));
		buildLayout();
	}
}
