/*
 * Sets a system or user environment variable during install and reverses it at uninstall.
 * installSelf hands the variable name, substituted value, append mode and user-mode flag to an
 * editor from EnvEditorFactory, then shows a reboot notice at most once per run. At uninstall the
 * static receiveUninstallData takes a recorded string and either removes one ';'-separated entry
 * from a registry value or restores a line in a config file. An empty returned array means
 * success, while a one-element array carries the key or line that could not be undone.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.util.InstallInfoManager;
import com.zerog.ia.installer.util.editors.EnvEditorFactory;
import com.zerog.ia.installer.util.editors.EnvEditorInterface;
import com.zerog.ia.installer.util.editors.EnvEditorListener;
import com.zerog.ia.installer.util.editors.EnvironmentFileWriter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.AppFlags;
import unnamed.FileUtil;
import unnamed.MessageBundle;
import unnamed.RegistryAccess;
import unnamed.RegistryException;
import unnamed.RegistryKey;
import unnamed.RegistryRoot;
import unnamed.RegistryStringValue;
import unnamed.RegistryValue;
import unnamed.StepLabels;

public class EditEnvironment extends Action implements EnvEditorListener {
    public static String actionName = "Set System Environment Variable";
    public static String emptyString = "";
    /**
     * Working directory handed to EnvironmentFileWriter.editFile in editFileLines: C:\ on Windows,
     * otherwise the user's home directory.
     */
    public static final String defaultDirectory = ( AppFlags.isWindows ? "C:\\" : System.getProperty( "user.home" ) );
	/**
	 * Static, so it is shared by every instance: once any EditEnvironment has shown the reboot
	 * notice, later ones in the same run skip it.
	 */
	public static boolean rebootRequested = false;
public String variable = emptyString;
public String value = emptyString;
public String rebootTitle;
public String rebootMessage;
public boolean isUserMode = false;
public int appendMode = 3;

/**
 * Transient and absent from getSerializableProperties, so it is not saved with the project;
 * installSelf assigns it, and recordInstallData needs that to have happened first, since the field
 * is null until then.
 */
public transient InstallInfoManager installInfoManager = null;

public static String[] getSerializableProperties()
{
	return new String[] {"variable", "value", "rebootTitle", "rebootMessage", "isUserMode", "appendMode", "description", "shouldUninstall"};
}

public void setDefaultLocaleStrings()
	{
		rebootTitle = MessageBundle.getString("EditEnvironment.RebootTitle");
		rebootMessage = MessageBundle.getString("EditEnvironment.RebootMessage");
	}
public String getVariable()
{
	return variable;
}

public String getValue()
{
	return InstallPiece.variables.substitute(value);
}
public String getRebootTitle() {
	return InstallPiece.variables.substitute(rebootTitle);
}
public String getRebootMessage() {
	return InstallPiece.variables.substitute(rebootMessage);
}
public boolean getIsUserMode()
{
	return isUserMode;
}
public int getAppendMode()
{
	return appendMode;
}
public void setVariable(String variable)
{
	this.variable = variable;
}

public void setValue(String value)
{
	this.value = value;
}

public void setRebootTitle(String rebootTitle) {
	this.rebootTitle = rebootTitle;
}

public void setRebootMessage(String rebootMessage) {
	this.rebootMessage = rebootMessage;
}

public void setIsUserMode(boolean isUserMode) {
	this.isUserMode = isUserMode;
}

/**
 * Values outside 1 to 3 are ignored and the field keeps its previous value, which starts at 3.
 */
public void setAppendMode(int appendMode) {
	// Make sure that only valid append modes are allowed
	if ( appendMode >= 1 && appendMode <= 3 ) {
		this.appendMode = appendMode;
	}
}

public String getVisualNameSelf()
{
	if (variable.equals(emptyString))
		return "Set System Environment Variable: " + "<No Name Indicated>";
	return "Set System Environment Variable: " + variable;
}

public void installSelf() throws Exception
{
	EnvEditorFactory factory = new EnvEditorFactory();
	String groupName = super.getInstaller().getProductName();
        installInfoManager = super.getInstaller().getInstallInfoManager();
	try {
		// The editor runs unless the platform is restricted while the registry is in use; in that
		// one case the method does nothing.
		if ( !AppFlags.hasPlatformRestriction() || !AppFlags.useRegistry ) {
			EnvEditorInterface editor = factory.createEditor();
			editor.setListener(this);
			editor.editVariable(groupName, getVariable(), getValue(), appendMode, isUserMode);
			// Reading the static flag here means the notice appears only for the first variable
			// edited in a run.
			if ( rebootRequested == false ) {
				showRebootDialog( getRebootTitle(), getRebootMessage() );
			}
		}
	}
	catch (ClassNotFoundException error) {
		System.err.println("EditEnvironment: The user's environment is not supported");
	}
	catch (FileNotFoundException fileError) {
		System.err.println("EditEnvironment: The appropriate file is not found.");
	}
	catch (IOException error) {
		System.err.println("EditEnvironment: " + error.getMessage());
	}
}

private static void showRebootDialog( String title, String message ) {
		DisplayMessage dm = new DisplayMessage();
		dm.setMessage( message );
		dm.setWindowTitle( title );
		AAMgr.getInstance().runAction( dm, 2 );
		rebootRequested = true;
}
static public boolean canBeDisplayed()
{
	return true;
}

static public boolean canBeStartupAction()
{
	return true;
}
static public boolean canBePreAction()
{
	return true;
}
static public boolean canBePostAction()
{
	return true;
}

public void recordInstallData(String installData, boolean defer) {	
	installInfoManager.addInstallData(this, installData, defer);
}
public InstallInfoManager getInstallInfoManager() {
	return installInfoManager;
}
public static int getUninstallSequenceNum() {
	return 10505;
}

public static boolean getUninstallReverse() {
	return true;
}

public static String getUninstallDisplayName(String installData) {
	return installData;
}

public String[] getExternalizedProperties() {
	String[] externalizedProperties = {"RebootMessage", "Value"};
	return externalizedProperties;
}

public static String[] receiveUninstallData(String installData) {
	
	String[] errorData;
	// The same flag that steers installSelf picks the undo path: a registry edit or a config file
	// edit.
	if (AppFlags.useRegistry) {
		errorData = uninstallVariable(installData);
	} else {
		errorData = uninstallFileEdit(installData);
	} 
	return errorData;
}

private static String[] uninstallFileEdit(String installData) {
	String[] errorData;

	// installData is laid out as fileName, a doubled separator, the line to take out, another
	// doubled separator, then the line to put back.
	String lines = AppFlags.dataSeparator + AppFlags.dataSeparator;
	int firstLinesIndex = installData.indexOf(lines);
	int secondLinesIndex = installData.indexOf(lines, firstLinesIndex + 1);
	String fileName = installData.substring(0, firstLinesIndex);
	String originalLineOut = installData.substring(firstLinesIndex + 2, secondLinesIndex);
	String originalLineIn = installData.substring(secondLinesIndex + 2);
	FileUtil configFile = new FileUtil(fileName);
	// The lines go back in reverse order: the line the install wrote is replaced by the line it
	// displaced.
	boolean success = editFileLines(configFile, originalLineOut, originalLineIn);
	if (!success) {
		System.err.println("EditEnvironment: Uninstalling lines \"" + originalLineOut + "\" to \"" + originalLineIn + "\"");
		System.err.println("     failed for file "+fileName+".");
		errorData = new String[1];
		errorData[0] = originalLineOut;
	} else {
		errorData = new String[0];
	}
	
	return errorData;
}

/**
 * Parses a string such as "[key=K][variable=PATH][value=C:\bin]": the key runs from after "[key="
 * to the first "]", giving "K"; the variable runs up to the character just before "[value=",
 * giving "PATH"; the value runs to the last "]", giving "C:\bin". The key's "]" therefore has to
 * be the first "]" in the string.
 */
private static String[] uninstallVariable(String installData) {
	int clientKeyIndex = installData.indexOf("[key=");
	int clientKeyEndIndex = installData.indexOf("]");
	int variableKeyIndex = installData.indexOf("[variable=");
	int valueKeyIndex = installData.indexOf("[value=");
	String clientKey = installData.substring(clientKeyIndex + 5, clientKeyEndIndex);
	String variableKey = installData.substring(variableKeyIndex + 10, valueKeyIndex - 1);
	String valueKey = installData.substring(valueKeyIndex + 7, installData.lastIndexOf("]"));
	
	System.err.println("EditEnvironment: " + clientKey + "--" + variableKey + " = " + valueKey);
	
	boolean success = removeVariableValue(clientKey, variableKey, valueKey);
	if (!success) {
		String[] errorData = {clientKey};
		return errorData;
	}
	return new String[0];
}

/**
 * The key is looked up under both registry roots. The method returns true once a string value has
 * been rewritten or deleted, whether or not valueKey was among its entries. It returns false if
 * the key is not found, the data is not a string, or a RegistryException is thrown.
 */
private static boolean removeVariableValue(String rootKey, String variableKey, String valueKey) {
	String[] pathArray = new String[1];
	pathArray[0] = rootKey;
	
	RegistryRoot[] roots = {RegistryRoot.PRIMARY,RegistryRoot.SECONDARY};
	
	RegistryKey key = null;
	try {
		key = RegistryAccess.openKey(pathArray, roots);
		if (key != null) {
			RegistryValue myVariable = key.getValue(variableKey);
			Object oldValue = myVariable.getData();
			if (oldValue instanceof String) {
				// StringTokenizer drops empty pieces, so "a;;b" is rebuilt as "a;b".
				StringTokenizer myTokenizer = new StringTokenizer((String)oldValue, ";");
				Vector newValueVector = new Vector();
				for (; myTokenizer.hasMoreElements(); ) {
					newValueVector.addElement(myTokenizer.nextElement());
				}
				boolean hasNotFound = true;
				Enumeration myElements = newValueVector.elements();
				// Only the first entry equal to valueKey is removed, because the loop stops at the
				// first match.
				while (myElements.hasMoreElements() && hasNotFound) {
					String myValue = (String)myElements.nextElement();
					if (myValue.equals(valueKey)) {
						newValueVector.removeElement(valueKey);
						hasNotFound = false;
					}
				}
				RegistryStringValue newValue = null;
				// Example: "a;b;c" with valueKey "b" becomes "a;c". If "b" was the only entry, the
				// whole value is deleted rather than left empty.
				if (newValueVector.size() > 0) {
					myElements = newValueVector.elements();
					final String delimiter = ";";
					String myValue = "";
					while (myElements.hasMoreElements()) {
						myValue += ((myValue.equals("")) ? "" : delimiter) + myElements.nextElement();
					}
					key.setValue(new RegistryStringValue(myVariable.getName(), myValue));
				} else {
					key.deleteValue(myVariable);
				}
				return true;
			}
		}
	} catch (RegistryException error) {
		System.err.println("EditEnvironment tried to remove the key " + rootKey);
		error.getMessage();
	}
	return false;
}

/**
 * Requires a non-null, writable file. editFile returns a backup copy, or null on failure.
 * applyEdit, given the file and that backup, decides the final result. An IOException is logged
 * and gives false.
 */
public static boolean editFileLines(FileUtil configFile, String originalLineOut, String originalLineIn) {
	if (configFile != null && configFile.canWrite()) {
		EnvironmentFileWriter newEditor;
		FileUtil backupFile;

	       try {
		      // make a backup of the original file
		      newEditor = new EnvironmentFileWriter();
		      backupFile = newEditor.editFile(configFile, defaultDirectory, originalLineOut, originalLineIn);
		      // check if backup was sucessful
		      if (backupFile == null) { // something went wrong
			    System.err.println("EditEnvironment: No backup happened during uninstall.");
			    return false; // we did not fully edit the file
		      }
		      return EnvironmentFileWriter.applyEdit(configFile, backupFile);
	       }
	       catch (IOException error) {
		    System.err.println("Uninstall EditEnvironment: IOException while editing file: " + configFile);
		    error.printStackTrace();
	       }
	}
    return false;
}
/**
 * Returns a Class object corresponding to the class with the string
 * name = String <name>.  In case of failure, this method throws an
 * error which can be caught as NoClassDefFoundError.
 */
static private Class loadClass(String name) {
	try {
		return Class.forName(name);
	} catch(ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
static {
	// Runs when the class loads and registers this action's label and icon; loadClass turns a
	// missing class into NoClassDefFoundError because a static initializer cannot throw a checked
	// exception.
	StepLabels.register(loadClass("com.zerog.ia.installer.actions.EditEnvironment"), actionName, "com/zerog/ia/installer/images/actions/EditSystemEnvVar.gif");
}
}
