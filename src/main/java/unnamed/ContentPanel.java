/*
 * Shorter overloads of addComponent for GridBag panels. Each fills in the constraints it leaves
 * out and passes everything on to the full ten-argument addComponent inherited from GridBagHelper.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Content area of the action, step and rule dashboards.
 */
public class ContentPanel extends GridBagHelper {

	public void addComponent(Component c, int gridx, int gridy, int gridwidth, int gridheight) {
		// With fill NONE and anchor CENTER the component keeps its preferred size in the middle of
		// its cell, and zero weights give the cell no share of spare space.
		addComponent(c, gridx, gridy, gridwidth, gridheight, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 0, 0);
	}

	public void addComponent(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, int anchor, double weightx, double weighty) {
		addComponent(c, gridx, gridy, gridwidth, gridheight, fill, new Insets(0, 0, 0, 0), anchor, weightx, weighty);
	}
}
