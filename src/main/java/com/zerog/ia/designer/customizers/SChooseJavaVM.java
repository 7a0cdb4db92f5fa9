/*
 * Edits a ChooseJavaVM step through a title field and four checkboxes. The checkboxes map to the
 * bean properties "userHasVMChoice", "canUseJRE", "canUseJDK" and "canUseMicrosoft". Each change
 * is written with BeanPanel.updateBeanProperty, and then setup reloads every control from the
 * bean. The screen therefore shows the bean's values after each update rather than just the
 * clicked state.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.steps.ChooseJavaVM;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import unnamed.AllowCustomizeCheckBox;
import unnamed.BeanPanel;
import unnamed.CaptionLabel;
import unnamed.StepLabels;
import unnamed.TextField2;

public class SChooseJavaVM extends StepDashboard implements ActionListener, ItemListener
{
	public CaptionLabel titleLabel;
	public CaptionLabel searchLabel;
	public TextField2 titleField;
	public AllowCustomizeCheckBox offerVMCheckBox;
	public AllowCustomizeCheckBox findJreCheckBox;
	public AllowCustomizeCheckBox findJdkCheckBox;
	public AllowCustomizeCheckBox findJviewCheckBox;
	/**
	 * Must run before setup, because setup writes into all five controls created here; the
	 * constructor calls it.
	 */
	public void buildLayout()
	{
		titleLabel = new CaptionLabel("Step Title:");
		titleField = new TextField2(35);
		offerVMCheckBox = new AllowCustomizeCheckBox("Offer User the Option of Having the Installer Install a VM");
		searchLabel = new CaptionLabel("Search for the Following VMs on the Destination System:");
		findJreCheckBox = new AllowCustomizeCheckBox("Find \"jre\" Executables");
		findJdkCheckBox = new AllowCustomizeCheckBox("Find \"jdk\" Executables");
		findJviewCheckBox = new AllowCustomizeCheckBox("Find \"jview\" (Microsoft) Executables");
		titleField.setBackground(Color.white);
		titleField.addActionListener(this);
		offerVMCheckBox.addItemListener(this);
		findJreCheckBox.addItemListener(this);
		findJdkCheckBox.addItemListener(this);
		findJviewCheckBox.addItemListener(this);
		contentPanel.addComponent(titleLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
		contentPanel.addComponent(titleField, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 1, 0);
		// Insets of 20 and 15 above the option and heading separate the groups. The three search
		// boxes are indented 20 pixels, against 10 for their heading, to show they belong to it.
		contentPanel.addComponent(offerVMCheckBox, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(20, 10, 0, 0), GridBagConstraints.WEST, 1, 0);
		contentPanel.addComponent(searchLabel, 0, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(15, 10, 0, 0), GridBagConstraints.WEST, 1, 0);
		contentPanel.addComponent(findJreCheckBox, 0, 3, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(5, 20, 0, 0), GridBagConstraints.WEST, 1, 0);
		contentPanel.addComponent(findJdkCheckBox, 0, 4, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(5, 20, 0, 0), GridBagConstraints.WEST, 1, 0);
		// The last row alone takes vertical weight and anchors to the top, which pushes every row
		// upward.
		contentPanel.addComponent(findJviewCheckBox, 0, 5, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(5, 20, 0, 0), GridBagConstraints.NORTHWEST, 1, 1);
	}
public void actionPerformed(ActionEvent e)
{
	// Only titleField is registered for actions; the check still guards against other sources.
	if (e.getSource() == titleField) {
		BeanPanel.updateBeanProperty(bean, "title", null, titleField.getText());
		setup();
	}
}
public void itemStateChanged(ItemEvent e)
{
	// The cast is safe for the registered sources, which are all checkboxes.
	Component source = (Component)e.getSource();
	if (source == offerVMCheckBox) {
		// The checked state is boxed as a Boolean because updateBeanProperty takes an object
		// value.
		BeanPanel.updateBeanProperty(getBean(), "userHasVMChoice", null, new Boolean(offerVMCheckBox.isChecked()));
		// Reloading after each write also resets the title field from the bean, discarding any
		// unsubmitted title text.
		setup();
	} else if (source == findJreCheckBox) {
		BeanPanel.updateBeanProperty(getBean(), "canUseJRE", null, new Boolean(findJreCheckBox.isChecked()));
		setup();
	} else if (source == findJdkCheckBox) {
		BeanPanel.updateBeanProperty(getBean(), "canUseJDK", null, new Boolean(findJdkCheckBox.isChecked()));
		setup();
	} else if (source == findJviewCheckBox) {
		BeanPanel.updateBeanProperty(getBean(), "canUseMicrosoft", null, new Boolean(findJviewCheckBox.isChecked()));
		setup();
	}
}
	/**
	 * The bean is read both as a Step for its title and as a ChooseJavaVM for the flags, so it
	 * must be a ChooseJavaVM.
	 */
	public void setup()
	{
		titleField.setText(((Step)bean).getTitle());
		ChooseJavaVM chooseJavaVM = (ChooseJavaVM)bean;
		offerVMCheckBox.setChecked(chooseJavaVM.getUserHasVMChoice());
		findJreCheckBox.setChecked(chooseJavaVM.getCanUseJRE());
		findJdkCheckBox.setChecked(chooseJavaVM.getCanUseJDK());
		findJviewCheckBox.setChecked(chooseJavaVM.getCanUseMicrosoft());
	}	// static fields and methods:
	private static Class stepClass;




	
	/**
	 * Rethrows a missing class as NoClassDefFoundError with the same message, so it can be used
	 * inside the super argument.
	 */
	static Class classForName(String aClass)
	{
		try
		{
			return java.lang.Class.forName(aClass);
		}
		catch (java.lang.ClassNotFoundException nof)
		{
			throw new java.lang.NoClassDefFoundError(nof.getMessage());
		}
	}




	public SChooseJavaVM()
	{
		// The step class is loaded by name only on first use and reused from the static cache
		// after that.
		super(StepLabels.getLabel(stepClass != null ? stepClass : (stepClass = classForName("com.zerog.ia.installer.steps.ChooseJavaVM"))));
		buildLayout();
	}
}
