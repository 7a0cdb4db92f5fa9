package unnamed;

/**
 * Images of a ZGTaskButton, as resource paths.
 */
public class TabImages {

	public TabImages(String over, String down, String up, String down2, String over2) {
	}
}
