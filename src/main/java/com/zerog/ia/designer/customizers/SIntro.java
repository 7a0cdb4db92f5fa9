/*
 * Edits an Intro step's title and display text. Each edit is written into super.bean through
 * BeanPanel.setProperty, then setup reads the title and text back into the widgets, so the screen
 * always shows what the bean holds. The Default button first asks for confirmation, then copies
 * the bean's default text into the area and the bean. initLayout must run before any event or
 * setup call, because both use widget fields that stay null until it runs. setup also needs
 * super.bean to be an Intro.
 */
package com.zerog.ia.designer.customizers;

import javax.swing.JOptionPane;
import com.zerog.ia.installer.steps.Intro;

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

public class SIntro extends StepDashboard implements ActionListener
{
    public static Class stepClass;

    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError, so the lookup can sit
     * inside the super(...) argument without a try block.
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

    public SIntro()
    {
        // Only the first construction loads the class; later instances reuse the cached stepClass.
        super(StepLabels.forStep(stepClass == null ? (stepClass = classForName("com.zerog.ia.installer.steps.Intro")) : stepClass));
        initLayout();
    }

    /**
     * Builds the widgets and places them in contentPanel as three rows: title, caption with
     * button, then the text area.
     */
    public void initLayout()
    {
        titleLabel = new CaptionLabel("Step Title:");
        titleField = new TextField2(35);
        defaultButton = new Button("Default...");
        displayLabel = new CaptionLabel("Text to Display:");
        displayArea = new TextArea2("", 2, 40, TextArea.SCROLLBARS_VERTICAL_ONLY);
        Color fieldBackground = Color.white;
        titleField.setBackground(fieldBackground);
        displayArea.setBackground(fieldBackground);
        // All three widgets report to this one listener, and actionPerformed tells them apart by
        // object identity.
        titleField.addActionListener(this);
        defaultButton.addActionListener(this);
        displayArea.addActionListener(this);
        int spacing = 10;
        int smallSpacing = 3;
        super.contentPanel.addComponent(titleLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0.0D);
        super.contentPanel.addComponent(titleField, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0.0D);
        // RELATIVE width ends this label just before the last cell, which leaves column 2 of row 1
        // for the Default button.
        super.contentPanel.addComponent(displayLabel, 0, 1, GridBagConstraints.RELATIVE, 1, GridBagConstraints.NONE, new Insets(spacing, 0, 0, 0), GridBagConstraints.WEST, 0, 0.0D);
        super.contentPanel.addComponent(defaultButton, 2, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(spacing, spacing, 0, 0), GridBagConstraints.WEST, 0, 0.0D);
        // The area fills BOTH ways and passes 1 and 1.0, so it grows with the panel while the rows
        // above keep their natural size.
        super.contentPanel.addComponent(displayArea, 0, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(smallSpacing, 0, 0, 0), GridBagConstraints.CENTER, 1, 1.0D);
    }

    public void actionPerformed(ActionEvent evt)
    {
        // The cast holds for every registered source, since all three are Components.
        Component source = (Component)evt.getSource();
        if(source == defaultButton)
        {
            // Only Yes replaces the text, and any other answer returns with the bean untouched.
            int answer = JOptionPane.showConfirmDialog(this, "Are you sure you want to use the default text?", "Use default text?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            switch(answer)
            {
            case JOptionPane.YES_OPTION:
                // The default text goes into the area first, and the bean then receives the area's
                // text, so both hold the same string.
                displayArea.setText(((Intro)super.bean).getDefaultDisplayText());
                BeanPanel.setProperty(super.bean, "displayText", null, displayArea.getText());
                // Re-reads title and text from the bean, so any change the bean made on storing is
                // shown.
                setup();
                break;

            default:
                // Any answer except YES_OPTION, including closing the dialog, returns without
                // touching the area or the bean.
                return;
            }
        } else
        if(source == titleField)
        {
            BeanPanel.setProperty(super.bean, "title", null, titleField.getText());
            setup();
        } else
        if(source == displayArea)
        {
            BeanPanel.setProperty(super.bean, "displayText", null, displayArea.getText());
            setup();
        }
    }

    /**
     * Copies the bean's title and display text into the widgets; it is called after every write so
     * the view does not drift from the bean.
     */
    public void setup()
    {
        Intro bean = (Intro)super.bean;
        titleField.setText(bean.getTitle());
        displayArea.setText(bean.getDisplayText());
    }

    public TextField2 titleField;
    public CaptionLabel titleLabel;
    public CaptionLabel displayLabel;
    public TextArea2 displayArea;
    public Button defaultButton;
}
