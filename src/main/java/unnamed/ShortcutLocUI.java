package unnamed;

import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.steps.ShortcutLoc;

/**
 * Installer panel of the ShortcutLoc step.
 */
public class ShortcutLocUI extends StepUI {

	public ShortcutLocUI(ShortcutLoc step) {
	}
}
