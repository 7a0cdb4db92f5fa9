package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;

/**
 * An <code>Action</code> that shows an installer panel when it runs. Its panel hands the user's
 * answer to it and then calls installSelf, which stores the answer in variables.
 */
public abstract class InstallPanelAction extends Action
{
    public static boolean canBeStartupAction()
    {
        return true;
    }

    public static boolean canBePreAction()
    {
        return true;
    }

    public static boolean canBePostAction()
    {
        return true;
    }
}
