package unnamed;

import java.awt.Label;

/**
 * Note text under a field.
 */
public class NoteText extends Label {

	public NoteText(String text, int alignment) {
		super(text, alignment);
	}
}
