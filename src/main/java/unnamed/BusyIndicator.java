package unnamed;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Animated indicator shown while the designer works: a block that runs along a bar while the
 * indicator is on the screen.
 */
public class BusyIndicator extends Canvas implements Runnable {

	public Thread animator;
	public int step;

	public Dimension getPreferredSize() {
		return new Dimension(120, 12);
	}

	public void addNotify() {
		super.addNotify();
		animator = new Thread(this, "BusyIndicator");
		animator.setDaemon(true);
		animator.start();
	}

	public void removeNotify() {
		animator = null;
		super.removeNotify();
	}

	public void run() {
		while (animator == Thread.currentThread()) {
			step = (step + 1) % 20;
			repaint();
			try {
				Thread.sleep(80);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	public void paint(Graphics g) {
		Dimension size = getSize();
		g.setColor(Color.gray);
		g.drawRect(0, 0, size.width - 1, size.height - 1);
		g.setColor(new Color(65, 197, 246));
		g.fillRect(1 + step * (size.width - size.width / 4 - 2) / 19, 1, size.width / 4, size.height - 2);
	}
}
