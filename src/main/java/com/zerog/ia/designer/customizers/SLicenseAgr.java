/*
 * Edits a license agreement step: its title, where the license file lives, and whether the agree
 * choice starts as Yes or No. Action events from the fields and buttons, and item events from the
 * two boxes, write values into super.bean through BeanPanel.setProperty. setup then reads the bean
 * back into the widgets. It first calls the bean's checkResources, then shows the path and file
 * name with null or the literal "null" replaced by empty text. The path and file name can only be
 * changed through the Choose dialog, which stores both values and refreshes the view. Preview only
 * reads the bean and never writes to it.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.steps.LicenseAgr;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import unnamed.AllowCustomizeCheckBox;
import unnamed.AppFlags;
import unnamed.BeanPanel;
import unnamed.CaptionLabel;
import unnamed.DialogCenterer;
import unnamed.FileDialog;
import unnamed.GridBagHelper;
import unnamed.ImageDialog;
import unnamed.RadioGroup;
import unnamed.StepLabels;
import unnamed.TextField2;

public class SLicenseAgr extends StepDashboard
    implements ActionListener, ItemListener
{
    public static Class stepClass;

    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError, so the constructor can
     * call this inside its super(...) argument.
     */
    public static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public SLicenseAgr()
    {
        // The step class is loaded only once and cached in stepClass for later instances.
        super(StepLabels.forStep(stepClass == null ? (stepClass = classForName("com.zerog.ia.installer.steps.LicenseAgr")) : stepClass));
        initLayout();
    }

    /**
     * Creates every widget and lays them out, and must finish before setup or any event handler
     * runs. Path and file name are gray and read-only, so the user sets them through Choose. The
     * Yes and No boxes share agreeGroup, which setup drives.
     */
    private void initLayout()
    {
        stepTitleLabel = new CaptionLabel("Step Title:");
        titleField = new TextField2(35);
        sourceLabel = new CaptionLabel("Use License Agreement Text Found in:");
        chooseButton = new Button("Choose...");
        previewButton = new Button("Preview...");
        pathLabel = new CaptionLabel("Path:");
        pathField = new TextField2(30);
        nameLabel = new CaptionLabel("Name:");
        fileNameField = new TextField2(30);
        defaultAgreeLabel = new CaptionLabel("Default setting of  \"Do you agree with the terms of the license?\"  button:");
        agreeGroup = new RadioGroup();
        yesButton = new AllowCustomizeCheckBox("Yes", agreeGroup, false);
        noButton = new AllowCustomizeCheckBox("No", agreeGroup, false);
        Color fieldBackground = Color.white;
        titleField.setBackground(fieldBackground);
        fieldBackground = Color.lightGray;
        pathField.setBackground(fieldBackground);
        fileNameField.setBackground(fieldBackground);
        pathField.setEditable(false);
        fileNameField.setEditable(false);
        titleField.addActionListener(this);
        chooseButton.addActionListener(this);
        previewButton.addActionListener(this);
        pathField.addActionListener(this);
        fileNameField.addActionListener(this);
        yesButton.addItemListener(this);
        noButton.addItemListener(this);
        int spacing = 10;
        int indent = 30;
        int smallSpacing = 3;
        // A nested helper puts the source caption, Choose and Preview in one row, which then spans
        // the content panel's columns as one cell.
        GridBagHelper chooseGroup = new GridBagHelper();
        chooseGroup.addComponent(sourceLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0.0D);
        chooseGroup.addComponent(chooseButton, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0.0D);
        chooseGroup.addComponent(previewButton, 2, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, smallSpacing, 0, 0), GridBagConstraints.WEST, 0, 0.0D);
        super.contentPanel.addComponent(stepTitleLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0.0D);
        super.contentPanel.addComponent(titleField, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0.0D);
        super.contentPanel.addComponent(chooseGroup, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(spacing, 0, 0, 0), GridBagConstraints.WEST, 0, 0.0D);
        super.contentPanel.addComponent(pathLabel, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(smallSpacing, indent, 0, 0), GridBagConstraints.WEST, 0, 0.0D);
        super.contentPanel.addComponent(pathField, 1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(smallSpacing, 0, 0, 0), GridBagConstraints.WEST, 1, 0.0D);
        // Row 3 is never filled, and GridBagLayout gives an empty row no height, so the name row
        // sits right under the path row.
        super.contentPanel.addComponent(nameLabel, 0, 4, 1, 1, GridBagConstraints.NONE, new Insets(0, indent, 0, 0), GridBagConstraints.WEST, 0, 0.0D);
        super.contentPanel.addComponent(fileNameField, 1, 4, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(smallSpacing, 0, 0, 0), GridBagConstraints.WEST, 1, 0.0D);
        super.contentPanel.addComponent(defaultAgreeLabel, 0, 5, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(spacing, 0, 0, 0), GridBagConstraints.WEST, 0, 0.0D);
        super.contentPanel.addComponent(yesButton, 0, 6, 2, 1, GridBagConstraints.NONE, new Insets(0, indent, 0, 0), GridBagConstraints.NORTHWEST, 0, 0.0D);
        // No spans the remaining cells and passes 1 and 1.0, so it soaks up the spare space while
        // NORTHWEST keeps it at the top left. This keeps the rows above packed together.
        super.contentPanel.addComponent(noButton, 1, 6, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.NONE, new Insets(0, 20, 0, 0), GridBagConstraints.NORTHWEST, 1, 1.0D);
    }

    public void actionPerformed(ActionEvent evt)
    {
        Component source = (Component)evt.getSource();
        if(source == chooseButton)
        {
            FileDialog dialog = new FileDialog(AppFlags.getFrame(this), "Select Files", FileDialog.LOAD);
            DialogCenterer.centerWindow(dialog);
            dialog.setVisible(true);
            // A directory and file are stored only when a non-empty file name comes back; null or
            // "" leaves path and fileName as they were. setup runs in both cases.
            if(dialog.getFile() != null && dialog.getFile().length() != 0)
            {
                BeanPanel.setProperty(super.bean, "path", null, dialog.getDirectory());
                BeanPanel.setProperty(super.bean, "fileName", null, dialog.getFile());
            }
            setup();
        } else
        if(source == previewButton)
        {
            // Loads the license text from the bean and shows it in an ImageDialog; nothing is
            // written back.
            String msg = ((LicenseAgr)super.bean).loadLicenseText();
            ImageDialog dialog = new ImageDialog(AppFlags.getFrame(this), msg, true);
            dialog.setVisible(true);
        } else
        if(source == pathField)
            BeanPanel.setProperty(super.bean, "path", null, pathField.getText());
        else
        if(source == fileNameField)
            BeanPanel.setProperty(super.bean, "fileName", null, fileNameField.getText());
        else
        if(source == titleField)
            BeanPanel.setProperty(super.bean, "title", null, titleField.getText());
    }

    /**
     * Either box can fire, but the value stored is always yesButton.isChecked(). For example,
     * clicking No leaves Yes unchecked, so false is stored.
     */
    public void itemStateChanged(ItemEvent evt)
    {
        Component source = (Component)evt.getSource();
        if(source == yesButton || source == noButton)
        {
            BeanPanel.setProperty(super.bean, "agreeWithLicenseByDefault", null, new Boolean(yesButton.isChecked()));
            // setup re-selects the box that matches what the bean now reports.
            setup();
        }
    }

    public void setup()
    {
        LicenseAgr bean = (LicenseAgr)super.bean;
        titleField.setText(((Step)super.bean).getTitle());
        // checkResources runs before the path and file name are read, so the fields show whatever
        // values the bean holds after that call.
        bean.checkResources();
        String path = bean.getPath();
        String fileName = bean.getFileName();
        // Turns both null and the four-letter string "null" into empty text, so a path of "null"
        // shows as a blank field.
        path = path == null || path.equals("null") ? "" : path;
        fileName = fileName == null || fileName.equals("null") ? "" : fileName;
        pathField.setText(path);
        fileNameField.setText(fileName);
        // Selects Yes when the bean's flag is true, and No otherwise.
        agreeGroup.setSelected(bean.getAgreeWithLicenseByDefault() ? yesButton : noButton);
    }

    public CaptionLabel stepTitleLabel;
    public CaptionLabel sourceLabel;
    public CaptionLabel pathLabel;
    public CaptionLabel nameLabel;
    public CaptionLabel defaultAgreeLabel;
    public TextField2 titleField;
    public TextField2 pathField;
    public TextField2 fileNameField;
    public RadioGroup agreeGroup;
    public Button chooseButton;
    public Button previewButton;
    public AllowCustomizeCheckBox yesButton;
    public AllowCustomizeCheckBox noButton;
}
