package unnamed;

import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.steps.LicenseAgr;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridLayout;
import java.awt.Panel;

/**
 * Installer panel of the LicenseAgr step: the licence text and accept or decline; Next goes on
 * only when accepted.
 */
public class LicenseAgrUI extends StepUI {
	public Checkbox accept;

	public LicenseAgrUI(LicenseAgr step) {
		addText(step.loadLicenseText());
		CheckboxGroup group = new CheckboxGroup();
		Panel choices = new Panel(new GridLayout(2, 1));
		accept = new Checkbox(MessageBundle.getString("LicenseAgrUI.accept"), group, step.getAgreeWithLicenseByDefault());
		choices.add(left(accept));
		choices.add(left(new Checkbox(MessageBundle.getString("LicenseAgrUI.decline"), group, !step.getAgreeWithLicenseByDefault())));
		add("South", choices);
	}

	public boolean okToContinue() {
		return accept.getState();
	}
}
