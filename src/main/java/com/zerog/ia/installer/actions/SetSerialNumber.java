/*
 * Action whose installSelf resolves variables in its configured serial number and stores the
 * result in the SERIAL_NUMBER variable. The same static flags as other simple actions allow it at
 * startup, before or after the install.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.InstallPiece;

import unnamed.StepLabels;

/**
 * The serial-number action: puts the product's serial number into $SERIAL_NUMBER$ at install
 * time.
 */
public class SetSerialNumber extends Action
{
    /**
     * Raw value, which may itself contain variable references. They are resolved each time
     * installSelf runs.
     */
    public String serialNumber = "";

    static
    {
        StepLabels.register(SetSerialNumber.class, "Set Serial Number", null);
    }

    public static String[] getSerializableProperties()
    {
        return new String[] { "serialNumber", "description", "shouldUninstall" };
    }

    public static boolean canBeDisplayed()
    {
        return true;
    }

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

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    public void installSelf()
    {
        // Substitution happens before storing, so SERIAL_NUMBER holds resolved text rather than
        // the references.
        InstallPiece.variables.setVariable("SERIAL_NUMBER", InstallPiece.variables.substitute(serialNumber));
    }
}
