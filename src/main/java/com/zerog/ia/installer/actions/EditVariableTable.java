/*
 * Sets an installer variable when the action runs. installSelf keeps the stored name as it is,
 * casts the value to String, substitutes variables into it, and then calls setVariable. The static
 * flags let the action appear in the designer and run as a startup, pre- or post-action.
 * getSerializableProperties lists the fields that are saved with it.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.InstallPiece;

import unnamed.StepLabels;

/**
 * The "Set Installer Variable" action: puts name = value into the variable table at install time.
 */
public class EditVariableTable extends Action
{
    public String name = "";
    /**
     * The field is typed Object for the setter, but installSelf casts it to String, so it must
     * hold a String by install time or the cast throws ClassCastException.
     */
    public Object value = "";

    static
    {
        StepLabels.register(EditVariableTable.class, "Set Installer Variable", null);
    }

    public static String[] getSerializableProperties()
    {
        return new String[] { "name", "value", "description", "shouldUninstall" };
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

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Object getValue()
    {
        return value;
    }

    public void setValue(Object value)
    {
        this.value = value;
    }

    /**
     * The variables in the value are substituted when the action runs.
     */
    public void installSelf()
    {
        InstallPiece.variables.setVariable(name, InstallPiece.variables.substitute((String)value));
    }
}
