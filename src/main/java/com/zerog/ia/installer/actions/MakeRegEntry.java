package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.util.InstallInfoManager;
import com.zerog.util.nativelib.win32.Registry;

import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.StepLabels;
import unnamed.AppFlags;

/**
 * An <code>Action</code> used to set a Windows Registry entry on the 
 * target machine of the install.
 */
public class MakeRegEntry extends FileAction 
{
    /**
     * Lazily filled by loadClass and then reused. It is both the key passed to StepLabels and the
     * owner under which uninstall data is filed.
     */
    public static Class makeRegEntryClass;

    public String userLabel = "";
    public String key = "";
    public String valueName = "";
    public String value = "";

    static {  
        // Runs once when the class loads. It registers the palette name and icon path under this
        // class, so the class must load before the action can be shown with them.
        StepLabels.register(makeRegEntryClass != null ? makeRegEntryClass : (makeRegEntryClass = loadClass("com.zerog.ia.installer.actions.MakeRegEntry")), "Set Win32 Registry Entry", "com/zerog/ia/installer/images/actions/MakeRegEntry.gif");
    }

    /**
     * setDestinationName keeps a name as the label: a saved project holds this empty name.
     */
    public MakeRegEntry() {
        destinationName = "";
    }

    /**
     * Sets the label of this action
     *
     * @param userLabel A String containing the label
     */
    public void setUserLabel(String userLabel)
    {
        this.userLabel = userLabel;
    }

    /**
     * Returns the label of this action
     *
     * @return String The String that this entity will use as it's label
     */
    public String getUserLabel()
    {
        return userLabel;
    }

    /**
     * Sets the key, which must start with the name of a top-level
     * registry key followed by a backslash and the subkey path.
     *
     * @param key The key to set
     */
    public void setKey(String key)
    {
        this.key = key;
    }

    /**
     * Returns the key with installer variables substituted
     *
     * @return String The key, e.g. "HKEY_CLASSES_ROOT\..."
     */
    public String getKey()
    {
        return substituteVariables(key);
    }

    /**
     * Sets the value
     *
     * @param value
     *               The value to change the key to. 
     */
    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * Returns the value with installer variables substituted
     *
     * @return String The value to change the key to. 
     */
    public String getValue()
    {
        return substituteVariables(value);
    }

    /**
     * Sets the valueName
     *
     * @param valueName
     *               The ValueName to set.
     */
    public void setValueName(String valueName)
    {
        this.valueName = valueName;
    }

    /**
     * Returns the ValueName with installer variables substituted
     *
     * @return String  The ValueName you want to create/modify, if any.
     */
    public String getValueName()
    {
        return substituteVariables(valueName);
    }

    /**
     * With no InstallPiece.variables the input comes back untouched, and may be null. Otherwise a
     * null substitution result is turned into "".
     */
    private String substituteVariables(String string) {
        if (InstallPiece.variables != null) {
            final String substitute = InstallPiece.variables.substitute(string);
            if (substitute == null || substitute == "") {
                return "";
            }
            return substitute;
        }
        else {
            return string;
        }
    }

    /**
     * Writes the configured registry entry.
     */
    public void installSelf() throws Exception 
    {
        // The getters resolve installer variables at this moment, so the key, name and value may
        // refer to variables set earlier in the install.
        final InstallInfoManager manager = this.getInstaller().getInstallInfoManager();
        final String key = this.getKey();
        final String valueName = this.getValueName();
        final String value = this.getValue();
        writeRegistryEntry(key, valueName, value, manager);
    }

    /**
     * Writes a key into the Registry, creating any subkeys that don't yet
     * exist. The number of key segments that already existed is recorded
     * with the info manager so the uninstall can remove only the new ones.
     *
     * @param key the full key, starting with the top-level key name
     * @param valueName might be "" if you want to set just the key's default value, not a value under a key.
     * @param value the value to set
     * @param infoManager receives the uninstall data, may be null
     */
    public static void writeRegistryEntry(String key, String valueName, String value, InstallInfoManager infoManager)
        throws Exception
    {
        // Nothing is written off Windows, while AppFlags.isLocked() is true, or for a null key.
        if (AppFlags.isWindows && !AppFlags.isLocked() && key != null && key != "") {
            // Null value and value name are written as "".
            if (value == null) {
                value = "";
            }
            // A null name becomes the literal "", which the check further down treats as the key's
            // default value.
            if (valueName == null) {
                valueName = "";
            }
            int topKey = 0;
            boolean valid = true;
            try {
                // A key whose top-level name is not recognised is logged and skipped rather than
                // thrown.
                topKey = Registry.parseTopKey(key);
            }
            catch (IllegalArgumentException ex) {
                System.err.println("MakeRegEntry: key = " + key);
                System.err.println("MakeRegEntry: valueName = " + valueName);
                System.err.println("MakeRegEntry: value = " + value);
                ex.printStackTrace();
                valid = false;
            }
            if (valid) {
                // A key with no subkey path, such as "HKEY_CLASSES_ROOT" or
                // "HKEY_CLASSES_ROOT\", writes nothing and records no uninstall data.
                final int index = key.indexOf('\\');
                if (index != -1 && index + 1 < key.length()) {
                    final String subKeyPath = key.substring(index + 1);
                    // This must be counted before createSubkey. Counting afterwards would always
                    // find the whole path present, and uninstall would then delete nothing.
                    final int countExistingKeySegs = Registry.countExistingKeySegs(topKey, subKeyPath);
                    if (infoManager != null) {
                        // The record is "<count> <key>", e.g. "1 HKEY_LOCAL_MACHINE\Software\A\B".
                        // The readers split at the first space, so spaces inside the key are kept.
                        infoManager.addUninstallData(makeRegEntryClass != null ? makeRegEntryClass : (makeRegEntryClass = loadClass("com.zerog.ia.installer.actions.MakeRegEntry")), countExistingKeySegs + " " + key, true);
                    }
                    final int subkey = Registry.createSubkey(topKey, subKeyPath, true);
                    if (valueName == "") {
                        Registry.setKeyValue(subkey, value);
                    }
                    else {
                        Registry.setValue(subkey, valueName, value);
                    }
                    Registry.closeKey(subkey);
                }
            }
            else {
                System.err.println("MakeRegEntry: key = " + key);
                System.err.println("MakeRegEntry: valueName = " + valueName);
                System.err.println("MakeRegEntry: value = " + value);
                System.err.println("MakeRegEntry: topKey wasn't valid for key: " + key);
            }
        }
    }

    /**
     * Returns the sequence number used to order this action's uninstall.
     *
     * @return The sequence number.
     */
    public static int getUninstallSequenceNum() {
        return 10500;
    }

    /**
     * Indicates if this action should be undone by running uninstall strings
     * in reverse order during an uninstall.
     */
    public static boolean getUninstallReverse() {
        return true;
    }

    /**
     * Returns the visual name for an uninstall entry that this action has passed to the
     * uninstall manager.
     *
     * @param data The string that was added to the uninstall manager for an undo.
     */
    public static String getUninstallDisplayName(String data) {
        // The count before the first space is parsed and dropped; only the key is shown. A string
        // with no space throws StringIndexOutOfBoundsException.
        final int index = data.indexOf(" ");
        final int segsWerePresent = Integer.parseInt(data.substring(0, index));
        return data.substring(index + 1);
    }

    /**
     * Used to perform uninstalls.  If something goes wrong during the uninstall, this
     * method will return a string array containing the key that could not be removed.
     *
     * @param data The passed back string that was handed to the uninstall manager.
     * @return A String array containing the key on failure, otherwise an empty array.
     */
    public static String[] receiveUninstallData(String data) {
        // Any exception from the removal is printed, and the key is returned as the one item of
        // the array. An empty array means no exception. That includes the case where the key could
        // not be opened.
        final int index = data.indexOf(" ");
        final int segsWerePresent = Integer.parseInt(data.substring(0, index));
        final String key = data.substring(index + 1);
        try {
            removeRegistryEntry(segsWerePresent, key);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return new String[] { key };
        }
        return new String[0];
    }

    /**
     * Deletes the key segments that did not exist before the install.
     *
     * @param segsWerePresent the number of key segments that already existed
     * @param key the full key
     */
    public static void removeRegistryEntry(final int segsWerePresent, final String key) throws Exception {
        // Deletes only the segments beyond segsWerePresent, deepest first, so that each key is
        // removed after its new children.
        int topKey = 0;
        boolean valid = true;
        try {
            topKey = Registry.parseTopKey(key);
        }
        catch (IllegalArgumentException ex) {
            valid = false;
        }
        if (valid) {
            System.err.println("MakeRegEntry: topKey was valid for key: " + key);
            System.err.println("MakeRegEntry: topKey = " + topKey);
            final int index = key.indexOf('\\');
            if (index != -1 && index + 1 < key.length()) {
                final String subKeyPath = key.substring(index + 1);
                final int topKeyHandle = Registry.openKey(topKey, "", 983103);
                int subKey = 0;
                try {
                    // A key that cannot be opened, for example one already removed, ends the
                    // uninstall of this entry quietly.
                    subKey = Registry.openKey(topKeyHandle, subKeyPath, 983103);
                }
                catch (Exception ex) {
                    System.err.println("exception opening the key, returning");
                    Registry.closeKey(topKeyHandle);
                    return;
                }
                final int subKeyCount = Registry.queryKeySubKeyCnt(subKey);
                Registry.closeKey(subKey);
                System.err.println("Subkeys = " + subKeyCount);
                // Keys with children are never deleted. The throw makes receiveUninstallData
                // report this key as not removed.
                if (subKeyCount != 0) {
                    Registry.closeKey(topKeyHandle);
                    throw new Exception("the key had subkeys and could not be removed");
                }
                System.err.println("MakeRegEntry: deleting a subkey for " + subKeyPath);
                final int existing = Registry.countExistingKeySegs(key);
                // Example: existing 3 and segsWerePresent 1 give segsToDel 2.
                final int segsToDel = existing - segsWerePresent;
                System.err.println(" MakeRegEntry: existing = " + existing);
                System.err.println("MakeRegEntry: segsWerePresent = " + segsWerePresent);
                System.err.println("MakeRegEntry: segsToDel = " + segsToDel);
                final StringTokenizer stringTokenizer = new StringTokenizer(subKeyPath, "\\");
                final Vector segments = new Vector();
                while (stringTokenizer.hasMoreElements()) {
                    segments.addElement(stringTokenizer.nextElement());
                }
                // With tokens [Software, A, B] and segsWerePresent 1, this builds "Software\A\B\"
                // for i = 2 and then "Software\A\" for i = 1. Each path takes the first i +
                // segsWerePresent tokens.
                for (int i = segsToDel; i > 0; --i) {
                    String keyPath = "";
                    for (int j = 0; j < i + segsWerePresent; ++j) {
                        keyPath = keyPath + segments.elementAt(j) + "\\";
                    }
                    final String normalizedKey = AppFlags.normalizeKey(keyPath);
                    System.err.println("deleting " + normalizedKey);
                    Registry.deleteKey(topKeyHandle, normalizedKey);
                }
                Registry.closeKey(topKeyHandle);
            }
        }
        else {
            System.err.println("MakeRegEntry: topKey wasn't valid for key: " + key);
        }
    }

    /**
     * Indicates whether this action can be displayed.
     *
     * @return boolean
     */
    public static boolean canBeDisplayed() {
        return true;
    }

    /**
     * Indicates whether this action can be a startup action.
     *
     * @return boolean
     */
    public static boolean canBeStartupAction() {
        return true;
    }

    /**
     * Indicates whether this action can be a pre-action.
     *
     * @return boolean
     */
    public static boolean canBePreAction() {
        return true;
    }

    /**
     * Indicates whether this action can be a post-action.
     *
     * @return boolean
     */
    public static boolean canBePostAction() {
        return true;
    }

    /**
     * Returns the <code>String</code> that represents this object visually.
     *
     * @return String
     */
    public String getVisualNameSelf() {
        // A label set to null through setUserLabel makes this throw NullPointerException.
        if (userLabel.equals("")) {
            return "Set Win32 Registry Entry: " + "<No Name Indicated>";
        }
        return "Set Win32 Registry Entry: " + userLabel;
    }

    /**
     * Returns an <code>Array</code> containing the names of the externalized
     * properties of this action.
     *
     * @return String[]
     */
    public String[] getExternalizedProperties() {
        return new String[]{"Key", "ValueName", "Value"};
    }

    /**
     * Blank or whitespace-only names are ignored and keep the current label. A null name throws
     * NullPointerException.
     */
    public void setDestinationName(final String name) {
        if (!name.trim().equals("")) {
            this.setUserLabel(name);
        }
    }

    /**
     * Accepted and discarded. installSelf only writes to the registry.
     */
    public void setUnixPermissions(final String unixPermissions) {
    }

    public void setSourceName(final String sourceName) {
    }

    public void setSourcePath(final String sourcePath) {
    }

    public void setOverrideUnixPermissions(final boolean overrideUnixPermissions) {
    }

    /**
     * Returns the names of the properties that are serialized for this action.
     *
     * @return String[] 
     */
    public static String[] getSerializableProperties() {
        // Includes the inherited file properties alongside this action's own. MakeRegEntryBeanInfo
        // uses this list as its script properties.
        return new String[]{"userLabel", "valueName", "value", "key", "unixPermissions", "sourceName", "description", "overrideUnixPermissions", "sourcePath", "shouldUninstall", "destinationName"};
    }

    /**
     * A missing class surfaces as the unchecked NoClassDefFoundError, so static initializers and
     * field initializers can call this without a try block.
     */
    public static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
