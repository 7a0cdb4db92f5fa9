package com.zerog.ia.installer;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.InstallPanelAction;

import java.awt.Panel;

/**
 * Base of the panels that panel actions show during install. The panel of action class X is
 * com.zerog.ia.installer.installpanels.XPanel; its okToContinue stores the answer on the action and
 * runs the action's installSelf.
 */
public class ZGInstallPanel extends Panel {
	public InstallPanelAction action;

	public ZGInstallPanel(InstallPanelAction action) {
		this.action = action;
		setFont(StepUI.baseFont);
	}

	public static ZGInstallPanel forAction(InstallPanelAction action) throws Exception {
		String name = action.getClass().getName();
		return (ZGInstallPanel)Class.forName("com.zerog.ia.installer.installpanels." + name.substring(name.lastIndexOf('.') + 1) + "Panel").getConstructor(new Class[] {InstallPanelAction.class}).newInstance(new Object[] {action});
	}

	public boolean setupUI() {
		return setupUI(null);
	}

	public boolean setupUI(CustomCodePanelProxy customCodePanelProxy) {
		return true;
	}

	public boolean okToContinue() {
		return true;
	}

	public String getTitle() {
		return "";
	}
}
