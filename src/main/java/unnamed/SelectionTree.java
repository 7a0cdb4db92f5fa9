package unnamed;

import com.zerog.ia.installer.Installer;
import javax.swing.JTree;

/**
 * Tree of the pieces of a project that a ChoiceContext lets the user choose.
 */
public class SelectionTree extends JTree {

	public void load(Installer installer, ChoiceContext context) {
		throw new RuntimeException("UNFILLED");
	}
}
