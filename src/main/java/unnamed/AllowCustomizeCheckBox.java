package unnamed;

import java.awt.Checkbox;

/**
 * Check box of the customizers, or a radio button when given a RadioGroup. setChecked fires no
 * ItemEvent.
 */
public class AllowCustomizeCheckBox extends Checkbox {

	public AllowCustomizeCheckBox(String label) {
		super(label);
	}

	public AllowCustomizeCheckBox(String label, boolean state) {
		super(label, state);
	}

	public AllowCustomizeCheckBox(String label, RadioGroup group, boolean state) {
		super(label, group, state);
	}

	public boolean isChecked() {
		return getState();
	}

	public void setChecked(boolean state) {
		setState(state);
	}

	public boolean isSelected() {
		return isChecked();
	}

	public void setSelected(boolean state) {
		setChecked(state);
	}
}
