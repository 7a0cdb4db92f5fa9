package unnamed;

import java.awt.CheckboxGroup;

/**
 * Radio grouping of AllowCustomizeCheckBoxes.
 */
public class RadioGroup extends CheckboxGroup {

	public void setSelected(AllowCustomizeCheckBox box) {
		setSelectedCheckbox(box);
	}
}
