package unnamed;

import java.awt.Image;

/**
 * Images of a ZGTaskButton, loaded from resource paths: the pointer over it, pressed, at rest, and
 * selected (at rest and with the pointer over it).
 */
public class TabImages {

	public Image over;
	public Image down;
	public Image up;
	public Image selected;
	public Image selectedOver;

	public TabImages(String over, String down, String up, String selected, String selectedOver) {
		this.over = AppFlags.loadImage(over);
		this.down = AppFlags.loadImage(down);
		this.up = AppFlags.loadImage(up);
		this.selected = AppFlags.loadImage(selected);
		this.selectedOver = AppFlags.loadImage(selectedOver);
	}
}
