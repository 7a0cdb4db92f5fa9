package unnamed;

import java.awt.Label;

/**
 * Caption of a field or section in the dashboards and the splash.
 */
public class CaptionLabel extends Label {

	public CaptionLabel() {
	}

	public CaptionLabel(String text) {
		super(text);
	}
}
