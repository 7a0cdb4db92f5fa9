package unnamed;

import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.steps.ChooseJavaVM;

import java.awt.Label;
import java.awt.List;

/**
 * Installer panel of the ChooseJavaVM step: the VMs found on this machine, the running one when
 * none is found; the choice becomes the installer's JvmInfo.
 */
public class ChooseJavaVMStepUI extends StepUI {
	public ChooseJavaVM step;
	public List vms = new List(8);

	public ChooseJavaVMStepUI(ChooseJavaVM step) {
		this.step = step;
		add("North", new Label(step.getHeader()));
		step.findInstalledVMs();
		if (step.candidatePaths.isEmpty()) {
			step.addCandidate(AppFlags.getJavaPath());
		}
		for (int i = 0; i < step.candidatePaths.size(); i++) {
			vms.add((String)step.candidatePaths.elementAt(i));
		}
		vms.select(0);
		vms.setEnabled(step.getUserHasVMChoice());
		add("Center", vms);
	}

	public boolean okToContinue() {
		step.getInstaller().jvmInfo = new JvmInfo();
		step.getInstaller().jvmInfo.javaExecutable = vms.getSelectedItem();
		return true;
	}
}
