/*
 * Edits an ImportantNote step: a title plus the directory and name of a text file. "Choose..."
 * opens a file dialog, stores the chosen directory as "path" and the file as "fileName", then
 * reloads the view. "Preview..." shows the bean's content in an ImageDialog. The path and name
 * fields are grey and read-only, and setup fills them from the bean after calling checkResources.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.steps.ImportantNote;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.AppFlags;
import unnamed.BeanPanel;
import unnamed.CaptionLabel;
import unnamed.DialogCenterer;
import unnamed.FileDialog;
import unnamed.GridBagHelper;
import unnamed.ImageDialog;
import unnamed.StepLabels;
import unnamed.TextField2;

public class SImportantNote extends StepDashboard implements ActionListener
{
	public Button chooseButton;
	public Button previewButton;
	public CaptionLabel titleLabel;
	public CaptionLabel useTextFoundInLabel;
	public CaptionLabel pathLabel;
	public CaptionLabel nameLabel;
	public TextField2 titleField;
	public TextField2 pathField;
	public TextField2 fileNameField;
	/**
	 * Must run before setup, which fills titleField, pathField and fileNameField; the constructor
	 * calls it.
	 */
	private void buildLayout()
	{
		titleLabel = new CaptionLabel("Step Title:");
		titleField = new TextField2(35);
		useTextFoundInLabel = new CaptionLabel("Use Text Found in:");
		chooseButton = new Button("Choose...");
		previewButton = new Button("Preview...");
		pathLabel = new CaptionLabel("Path:");
		pathField = new TextField2(30);
		nameLabel = new CaptionLabel("Name:");
		fileNameField = new TextField2(30);
		titleField.setBackground(Color.white);
		pathField.setBackground(Color.lightGray);
		fileNameField.setBackground(Color.lightGray);
		pathField.setEditable(false);
		fileNameField.setEditable(false);
		titleField.addActionListener(this);
		chooseButton.addActionListener(this);
		previewButton.addActionListener(this);
		pathField.addActionListener(this);
		fileNameField.addActionListener(this);
		// Leaves 10 pixels above the chooser row, indents the Path and Name labels by 30 and uses
		// 3 pixels as the small gap.
		int spacing = 10;
		int indent = 30;
		int smallSpacing = 3;
		// A nested helper keeps the label and both buttons together on one row, independent of the
		// main grid's columns.
		GridBagHelper gridBagHelper = new GridBagHelper();
		gridBagHelper.addComponent(useTextFoundInLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
		gridBagHelper.addComponent(chooseButton, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
		gridBagHelper.addComponent(previewButton, 2, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, smallSpacing, 0, 0), GridBagConstraints.WEST, 0, 0);
		contentPanel.addComponent(titleLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
		contentPanel.addComponent(titleField, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
		contentPanel.addComponent(gridBagHelper, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(spacing, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
		contentPanel.addComponent(pathLabel, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(smallSpacing, indent, 0, 0), GridBagConstraints.WEST, 0, 0);
		contentPanel.addComponent(pathField, 1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(smallSpacing, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
		contentPanel.addComponent(nameLabel, 0, 4, 1, 1, GridBagConstraints.NONE, new Insets(0, indent, 0, 0), GridBagConstraints.NORTHWEST, 0, 0);
		// Only the name field has vertical weight, so spare height collects below it and the rows
		// above stay at the top.
		contentPanel.addComponent(fileNameField, 1, 4, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(smallSpacing, 0, 0, 0), GridBagConstraints.NORTHWEST, 1, 1);
	}
	public void actionPerformed(ActionEvent e)
	{
		// All registered sources are components, so the cast is safe for every event this panel
		// receives.
		Component component = (Component) e.getSource();
		if (component == chooseButton){
			FileDialog fileDialog = new FileDialog(AppFlags.getFrame(this), "Select Files",FileDialog.LOAD);
			DialogCenterer.centerWindow(fileDialog);
			fileDialog.setVisible(true);
			// A cancelled dialog leaves the file null or empty, and then the bean is left
			// unchanged.
			if ((fileDialog.getFile() == null) || (fileDialog.getFile().length() == 0)){
			}else{
				// The directory and the file name are stored as separate properties, matching the
				// two fields.
				BeanPanel.updateBeanProperty(super.bean, "path", null, fileDialog.getDirectory());
				BeanPanel.updateBeanProperty(super.bean, "fileName", null, fileDialog.getFile());
			}
			// The fields are reloaded whether or not a file was picked.
			setup();
		}else if (component == previewButton){
			
			// The content is fetched from the bean at each press, so the preview reflects the path
			// and name currently stored.
			String content = ((ImportantNote)super.bean).getContent();
			ImageDialog previewDialog = new ImageDialog(AppFlags.getFrame(this), content,true);
			previewDialog.setVisible(true);
		}else if (component == pathField){
			BeanPanel.updateBeanProperty(super.bean, "path", null, pathField.getText());
		}else if (component == fileNameField){
			BeanPanel.updateBeanProperty(super.bean, "fileName", null, fileNameField.getText());
		}else if (component == titleField){
			BeanPanel.updateBeanProperty(super.bean, "title", null, titleField.getText());
		}
	}
	public void setup()
	{
		// The bean must be an ImportantNote, since it is cast here and the title is read through
		// Step.
		ImportantNote importantNote = (ImportantNote)super.bean;
		titleField.setText(((Step)super.bean).getTitle());
		// checkResources runs before getPath and getFileName, so both are read after it.
		importantNote.checkResources();
		String path = importantNote.getPath();
		String fileName = importantNote.getFileName();
		// Both null and the literal text "null" display as empty. For example, a stored path
		// "null" shows a blank field.
		pathField.setText(path!=null && !path.equals("null")?path:"");
		fileNameField.setText(fileName!=null && !fileName.equals("null")?fileName:"");
	}
	// static fields and methods:
	private static Class stepClass;

	/**
	 * Rethrows ClassNotFoundException as NoClassDefFoundError with the same message, so the super
	 * argument needs no try block.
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


	public SImportantNote()
	{
		// Loads the step class once into the static cache and uses its label as the title.
		super(StepLabels.getLabel(stepClass != null ? stepClass : (stepClass = classForName("com.zerog.ia.installer.steps.ImportantNote"))));
		buildLayout();
	}
}
