/*
 * Shows one InstallSet's name, short name, description and image path, and writes edits back. Text
 * edits are committed through action events rather than on every keystroke, and the Choose button
 * picks an image file. After any commit the fields are reloaded from the set and the install set
 * tree is redrawn, so its labels match. A null set blanks the fields and turns editing off.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.InstallSet;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;

import unnamed.AppFlags;
import unnamed.BeanPanel;
import unnamed.CaptionLabel;
import unnamed.ContentPanel;
import unnamed.FileDialog;
import unnamed.InstallSetTree;
import unnamed.TextArea2;
import unnamed.TextField2;

/**
 * Properties editor of one install set: name, short name, description and image. A null set
 * clears and locks the fields.
 */
public class InstallSetCust extends ContentPanel implements Customizer, ActionListener
{
   public InstallSetTree _tree;
   public InstallSet installSet;
   public TextField2 nameField = new TextField2(20);
   public TextField2 shortNameField = new TextField2(10);
   public TextArea2 descriptionArea = new TextArea2("", 2, 20, TextArea.SCROLLBARS_VERTICAL_ONLY);
   public TextField2 imageField = new TextField2(20);
   public Button chooseButton = new Button("Choose...");

   public InstallSetCust()
   {
      setFont(new Font("SansSerif", Font.PLAIN, 10));
      setBackground(BeanPanel.DEFAULT_BACKGROUND);
      // Rows are placed by index, with labels in column 0 and fields in column 1. The description
      // in row 2 is the only field that grows vertically, and the image field in row 3 spans one
      // column to leave column 2 for the button.
      String[] labels = {"Name:", "Short Name:", "Description:", "Image:"};
      Component[] fields = {nameField, shortNameField, descriptionArea, imageField};
      for (int i = 0; i < fields.length; i++)
      {
         addComponentWithInsets(new CaptionLabel(labels[i]), 0, i, 1, 1, GridBagConstraints.NONE, new Insets(i == 0 ? 15 : 3, 10, 0, 0), GridBagConstraints.NORTHWEST, 0, 0);
         addComponentWithInsets(fields[i], 1, i, i == 3 ? 1 : 2, 1, i == 2 ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL, new Insets(i == 0 ? 15 : 3, 0, 0, i == 3 ? 0 : 10), GridBagConstraints.WEST, 1, i == 2 ? 1 : 0);
      }
      addComponentWithInsets(chooseButton, 2, 3, 1, 1, GridBagConstraints.NONE, new Insets(3, 3, 10, 10), GridBagConstraints.WEST, 0, 0);
      // The image path changes only through the Choose button, so this field is read-only and
      // greyed.
      imageField.setEditable(false);
      imageField.setBackground(Color.lightGray);
      nameField.addActionListener(this);
      shortNameField.addActionListener(this);
      descriptionArea.addActionListener(this);
      chooseButton.addActionListener(this);
   }

   public void setObject(Object object)
   {
      installSet = (InstallSet)object;
      boolean editable = installSet != null;
      nameField.setText(editable ? installSet.getInstallSetName() : "");
      shortNameField.setText(editable ? installSet.getShortName() : "");
      descriptionArea.setText(editable ? installSet.getDescription() : "");
      // Path and name are joined directly: path "/img/" and name "set.gif" give "/img/set.gif". A
      // null name shows an empty field.
      imageField.setText(editable && installSet.getImageName() != null ? installSet.getImagePath() + installSet.getImageName() : "");
      nameField.setEditable(editable);
      shortNameField.setEditable(editable);
      descriptionArea.setEditable(editable);
      // imageField stays read-only in every case, so only the other three fields and the button
      // are toggled.
      chooseButton.setEnabled(editable);
   }

   public void actionPerformed(ActionEvent event)
   {
      Object source = event.getSource();
      if (source == nameField)
         BeanPanel.setProperty(installSet, "installSetName", null, nameField.getText());
      else if (source == shortNameField)
         BeanPanel.setProperty(installSet, "shortName", null, shortNameField.getText());
      else if (source == descriptionArea)
         BeanPanel.setProperty(installSet, "description", null, descriptionArea.getText());
      else
      {
         // Any source other than the three text fields is taken to be the Choose button.
         FileDialog dialog = new FileDialog(AppFlags.getFrame(this), "Choose an Image");
         dialog.setVisible(true);
         // A cancelled dialog returns a null file, which leaves the set unchanged and skips the
         // refresh.
         if (dialog.getFile() == null)
            return;
         BeanPanel.setProperty(installSet, "imagePath", null, dialog.getDirectory());
         BeanPanel.setProperty(installSet, "imageName", null, dialog.getFile());
      }
      setObject(installSet);
      _tree.redraw();
   }
}
