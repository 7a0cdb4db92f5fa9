/*
 * Edits an InstallComplete step: a title field and the multi-line text the step displays.
 * "Default..." asks for confirmation in a Swing dialog. On Yes, it puts the bean's default text
 * into the area and stores it as "displayText". Each write is followed by setup, which reloads
 * both controls from the bean.
 */
package com.zerog.ia.designer.customizers;

import javax.swing.JOptionPane;
import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.steps.InstallComplete;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.BeanPanel;
import unnamed.CaptionLabel;
import unnamed.StepLabels;
import unnamed.TextArea2;
import unnamed.TextField2;

public class SInstallComplete extends StepDashboard implements ActionListener
{
	public TextField2 titleField;
	public Button defaultButton;
	public TextArea2 displayTextArea;
	public CaptionLabel titleLabel;
	public CaptionLabel displayTextLabel;
	/**
	 * Must run before setup, which writes into titleField and displayTextArea; the constructor
	 * calls it.
	 */
	public void buildLayout()
	{
		titleLabel = new CaptionLabel("Step Title:");
		titleField = new TextField2(35);
		defaultButton = new Button("Default...");
		displayTextLabel = new CaptionLabel("Text to Display:");
		// The area starts with 2 rows and 40 columns and has only a vertical scrollbar, so long
		// lines wrap instead of scrolling sideways.
		displayTextArea = new TextArea2("", 2, 40, TextArea.SCROLLBARS_VERTICAL_ONLY);
		titleField.setBackground(Color.white);
		displayTextArea.setBackground(Color.white);
		titleField.addActionListener(this);
		defaultButton.addActionListener(this);
		// TextArea2 accepts an ActionListener, which plain AWT TextArea does not, and its action
		// saves the text as "displayText".
		displayTextArea.addActionListener(this);
		int spacing = 10;
		int smallSpacing = 3;
		contentPanel.addComponent(titleLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
		contentPanel.addComponent(titleField, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
		contentPanel.addComponent(displayTextLabel, 0, 1, 2, 1, GridBagConstraints.NONE, new Insets(spacing, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
		contentPanel.addComponent(defaultButton, 2, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(spacing, spacing, 0, 0), GridBagConstraints.WEST, 0, 0);
		// The text area spans the remaining columns and rows with weights of 1, so it takes all
		// extra space.
		contentPanel.addComponent(displayTextArea, 0, 2, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(smallSpacing, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
	}
public void actionPerformed(ActionEvent e){
	Component component = (Component) e.getSource();
	if (component == defaultButton) {
		// showConfirmDialog blocks until answered. It returns YES_OPTION, NO_OPTION, or
		// CLOSED_OPTION when the window is closed.
		int answer = JOptionPane.showConfirmDialog(SInstallComplete.this, "Are you sure you want to use the default text?", "Use default text?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		switch (answer) {
			case JOptionPane.YES_OPTION:
				// The default text is placed in the area first and then saved from the area, so
				// the stored value is exactly what is shown.
				displayTextArea.setText(((InstallComplete)super.bean).getDefaultText());
				BeanPanel.updateBeanProperty(super.bean, "displayText", null, displayTextArea.getText());
				setup();
			// The Yes case falls through to here, which only breaks. No and closing the window
			// make no change.
			default:
				break;
		}
	} else if (component == titleField) {
		BeanPanel.updateBeanProperty(super.bean, "title", null, titleField.getText());
		setup();
	} else if (component == displayTextArea){
		BeanPanel.updateBeanProperty(super.bean, "displayText", null, displayTextArea.getText());
		setup();
	}
}
	
	public void setup()
	{
		// The bean must be an InstallComplete; both fields are reloaded from it.
		InstallComplete installComplete = (InstallComplete)bean;
		titleField.setText(((Step)bean).getTitle());
		displayTextArea.setText(installComplete.getDisplayText());
	}
	// static fields and methods:
	private static Class stepClass;



	/**
	 * Rethrows ClassNotFoundException as NoClassDefFoundError with the same message, so the
	 * constructor's super argument needs no try block.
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


	public SInstallComplete()
	{
		// Loads the step class by name once, caches it, and takes the dashboard title from its
		// label.
		super(StepLabels.getLabel(stepClass != null ? stepClass : (stepClass = classForName("com.zerog.ia.installer.steps.InstallComplete"))));
		buildLayout();
	}
}
