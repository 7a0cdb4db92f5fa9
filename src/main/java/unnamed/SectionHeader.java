package unnamed;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.ShortName;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.util.Vector;

/**
 * Title and column-header strip above a task tree: the left label over the tree column, and the
 * right label beside the short names of the check columns, 25 pixels each at the right edge. The
 * id names the columns: 0 install sets, 1 bundles, 2 actions, 3 billboards, 4 steps, -1 a plain
 * list; the check columns are the install sets for 1 and 2 and the bundles for 3.
 */
public class SectionHeader extends Panel {

	public TaskCustomizer owner;
	public int id;
	public String title;
	public String leftLabel;
	public String rightLabel;

	/**
	 * The short names of the check columns, as read at the last refresh.
	 */
	public Vector names = new Vector();

	public SectionHeader(TaskCustomizer owner, int id, String title, String leftLabel) {
		this(owner, id, title, leftLabel, null);
	}

	public SectionHeader(TaskCustomizer owner, int id, String title, String leftLabel, String rightLabel) {
		this.owner = owner;
		this.id = id;
		this.title = title;
		this.leftLabel = leftLabel;
		this.rightLabel = rightLabel;
		setFont(new Font("SansSerif", Font.PLAIN, 10));
	}

	/**
	 * Reads the column names again and lays out the strip to fit them.
	 */
	public void refresh() {
		Vector pieces = id == 1 || id == 2 ? owner.getInstaller().getInstallSets() : id == 3 ? owner.getInstaller().getBundles() : new Vector();
		names.removeAllElements();
		for (int i = 0; i < pieces.size(); i++) {
			names.addElement(((ShortName)pieces.elementAt(i)).getShortName());
		}
		invalidate();
		if (getParent() != null) getParent().validate();
		repaint();
	}

	public SectionHeader getColumnHeader() {
		return this;
	}

	public Font getTitleFont() {
		return new Font(getFont().getName(), Font.BOLD, getFont().getSize() + 2);
	}

	/**
	 * The title line, then one line per letter of the longest column name (the names run down).
	 */
	public Dimension getPreferredSize() {
		int letters = 1;
		for (int i = 0; i < names.size(); i++) {
			letters = Math.max(letters, ((String)names.elementAt(i)).length());
		}
		return new Dimension(200, getFontMetrics(getTitleFont()).getHeight() + letters * getFontMetrics(getFont()).getHeight() + 4);
	}

	public void paint(Graphics g) {
		FontMetrics metrics = g.getFontMetrics(getTitleFont());
		g.setFont(getTitleFont());
		g.drawString(title, 4, metrics.getAscent() + 1);
		g.setFont(getFont());
		metrics = g.getFontMetrics();
		int base = getSize().height - metrics.getDescent() - 2;
		int x = getSize().width - names.size() * 25;
		g.drawString(leftLabel, 4, base);
		if (rightLabel != null) g.drawString(rightLabel, x - metrics.stringWidth(rightLabel) - 4, base);
		for (int i = 0; i < names.size(); i++) {
			String name = (String)names.elementAt(i);
			for (int c = 0; c < name.length(); c++) {
				String letter = name.substring(c, c + 1);
				g.drawString(letter, x + i * 25 + (25 - metrics.stringWidth(letter)) / 2, base - (name.length() - 1 - c) * metrics.getHeight());
			}
		}
	}
}
