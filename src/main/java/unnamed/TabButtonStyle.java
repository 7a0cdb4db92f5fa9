package unnamed;

import java.awt.Color;
import java.awt.Font;

/**
 * Font and colour of the title of a ZGTaskButton.
 */
public class TabButtonStyle {

	public Font font = new Font("SansSerif", Font.BOLD, 11);
	public Color textColor = Color.black;
}
