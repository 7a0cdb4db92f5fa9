/*
 * Panel with a GridBagLayout and an optional background image. Every adder here, whatever its
 * name, ends in addComponent, which builds one GridBagConstraints with no internal padding. The
 * addCell overload without weights passes zero weights. ContentPanel adds shorter overloads on top
 * of this class.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;

/**
 * Panel laid out with a GridBagLayout. The adder names used by the designer panels built on it
 * all place a component with the same constraints as addComponent.
 */
public class GridBagHelper extends Panel {

	/**
	 * Image drawn at the top left corner behind the components, or null.
	 */
	public Image image;

	public GridBagHelper() {
		// Set in the constructor so every subclass starts with a GridBagLayout, which the
		// constraints given by addComponent require.
		setLayout(new GridBagLayout());
	}

	public void setImage(Image image) {
		this.image = image;
		// Repaints so that a new or cleared image shows at once.
		repaint();
	}

	public void paint(Graphics g) {
		// Drawn unscaled before super.paint, so components paint over it. Passing this as observer
		// repaints the panel as more of the image arrives.
		if (image != null) g.drawImage(image, 0, 0, this);
		super.paint(g);
	}

	public void addComponent(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		// A fresh constraints object each call. GridBagLayout keeps its own copy, so later changes
		// to it would not move the component.
		add(c, new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, 0, 0));
	}

	/**
	 * Differs from Container.add by its argument count, so add(c) and add(c, constraints) keep
	 * their usual meaning.
	 */
	public void add(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		addComponent(c, gridx, gridy, gridwidth, gridheight, fill, insets, anchor, weightx, weighty);
	}

	public void addCell(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor) {
		// Zero weights: the cell takes no share of extra space.
		addComponent(c, gridx, gridy, gridwidth, gridheight, fill, insets, anchor, 0, 0);
	}

	public void addCell(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		addComponent(c, gridx, gridy, gridwidth, gridheight, fill, insets, anchor, weightx, weighty);
	}

	public void addWeightedCell(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		addComponent(c, gridx, gridy, gridwidth, gridheight, fill, insets, anchor, weightx, weighty);
	}

	public void addConstrained(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		addComponent(c, gridx, gridy, gridwidth, gridheight, fill, insets, anchor, weightx, weighty);
	}

	public void addGridComponent(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		addComponent(c, gridx, gridy, gridwidth, gridheight, fill, insets, anchor, weightx, weighty);
	}

	public void addField(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		addComponent(c, gridx, gridy, gridwidth, gridheight, fill, insets, anchor, weightx, weighty);
	}

	public void addComponentWithInsets(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		addComponent(c, gridx, gridy, gridwidth, gridheight, fill, insets, anchor, weightx, weighty);
	}
}
