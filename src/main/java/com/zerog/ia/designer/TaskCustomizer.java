package com.zerog.ia.designer;

import com.zerog.ia.installer.Installer;
import com.zerog.util.zgbutton.ZGTaskButton;

import java.awt.Component;
import java.awt.Image;
import java.awt.Insets;
import java.beans.Customizer;

import unnamed.GridBagHelper;

/**
 * Task page of the designer window, shown when its task button is chosen. The hosts call
 * createUI once, and setObject with the installer to edit.
 */
public abstract class TaskCustomizer extends GridBagHelper implements Customizer {

	/**
	 * The edited installer.
	 */
	public Object bean;
	public Installer installer;
	public ZGTaskButton taskButton;

	public TaskCustomizer(ZGTaskButton taskButton) {
		this.taskButton = taskButton;
	}

	public abstract void createUI();

	public abstract void setup();

	public void setObject(Object object) {
		bean = object;
		installer = (Installer)object;
		setup();
	}

	public Object getEditedObject() {
		return bean;
	}

	public Installer getInstaller() {
		return (Installer)getEditedObject();
	}

	public ZGTaskButton getTaskButton() {
		return taskButton;
	}

	/**
	 * The resource folder of the designer images, ending in "/".
	 */
	public String getImagePath() {
		return "com/zerog/ia/designer/images/";
	}

	public String getImageDirectory() {
		return getImagePath();
	}

	public void setCornerImage(Image image) {
		setImage(image);
	}

	public void addComponentNoInsets(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, int anchor, double weightx, double weighty) {
		addComponent(c, gridx, gridy, gridwidth, gridheight, fill, new Insets(0, 0, 0, 0), anchor, weightx, weighty);
	}
}
