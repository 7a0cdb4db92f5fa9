package com.zerog.util.zgbutton;

import java.awt.Canvas;
import java.awt.event.ActionListener;

import unnamed.TabButtonStyle;
import unnamed.TabImages;

/**
 * Tab button of a task page, drawn from a TabImages set. A click fires an ActionEvent whose
 * source is the button and whose action command is its title.
 */
public class ZGTaskButton extends Canvas {

	public String title;

	public ZGTaskButton(String title, TabImages images, TabButtonStyle style) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public String getTaskName() {
		return getTitle();
	}

	public void addTaskListener(ActionListener listener) {
		throw new RuntimeException("UNFILLED");
	}

	public void addButtonListener(ActionListener listener) {
		addTaskListener(listener);
	}

	public void setSelected(boolean selected) {
		throw new RuntimeException("UNFILLED");
	}
}
