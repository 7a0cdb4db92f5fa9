package unnamed;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JTree;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Tree of the pieces of a project that a ChoiceContext lets the user choose. The nodes are the
 * pieces themselves, under the installer as a hidden root; a piece is shown when the context
 * accepts it or one below it, and only accepted pieces can be selected.
 */
public class SelectionTree extends JTree {

	public ChoiceContext context;

	/**
	 * The shown children of each shown node, as Vectors.
	 */
	public Hashtable shownChildren = new Hashtable();

	public SelectionTree() {
		super((TreeModel)null);
		setRootVisible(false);
		setShowsRootHandles(true);
		setSelectionModel(new DefaultTreeSelectionModel() {
			public void setSelectionPaths(TreePath[] paths) {
				if (paths == null || paths.length == 0 || context.isValidChoice(paths[0].getLastPathComponent())) super.setSelectionPaths(paths);
			}
		});
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	}

	public void load(final Installer installer, ChoiceContext context) {
		this.context = context;
		shownChildren.clear();
		addShown(installer, installer.bundles.elements());
		setModel(new TreeModel() {
			public Object getRoot() {
				return installer;
			}

			public Object getChild(Object parent, int index) {
				return ((Vector)shownChildren.get(parent)).elementAt(index);
			}

			public int getChildCount(Object parent) {
				return ((Vector)shownChildren.get(parent)).size();
			}

			public boolean isLeaf(Object node) {
				return getChildCount(node) == 0;
			}

			public int getIndexOfChild(Object parent, Object child) {
				return ((Vector)shownChildren.get(parent)).indexOf(child);
			}

			public void valueForPathChanged(TreePath path, Object value) {
			}

			public void addTreeModelListener(TreeModelListener listener) {
			}

			public void removeTreeModelListener(TreeModelListener listener) {
			}
		});
		for (int row = 0; row < getRowCount(); row++) {
			expandRow(row);
		}
	}

	/**
	 * Records as the shown children of parent the pieces that are accepted or hold an accepted
	 * piece; true if there is any.
	 */
	private boolean addShown(Object parent, Enumeration pieces) {
		Vector shown = new Vector();
		while (pieces.hasMoreElements()) {
			InstallPiece piece = (InstallPiece)pieces.nextElement();
			if (addShown(piece, piece.getVisualChildren()) | context.isValidChoice(piece)) shown.addElement(piece);
		}
		shownChildren.put(parent, shown);
		return shown.size() > 0;
	}

	public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		return value instanceof InstallPiece ? ((InstallPiece)value).getVisualName() : "";
	}
}
