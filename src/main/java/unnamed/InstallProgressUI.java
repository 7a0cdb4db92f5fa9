package unnamed;

import com.zerog.ia.installer.Billboard;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.steps.InstallProgress;

import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Installer panel of the InstallProgress step: the billboards of the chosen pieces, the piece
 * being installed and a progress bar.
 */
public class InstallProgressUI extends StepUI {
	public JLabel billboard = new JLabel();
	public Label status = new Label();
	public JProgressBar bar = new JProgressBar(0, 100);
	/**
	 * Icons of the billboards, each shown for an equal share of the bar.
	 */
	public Vector images = new Vector();

	public InstallProgressUI(InstallProgress step) {
		Installer installer = step.getInstaller();
		for (Enumeration e = installer.billboards.elements(); e.hasMoreElements(); ) {
			Billboard b = (Billboard)e.nextElement();
			Image image = b.isChosen() && b.evalInstallRules() ? AppFlags.loadImage(installer.resolvePath(b.getImagePath(), b.getImageName())) : null;
			if (image != null) {
				images.addElement(new ImageIcon(image));
			}
		}
		billboard.setHorizontalAlignment(JLabel.CENTER);
		add("Center", billboard);
		Panel south = new Panel(new GridLayout(2, 1));
		south.add(status);
		south.add(bar);
		add("South", south);
		setProgress(0, "");
	}

	public void setProgress(int percent, String text) {
		status.setText(text);
		bar.setValue(percent);
		if (images.size() > 0) {
			billboard.setIcon((Icon)images.elementAt(Math.min(images.size() - 1, percent * images.size() / 100)));
		}
	}
}
