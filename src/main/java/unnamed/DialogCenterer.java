package unnamed;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

/**
 * Dialog of the designer that centres itself on the screen whenever it is shown, with the helper
 * that centres any window.
 */
public class DialogCenterer extends Dialog {

	public DialogCenterer(Frame owner) {
		super(owner);
	}

	public DialogCenterer(Frame owner, boolean modal) {
		super(owner, modal);
	}

	public DialogCenterer(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
	}

	/**
	 * setVisible(true) comes here too.
	 */
	public void show() {
		centerWindow(this);
		super.show();
	}

	public static void centerWindow(Window window) {
		ProjectWizard.centerWindow(window);
	}
}
