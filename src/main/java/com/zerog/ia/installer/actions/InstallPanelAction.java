package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;

/**
 * An <code>Action</code> that shows an installer panel when it runs.
 */
public class InstallPanelAction extends Action
{
}
