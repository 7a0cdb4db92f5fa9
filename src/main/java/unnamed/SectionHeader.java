package unnamed;

import com.zerog.ia.designer.TaskCustomizer;

import java.awt.Panel;

/**
 * Title and column-header strip above a task tree. The id names the columns: 0 install sets,
 * 1 bundles, 2 actions, 3 billboards, 4 steps, -1 a plain list.
 */
public class SectionHeader extends Panel {

	public SectionHeader(TaskCustomizer owner, int id, String title, String leftLabel) {
		this(owner, id, title, leftLabel, null);
	}

	public SectionHeader(TaskCustomizer owner, int id, String title, String leftLabel, String rightLabel) {
	}

	public void refresh() {
		throw new RuntimeException("UNFILLED");
	}

	public void update() {
		throw new RuntimeException("UNFILLED");
	}

	public SectionHeader getColumnHeader() {
		throw new RuntimeException("UNFILLED");
	}

	public SectionHeader getContent() {
		return getColumnHeader();
	}

	public SectionHeader getHeader() {
		return getColumnHeader();
	}
}
