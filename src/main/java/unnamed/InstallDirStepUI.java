package unnamed;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.steps.InstallDir;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.Label;

/**
 * Installer panel of the InstallDir step: the install folder, which Next gives to its variable.
 */
public class InstallDirStepUI extends StepUI {
	public PathChooser chooser;

	public InstallDirStepUI(InstallDir step) {
		add("North", new Label(MessageBundle.getString("InstallDirStepUI.caption")));
		add("Center", chooser = new PathChooser(MagicFolder.get(155).getPath(), true));
	}

	public boolean okToContinue() {
		InstallPiece.variables.setVariable(MagicFolder.get(155).getVariableName(), chooser.getPath());
		return true;
	}
}
