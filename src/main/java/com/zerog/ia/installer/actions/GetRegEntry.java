/*
 * Reads one registry value at install time and stores it in an installer variable, along with a
 * second variable telling whether its key could be opened. installSelf substitutes variables into
 * the key path, splits off the top-level key with Registry.parseTopKey, opens the rest, reads a
 * string value and closes the handle. Any exception inside that sequence leaves the defaults in
 * place. The other members are designer flags, serialized properties and plain accessors.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.util.nativelib.win32.Registry;

import unnamed.StepLabels;

/**
 * The "Get Win32 Registry Entry" action: stores a registry value, and whether its key exists, in
 * variables.
 */
public class GetRegEntry extends Action
{
    public String userLabel = "";
    public String key = "";
    public String valueName = "";
    public String varNameForValue = "";
    public String varNameForExist = "";

    static
    {
        StepLabels.register(GetRegEntry.class, "Get Win32 Registry Entry", null);
    }

    public static String[] getSerializableProperties()
    {
        return new String[] { "userLabel", "key", "valueName", "varNameForValue", "varNameForExist", "description", "shouldUninstall" };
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

    public String getVisualNameSelf()
    {
        // userLabel serves as the display name, and an empty label shows a placeholder instead.
        return getClassDescription() + ": " + (userLabel.equals("") ? "<No Name Indicated>" : userLabel);
    }

    /**
     * Stores the value ("" when there is none) and whether the key exists ("true" or "false"); the
     * key and value name may hold variables.
     */
    public void installSelf()
    {
        String fullKey = InstallPiece.variables.substitute(key);
        String value = null;
        boolean exists = false;
        try
        {
            // The text after the first backslash is the subkey: for
            // "HKEY_LOCAL_MACHINE\SOFTWARE\Foo" it is "SOFTWARE\Foo". With no backslash, indexOf
            // gives -1 and the whole string is passed.
            int handle = Registry.openKey(Registry.parseTopKey(fullKey), fullKey.substring(fullKey.indexOf('\\') + 1), 131097);
            // This is set before the value is read, so a key that opens but lacks the value still
            // reports "true".
            exists = true;
            value = Registry.getStringValue(handle, InstallPiece.variables.substitute(valueName));
            Registry.closeKey(handle);
        }
        catch (Exception e)
        {
            // a missing key or value leaves the defaults
        }
        // Both stores run after the try whether or not it failed; value is still null when opening
        // or reading threw.
        InstallPiece.variables.setVariable(varNameForValue, value);
        InstallPiece.variables.setVariable(varNameForExist, String.valueOf(exists));
    }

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
