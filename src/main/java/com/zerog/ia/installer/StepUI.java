package com.zerog.ia.installer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.TextArea;

/**
 * Base of the installer's step panels; a Step builds its panel once in getStepUI().
 */
public class StepUI extends Panel {
	/**
	 * Font of the installer panels; the designer's dialog preview uses it too.
	 */
	public static Font baseFont = new Font("SansSerif", Font.PLAIN, 12);

	public StepUI() {
		setLayout(new BorderLayout(0, 8));
		setFont(baseFont);
	}

	/**
	 * Read-only wrapped text filling the panel.
	 */
	public TextArea addText(String text) {
		TextArea area = new TextArea(text, 12, 50, TextArea.SCROLLBARS_VERTICAL_ONLY);
		area.setEditable(false);
		add("Center", area);
		return area;
	}

	/**
	 * The component at its own width at the left of a row.
	 */
	public static Panel left(Component c) {
		Panel row = new Panel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		row.add(c);
		return row;
	}

	/**
	 * Called when the user presses Next; false keeps the step shown.
	 */
	public boolean okToContinue() {
		return true;
	}
}
