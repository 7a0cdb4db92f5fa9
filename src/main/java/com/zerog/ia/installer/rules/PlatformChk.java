/*
 * Rule holding two lists of platform names that checkSelf compares with AppFlags.platformName. The
 * exclusion list always wins, and an empty inclusion list lets every platform that is not excluded
 * pass. Setters replace a list outright, while the add and remove methods edit the current list in
 * place.
 */
package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.Rule;

import java.util.Vector;

import unnamed.AppFlags;
import unnamed.StepLabels;

/**
 * Rule: install, or do not install, on the named platforms. It passes when this platform (its
 * os.name) is not on the do-not list, and the install-on list is empty or holds it.
 */
public class PlatformChk extends Rule
{
    /** Platform names. */
    public Vector installOnPlatformList = new Vector();
    /** Platform names. */
    public Vector doNotInstallOnPlatformList = new Vector();

    static
    {
        StepLabels.register(PlatformChk.class, "Check Platform", null);
    }

    public static String[] getSerializableProperties()
    {
        return new String[] { "enabled", "result", "description", "installOnPlatformList", "doNotInstallOnPlatformList" };
    }

    public boolean checkSelf()
    {
        // Example: platform "Linux" with the install list ["Linux"] and the do-not list ["Linux"]
        // fails, and with both lists empty it passes. Vector.contains uses equals, so a name must
        // match exactly, case included.
        return !doNotInstallOnPlatformList.contains(AppFlags.platformName) && (installOnPlatformList.isEmpty() || installOnPlatformList.contains(AppFlags.platformName));
    }

    public Vector getInstallOnPlatformList()
    {
        return installOnPlatformList;
    }

    public void setInstallOnPlatformList(Vector platforms)
    {
        // Keeps the caller's Vector itself, so later add and remove calls change that same object.
        installOnPlatformList = platforms;
    }

    public void addInstallOnPlatform(String platform)
    {
        installOnPlatformList.addElement(platform);
    }

    public void removeInstallOnPlatform(String platform)
    {
        // Vector.removeElement drops only the first equal entry, so a name added twice needs two
        // removals.
        installOnPlatformList.removeElement(platform);
    }

    public Vector getDoNotInstallOnPlatformList()
    {
        return doNotInstallOnPlatformList;
    }

    public void setDoNotInstallOnPlatformList(Vector platforms)
    {
        doNotInstallOnPlatformList = platforms;
    }

    public void addDoNotInstallOnPlatform(String platform)
    {
        doNotInstallOnPlatformList.addElement(platform);
    }

    public void removeDoNotInstallOnPlatform(String platform)
    {
        doNotInstallOnPlatformList.removeElement(platform);
    }
}
