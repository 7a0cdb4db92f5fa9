package unnamed;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.steps.ShortcutLoc;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.Label;

/**
 * Installer panel of the ShortcutLoc step: the shortcuts folder, which Next gives to its variable.
 */
public class ShortcutLocUI extends StepUI {
	public PathChooser chooser;

	public ShortcutLocUI(ShortcutLoc step) {
		add("North", new Label(step.getAboveCaption()));
		add("Center", chooser = new PathChooser(MagicFolder.get(158).getPath(), true));
	}

	public boolean okToContinue() {
		InstallPiece.variables.setVariable(MagicFolder.get(158).getVariableName(), chooser.getPath());
		return true;
	}
}
