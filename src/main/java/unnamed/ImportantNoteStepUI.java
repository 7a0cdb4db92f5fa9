package unnamed;

import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.steps.ImportantNote;

/**
 * Installer panel of the ImportantNote step.
 */
public class ImportantNoteStepUI extends StepUI {

	public ImportantNoteStepUI(ImportantNote step) {
		addText(step.getContent());
	}
}
