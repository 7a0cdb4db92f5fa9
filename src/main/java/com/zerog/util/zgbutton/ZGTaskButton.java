package com.zerog.util.zgbutton;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import unnamed.TabButtonStyle;
import unnamed.TabImages;

/**
 * Tab button of a task page, drawn from a TabImages set. A click selects it, deselects the other
 * task buttons beside it, and fires an ActionEvent whose source is the button and whose action
 * command is its title.
 */
public class ZGTaskButton extends Canvas {

	public String title;
	public TabImages images;
	public TabButtonStyle style;
	public ActionListener listener;
	public boolean selected;
	public boolean over;
	public boolean pressed;

	public ZGTaskButton(String title, TabImages images, TabButtonStyle style) {
		this.title = title;
		this.images = images;
		this.style = style;
		setFont(style.font);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public String getTitle() {
		return title;
	}

	public void addTaskListener(ActionListener listener) {
		this.listener = AWTEventMulticaster.add(this.listener, listener);
	}

	/**
	 * Selecting a button deselects the other task buttons in its parent.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
		if (selected && getParent() != null) {
			Component[] siblings = getParent().getComponents();
			for (int i = 0; i < siblings.length; i++) {
				if (siblings[i] != this && siblings[i] instanceof ZGTaskButton) ((ZGTaskButton)siblings[i]).setSelected(false);
			}
		}
		repaint();
	}

	public Dimension getPreferredSize() {
		FontMetrics metrics = getFontMetrics(getFont());
		return new Dimension(metrics.stringWidth(title) + 24, metrics.getHeight() + 10);
	}

	/**
	 * A canvas would report its current size, so a crowded layout could shrink the button away.
	 */
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public void paint(Graphics g) {
		Image image = selected ? (over ? images.selectedOver : images.selected) : pressed ? images.down : over ? images.over : images.up;
		Dimension size = getSize();
		if (image != null) g.drawImage(image, 0, 0, size.width, size.height, this);
		g.setColor(getBackground());
		g.draw3DRect(0, 0, size.width - 1, size.height - 1, !selected && !pressed);
		g.setColor(style.textColor);
		FontMetrics metrics = g.getFontMetrics();
		g.drawString(title, (size.width - metrics.stringWidth(title)) / 2, (size.height + metrics.getAscent() - metrics.getDescent()) / 2);
	}

	protected void processMouseEvent(MouseEvent e) {
		switch (e.getID()) {
		case MouseEvent.MOUSE_ENTERED:
			over = true;
			break;
		case MouseEvent.MOUSE_EXITED:
			over = false;
			break;
		case MouseEvent.MOUSE_PRESSED:
			pressed = true;
			break;
		case MouseEvent.MOUSE_RELEASED:
			pressed = false;
			if (over) {
				setSelected(true);
				if (listener != null) listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, title));
			}
		}
		repaint();
		super.processMouseEvent(e);
	}
}
