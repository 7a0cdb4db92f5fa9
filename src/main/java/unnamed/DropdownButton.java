package unnamed;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.Vector;

/**
 * Button as wide as the widest of a set of labels, so that it keeps its size when its label
 * changes to another of them.
 */
public class DropdownButton extends Button {

	public Vector labels;

	public DropdownButton(String label, Vector labels) {
		super(label);
		this.labels = labels;
	}

	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		if (getFont() == null) return size;
		FontMetrics metrics = getFontMetrics(getFont());
		int widest = 0;
		for (int i = 0; i < labels.size(); i++) {
			widest = Math.max(widest, metrics.stringWidth((String)labels.elementAt(i)));
		}
		size.width = Math.max(size.width, size.width - metrics.stringWidth(getLabel()) + widest);
		return size;
	}
}
