/*
 * Edits three step titles for the shortcut location step, one each for Solaris, Win32 and MacOS.
 * Pressing Enter in a field sends an action event. actionPerformed then stores that field's text
 * in the matching bean property through BeanPanel.setProperty and calls setup. setup reloads all
 * three fields from the bean, so each field shows the value the bean holds after the write.
 * initLayout must run before setup or any event, since both use the field members it creates.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.steps.ShortcutLoc;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.CaptionLabel;
import unnamed.ContentPanel2;
import unnamed.BeanPanel;
import unnamed.StepLabels;
import unnamed.TextField2;

public class SShortcutLoc extends StepDashboard
    implements ActionListener
{
    public static Class stepClass;

    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError, so the lookup can appear
     * inside the constructor's super(...) call.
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

    public SShortcutLoc()
    {
        // Only the first instance resolves the step class; later instances use the cached
        // stepClass.
        super(StepLabels.forStep(stepClass == null ? (stepClass = classForName("com.zerog.ia.installer.steps.ShortcutLoc")) : stepClass));
        initLayout();
    }

    /**
     * Builds three label and field rows with a 10 pixel gap above the second and third rows, then
     * adds a filler.
     */
    private void initLayout()
    {
        solarisLabel = new CaptionLabel("Step Title (on Solaris):");
        solarisField = new TextField2(35);
        win32Label = new CaptionLabel("Step Title (on Win32):");
        win32Field = new TextField2(35);
        macOsLabel = new CaptionLabel("Step Title (on MacOS):");
        macOsField = new TextField2(35);
        Color fieldBackground = Color.white;
        solarisField.setBackground(fieldBackground);
        win32Field.setBackground(fieldBackground);
        macOsField.setBackground(fieldBackground);
        // All three fields share this listener, and actionPerformed picks the property by checking
        // which field sent the event.
        solarisField.addActionListener(this);
        win32Field.addActionListener(this);
        macOsField.addActionListener(this);
        super.contentPanel.addComponent(solarisLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0.0D);
        super.contentPanel.addComponent(solarisField, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0.0D);
        super.contentPanel.addComponent(win32Label, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), GridBagConstraints.WEST, 0, 0.0D);
        super.contentPanel.addComponent(win32Field, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), GridBagConstraints.WEST, 1, 0.0D);
        super.contentPanel.addComponent(macOsLabel, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), GridBagConstraints.WEST, 0, 0.0D);
        super.contentPanel.addComponent(macOsField, 1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), GridBagConstraints.WEST, 1, 0.0D);
        // filler that takes up the remaining space below the fields
        super.contentPanel.addComponent(new ContentPanel2(), 0, 4, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1.0D);
    }

    /**
     * Maps solarisField to "solarisTitle", win32Field to "win32Title" and macOsField to
     * "macOSTitle". These strings are the property names passed to BeanPanel.setProperty, so they
     * must match the bean exactly, including the capital OS.
     */
    public void actionPerformed(ActionEvent evt)
    {
        Component source = (Component)evt.getSource();
        if(source == solarisField)
        {
            BeanPanel.setProperty(super.bean, "solarisTitle", null, solarisField.getText());
            setup();
        } else
        if(source == win32Field)
        {
            BeanPanel.setProperty(super.bean, "win32Title", null, win32Field.getText());
            setup();
        } else
        if(source == macOsField)
        {
            BeanPanel.setProperty(super.bean, "macOSTitle", null, macOsField.getText());
            setup();
        }
    }

    /**
     * Casts super.bean to ShortcutLoc on each read, so the bean must be a ShortcutLoc before this
     * runs.
     */
    public void setup()
    {
        solarisField.setText(((ShortcutLoc)super.bean).getSolarisTitle());
        win32Field.setText(((ShortcutLoc)super.bean).getWin32Title());
        macOsField.setText(((ShortcutLoc)super.bean).getMacOSTitle());
    }

    public CaptionLabel solarisLabel;
    public TextField2 solarisField;
    public CaptionLabel win32Label;
    public TextField2 win32Field;
    public CaptionLabel macOsLabel;
    public TextField2 macOsField;
}
