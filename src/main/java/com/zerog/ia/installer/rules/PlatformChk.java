package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.Rule;

import java.util.Vector;

/**
 * Rule: install, or do not install, on the named platforms.
 */
public class PlatformChk extends Rule
{
    /** Platform names. */
    public Vector installOnPlatformList = new Vector();
    /** Platform names. */
    public Vector doNotInstallOnPlatformList = new Vector();

    public static String[] getSerializableProperties()
    {
        throw new RuntimeException("UNFILLED");
    }

    public Vector getInstallOnPlatformList()
    {
        return installOnPlatformList;
    }

    public void addInstallOnPlatform(String platform)
    {
        installOnPlatformList.addElement(platform);
    }

    public void removeInstallOnPlatform(String platform)
    {
        installOnPlatformList.removeElement(platform);
    }

    public Vector getDoNotInstallOnPlatformList()
    {
        return doNotInstallOnPlatformList;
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
