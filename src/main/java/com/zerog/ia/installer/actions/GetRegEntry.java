package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;

/**
 * The "Get Win32 Registry Entry" action: stores a registry value, and whether its key exists, in
 * variables.
 */
public class GetRegEntry extends Action
{
    public String userLabel;
    public String key;
    public String valueName;
    public String varNameForValue;
    public String varNameForExist;

    public String getUserLabel()
    {
        return userLabel;
    }

    public void setUserLabel(String userLabel)
    {
        this.userLabel = userLabel;
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getValueName()
    {
        return valueName;
    }

    public void setValueName(String valueName)
    {
        this.valueName = valueName;
    }

    public String getVarNameForValue()
    {
        return varNameForValue;
    }

    public void setVarNameForValue(String varNameForValue)
    {
        this.varNameForValue = varNameForValue;
    }

    public String getVarNameForExist()
    {
        return varNameForExist;
    }

    public void setVarNameForExist(String varNameForExist)
    {
        this.varNameForExist = varNameForExist;
    }
}
