package unnamed;

import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.steps.ChooseJavaVM;

/**
 * Installer panel of the ChooseJavaVM step.
 */
public class ChooseJavaVMStepUI extends StepUI {

	public ChooseJavaVMStepUI(ChooseJavaVM step) {
	}
}
