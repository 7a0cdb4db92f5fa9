package unnamed;

import java.awt.Frame;
import java.awt.Image;

/**
 * Preview of an image (splash, billboard) or of a text (licence, important note).
 */
public class ImageDialog extends DialogCenterer {

	public ImageDialog(Frame owner, Image image, boolean modal) {
		super(owner, modal);
	}

	public ImageDialog(Frame owner, String text, boolean modal) {
		super(owner, modal);
	}
}
