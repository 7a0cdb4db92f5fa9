package com.zerog.ia.installer;

import java.awt.Font;
import java.awt.Panel;

/**
 * Base of the installer's step panels; a Step builds its panel once in getStepUI().
 */
public class StepUI extends Panel {
	/**
	 * Font of the installer panels; the designer's dialog preview uses it too.
	 */
	public static Font baseFont = new Font("SansSerif", Font.PLAIN, 12);
}
