/*
 * Preview dialog showing either an image on a canvas or read-only text in a scrolling area. Both
 * constructors add their content, install a close handler that disposes the dialog, and pack.
 * Neither one shows the dialog; the caller has to.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Preview of an image (splash, billboard) or of a text (licence, important note), closed with the
 * window's close box.
 */
public class ImageDialog extends DialogCenterer {

	public ImageDialog(Frame owner, final Image image, boolean modal) {
		super(owner, "Preview", modal);
		add(new Canvas() {
			public Dimension getPreferredSize() {
				// A null image gets a fixed blank area of 200 by 100.
				return image == null ? new Dimension(200, 100) : new Dimension(image.getWidth(this), image.getHeight(this));
			}

			public void paint(Graphics g) {
				if (image != null) g.drawImage(image, 0, 0, this);
			}
		});
		open();
	}

	public ImageDialog(Frame owner, String text, boolean modal) {
		super(owner, "Preview", modal);
		TextArea area = new TextArea(text, 25, 70, TextArea.SCROLLBARS_VERTICAL_ONLY);
		area.setEditable(false);
		add(area);
		open();
	}

	private void open() {
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		// Runs after the content is added, so the window is sized to fit it.
		pack();
	}
}
