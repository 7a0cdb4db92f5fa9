package com.zerog.ia.installer;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.InstallPanelAction;

import java.awt.Panel;

/**
 * Base of the panels that panel actions show during install.
 */
public class ZGInstallPanel extends Panel {
	public InstallPanelAction action;

	public ZGInstallPanel(InstallPanelAction action) {
		this.action = action;
	}

	public boolean setupUI() {
		throw new RuntimeException("UNFILLED");
	}

	public boolean setupUI(CustomCodePanelProxy customCodePanelProxy) {
		throw new RuntimeException("UNFILLED");
	}

	public boolean okToContinue() {
		throw new RuntimeException("UNFILLED");
	}

	public String getTitle() {
		throw new RuntimeException("UNFILLED");
	}
}
