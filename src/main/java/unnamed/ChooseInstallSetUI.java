/*
 * Builds the install-set choice panel of the ChooseInstallSet step. The constructor adds a radio
 * choice and a description label for each install set that passes its rules, and records which set
 * each choice stands for. okToContinue then writes the selected set back to the installer.
 */
package unnamed;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.steps.ChooseInstallSet;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Installer panel of the ChooseInstallSet step: one choice for each install set whose rules pass,
 * with its description.
 */
public class ChooseInstallSetUI extends StepUI {
	public Installer installer;
	public CheckboxGroup group = new CheckboxGroup();
	/**
	 * The install set of each choice.
	 */
	public Hashtable sets = new Hashtable();

	public ChooseInstallSetUI(ChooseInstallSet step) {
		installer = step.getInstaller();
		Panel choices = new Panel(new GridLayout(0, 1));
		for (Enumeration e = installer.getInstallSetElements(); e.hasMoreElements(); ) {
			InstallSet set = (InstallSet)e.nextElement();
			// Sets whose rules fail get no choice, so they can never be chosen here.
			if (set.checkRules()) {
				// The installer's current chosen set starts selected; if it was filtered out, no
				// choice starts selected.
				Checkbox choice = new Checkbox(set.getInstallSetName(), group, set == installer.getChosenInstallSet());
				sets.put(choice, set);
				choices.add(left(choice));
				// The description has its variables expanded and is indented under its choice.
				choices.add(new Label("      " + InstallPiece.variables.substitute(set.getDescription())));
			}
		}
		add("North", choices);
	}

	public boolean okToContinue() {
		// With nothing selected, the installer's chosen set is left as it was and the step still
		// continues.
		if (group.getSelectedCheckbox() != null) {
			installer.setChosenInstallSet((InstallSet)sets.get(group.getSelectedCheckbox()));
		}
		return true;
	}
}
