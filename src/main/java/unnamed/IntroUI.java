package unnamed;

import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.steps.Intro;

/**
 * Installer panel of the Intro step.
 */
public class IntroUI extends StepUI {

	public IntroUI(Intro step) {
		addText(step.getDisplayText());
	}
}
