package unnamed;

import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.steps.InstallComplete;

/**
 * Installer panel of the InstallComplete step.
 */
public class InstallCompleteUI extends StepUI {

	public InstallCompleteUI(InstallComplete step) {
		addText(step.getDisplayText());
	}
}
