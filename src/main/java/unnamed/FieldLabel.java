package unnamed;

import java.awt.Label;

/**
 * Field label of PropertyEditorDialog.
 */
public class FieldLabel extends Label {

	public FieldLabel(String text) {
		super(text);
	}
}
