/*
 * Edits a FileChk rule: a path field, and a checkbox saying whether the path must exist or must
 * not. setup copies the rule's path and flag into the controls. Every text change writes the whole
 * path back, and every checkbox change writes the flag as a Boolean, both through BeanPanel.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.rules.FileChk;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import unnamed.AllowCustomizeCheckBox;
import unnamed.BeanPanel;
import unnamed.CaptionLabel;
import unnamed.TextField2;

/**
 * Editor panel for a FileChk rule: the path to look for and whether it must exist. Each change
 * is written to the rule at once.
 */
public class RFileChk extends RuleDashboard implements ItemListener, TextListener
{
   public TextField2 pathField = new TextField2(30);
   public AllowCustomizeCheckBox shouldExistBox = new AllowCustomizeCheckBox("The file or folder must exist (unchecked: must not exist)");

   public RFileChk()
   {
      super("Check File");
      contentPanel.addComponent(new CaptionLabel("File or folder path, e.g. $USER_HOME$/app.cfg:"), 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
      contentPanel.addComponent(pathField, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
      contentPanel.addComponent(shouldExistBox, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(4, 0, 0, 0), GridBagConstraints.NORTHWEST, 0, 1);
      pathField.addTextListener(this);
      shouldExistBox.addItemListener(this);
   }

   public void setup()
   {
      FileChk rule = (FileChk)getObject();
      pathField.setText(rule.getFilePath());
      // Checked means the rule requires the file or folder to exist.
      shouldExistBox.setChecked(rule.getShouldExist());
   }

   public void textValueChanged(TextEvent event)
   {
      // Runs on each text change, so a partly typed path is stored as it is typed.
      BeanPanel.setProperty(getObject(), "filePath", null, pathField.getText());
   }

   public void itemStateChanged(ItemEvent event)
   {
      // Reads the box's own checked state rather than the event's, so the stored value is what the
      // box shows.
      BeanPanel.setProperty(getObject(), "shouldExist", null, new Boolean(shouldExistBox.isChecked()));
   }
}
