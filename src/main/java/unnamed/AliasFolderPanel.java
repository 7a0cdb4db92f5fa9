/*
 * Each of the six adders ends in addComponent, which builds a fresh GridBagConstraints per call,
 * so a change to addComponent changes them all.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.JPanel;

/**
 * Swing sub-panel laid out with a GridBagLayout; the callers give it a titled border. Every adder
 * name places a component with the same constraints as addComponent.
 */
public class AliasFolderPanel extends JPanel {

	public AliasFolderPanel() {
		// Set before any adder runs, since the constraints passed to add are used only by a
		// GridBagLayout.
		setLayout(new GridBagLayout());
	}

	public void addComponent(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		// Reorders the arguments into the GridBagConstraints constructor, where weights come
		// before anchor and fill; ipadx and ipady are 0. Example: (c, 0, 1, 2, 1, NONE, insets,
		// WEST, 1.0, 0.0) puts c at column 0, row 1, across two columns, at its natural size,
		// aligned left, with a share of extra width.
		add(c, new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, 0, 0));
	}

	/**
	 * The grid parameters make this an overload of add, separate from add(Component, Object).
	 */
	public void add(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		addComponent(c, gridx, gridy, gridwidth, gridheight, fill, insets, anchor, weightx, weighty);
	}

	public void addCell(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		addComponent(c, gridx, gridy, gridwidth, gridheight, fill, insets, anchor, weightx, weighty);
	}

	public void addConstrainedComponent(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		addComponent(c, gridx, gridy, gridwidth, gridheight, fill, insets, anchor, weightx, weighty);
	}

	public void addGridComponent(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		addComponent(c, gridx, gridy, gridwidth, gridheight, fill, insets, anchor, weightx, weighty);
	}

	public void addGridItem(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		addComponent(c, gridx, gridy, gridwidth, gridheight, fill, insets, anchor, weightx, weighty);
	}

	public void addToGrid(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		addComponent(c, gridx, gridy, gridwidth, gridheight, fill, insets, anchor, weightx, weighty);
	}
}
