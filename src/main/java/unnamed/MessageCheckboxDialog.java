package unnamed;

import java.awt.Component;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

/**
 * Modal message with a check box such as "Don't show again", read back after the dialog closes.
 */
public class MessageCheckboxDialog {

	public String checkboxLabel;
	public boolean checkboxSelected;

	public void setCheckboxLabel(String label) {
		checkboxLabel = label;
	}

	public boolean isCheckboxSelected() {
		return checkboxSelected;
	}

	/**
	 * Shows lines as the message, with one button per entry of buttons, and waits until it is
	 * closed. Type 2 is a warning. Returns the index of the button pressed, -1 when closed.
	 */
	public int showDialog(Component parent, String title, String[] lines, int type, String[] buttons) {
		JCheckBox checkbox = new JCheckBox(checkboxLabel, checkboxSelected);
		int answer = JOptionPane.showOptionDialog(parent, new Object[] {lines, checkbox}, title, JOptionPane.DEFAULT_OPTION, type, null, buttons, buttons[0]);
		checkboxSelected = checkbox.isSelected();
		return answer;
	}
}
