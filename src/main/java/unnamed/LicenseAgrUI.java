package unnamed;

import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.steps.LicenseAgr;

/**
 * Installer panel of the LicenseAgr step.
 */
public class LicenseAgrUI extends StepUI {

	public LicenseAgrUI(LicenseAgr step) {
	}
}
