package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;

/**
 * The "Set Installer Variable" action: puts name = value into the variable table at install time.
 */
public class EditVariableTable extends Action
{
    public String name;
    public Object value;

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
}
