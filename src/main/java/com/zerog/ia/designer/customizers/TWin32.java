/*
 * Win32 tab with two checkboxes that mirror the installer's wantWindows and wantWindowsNoVM flags.
 * setup copies both flags into the boxes after setObject, and each box change writes its own flag
 * back through BeanPanel.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.util.zgbutton.ZGTaskButton;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import unnamed.AllowCustomizeCheckBox;
import unnamed.AppFlags;
import unnamed.BeanPanel;
import unnamed.CaptionLabel;

/**
 * Win32 settings tab of the Platforms task: which Windows installers a build makes.
 */
public class TWin32 extends TaskCustomizer implements ItemListener
{
   public AllowCustomizeCheckBox withVMBox = new AllowCustomizeCheckBox("Build a Windows installer with a Java VM");
   public AllowCustomizeCheckBox withoutVMBox = new AllowCustomizeCheckBox("Build a Windows installer without a Java VM");

   public TWin32(ZGTaskButton owner)
   {
      super(owner);
   }

   public void createUI()
   {
      // Loaded from the designer image folder, which gives
      // "com/zerog/ia/designer/images/cornerMid.gif".
      setCornerImage(AppFlags.loadImage(getImagePath() + "cornerMid.gif", this));
      setForeground(Color.black);
      setBackground(BeanPanel.controlBackground);
      setFont(new Font("SansSerif", Font.PLAIN, 12));
      addComponent(new CaptionLabel("Windows Installers"), 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 10), GridBagConstraints.WEST, 0, 0);
      addComponent(withVMBox, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(5, 20, 0, 10), GridBagConstraints.WEST, 0, 0);
      // Only this last row takes the spare space (weights 1, 1), which keeps the rows above packed
      // at the top left.
      addComponent(withoutVMBox, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(0, 20, 0, 10), GridBagConstraints.NORTHWEST, 1, 1);
      withVMBox.addItemListener(this);
      withoutVMBox.addItemListener(this);
   }

   public void setup()
   {
      withVMBox.setChecked(getInstaller().getWantWindows());
      withoutVMBox.setChecked(getInstaller().getWantWindowsNoVM());
   }

   public void itemStateChanged(ItemEvent event)
   {
      // Both boxes share this listener, and the event source picks the property: any source other
      // than withVMBox sets wantWindowsNoVM. The value written is that box's checked state as a
      // Boolean.
      BeanPanel.setBeanProperty(getInstaller(), event.getSource() == withVMBox ? "wantWindows" : "wantWindowsNoVM", null, new Boolean(((AllowCustomizeCheckBox)event.getSource()).isChecked()));
   }
}
