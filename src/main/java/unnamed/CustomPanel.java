/*
 * Install panel of an InstallPanelAction whose components are placed by grid cell, through the
 * same ten-argument addComponent signature that GridBagHelper offers.
 */
package unnamed;

import com.zerog.ia.installer.ZGInstallPanel;
import com.zerog.ia.installer.actions.InstallPanelAction;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * Install panel of an InstallPanelAction, laid out with a GridBagLayout.
 */
public class CustomPanel extends ZGInstallPanel {

	public CustomPanel(InstallPanelAction action) {
		super(action);
		// GridBagConstraints given to add only take effect under a GridBagLayout, so this must
		// come before any addComponent call.
		setLayout(new GridBagLayout());
	}

	public void addComponent(Component c, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		// Internal padding is always zero. GridBagConstraints takes the weights before anchor and
		// fill, which is not the order of this method's parameters.
		add(c, new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, 0, 0));
	}
}
