package unnamed;

import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.steps.InstallDir;

/**
 * Installer panel of the InstallDir step.
 */
public class InstallDirStepUI extends StepUI {

	public InstallDirStepUI(InstallDir step) {
	}
}
