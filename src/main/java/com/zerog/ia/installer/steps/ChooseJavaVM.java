package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.util.nativelib.win32.Registry;

import java.beans.Beans;
import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.AppFlags;
import unnamed.ChooseJavaVMStepUI;
import unnamed.MessageBundle;
import unnamed.StepLabels;

/**
 * A class representing a step that allows the user to select a virtual machine
 * they would like the installed application to run.
 */
public class ChooseJavaVM extends Step {

    /**
     * Cached Class for the label registration below. classForName turns the checked
     * ClassNotFoundException into an Error so it can be raised inside a static initializer.
     */
    private static Class chooseJavaVMClass;

    static {
        // Runs once when the class loads, so the label is registered before any instance exists.
        StepLabels.register(chooseJavaVMClass != null ? chooseJavaVMClass : (chooseJavaVMClass = classForName("com.zerog.ia.installer.steps.ChooseJavaVM")), "Choose Java Virtual Machine", null);
    }

    // Constants
    transient public String header;

    // Fields - Serializable
    /**
     * Whether the user may choose a VM.
     */
    public boolean userHasVMChoice = true;

    /**
     * Whether VMs of type 'JRE' are listed to the user.
     */
    public boolean canUseJRE = true;

    /**
     * Whether VMs of type 'JDK' are listed to the user.
     */
    public boolean canUseJDK = true;

    /**
     * Whether Microsoft's JView is listed to the user.
     */
    public boolean canUseMicrosoft = true;

    // Fields - Transient
    transient public Vector candidatePaths;

// Constructors
    public ChooseJavaVM() {
        // Every new step starts disabled and must be enabled explicitly.
        setEnabled(false);
        // candidatePaths must exist before findInstalledVMs or addCandidate run.
        candidatePaths = new Vector();
        header = MessageBundle.getString("ChooseJavaVM.header");
    }

// Static
    public static String[] getSerializableProperties() {
        // ChooseJavaVMBeanInfo caches this list as its script properties. header and
        // candidatePaths are not in it.
        return new String[] { 
            "enabled", 
			"userHasVMChoice",
			"title",
	        "canUseJRE",
	        "canUseMicrosoft",
	        "canUseJDK",
			"description"};
    }

    public void setDefaultLocaleStrings() {
        setTitle(MessageBundle.getString("ChooseJavaVM.Title"));
    }

    /**
     * Returns whether this step can be enabled. In the Designer,
     * <code>true</code> is returned.  In legacy mode, when locked, or on a
     * native install that is not Unix, <code>false</code> is returned.
     * Otherwise, <code>true</code> is returned.
     */
    public boolean canBeEnabled() {
        if (Beans.isDesignTime()) {
            return true;
        }
        
        if (AppFlags.isLegacyMode || AppFlags.isLocked() || (AppFlags.isNativeOS && !AppFlags.isUnix)) {
            return false;
        }
        return true;	
    }

    // implements enable method
    public void setEnabled(boolean flag) {
        super.setEnabled(flag);
    }
    
    /**
     * Returns the header text of this step.
     */
    public String getHeader() {
        return header;
    }

    /**
     * Sets whether the user will be shown VMs that are of type 'JRE.'
     */
    public void setCanUseJRE(boolean value) {
        canUseJRE = value;
    }
    
    /**
     * Returns whether the user will be shown VMs that are of type 'JRE.'
     */
    public boolean getCanUseJRE() {
        return canUseJRE;
    }
    
       /**
     * Sets whether the user will be shown VMs that are of type 'MICROSOFT.'
     */
    public void setCanUseMicrosoft(boolean value) {
        canUseMicrosoft = value;
    }
    
    /**
     * Returns whether the user will be shown VMs that are of type 'MICROSOFT.'
     */
    public boolean getCanUseMicrosoft() {
        return canUseMicrosoft;
    }

   /**
     * Sets whether the user will be shown VMs that are of type 'JDK.'
     */
    public void setCanUseJDK(boolean value) {
        canUseJDK = value;
    }
    
    /**
     * Returns whether the user will be shown VMs that are of type 'JDK.'
     */
    public boolean getCanUseJDK() {
        return canUseJDK;
    }
    
  	/**
     * Sets whether the user will be allowed to set a VM.
     */
    public void setUserHasVMChoice(boolean value) {
        userHasVMChoice = value;
    } 

	/**
	 * Returns whether the user will be allowed to set a VM.
	 */
	public boolean getUserHasVMChoice() {
		// In mode 1541 the stored flag is returned as is. In every other mode the installer must
		// also be in test mode.
		if (getInstaller().getMode() == 1541) {
			return userHasVMChoice;
		}
		return (userHasVMChoice && getInstaller().isTestMode());
	}

	public synchronized StepUI getStepUI() {
		// Synchronized so concurrent callers share one ChooseJavaVMStepUI; later calls reuse it.
		if (stepUI == null) {
			stepUI = new ChooseJavaVMStepUI(this);
		}
		return super.getStepUI();
	}

/** Localization */
    /**
     * Returns an array of Strings indicating which of this step's properties
     * need to be exported to .properties files.
     */
    public String[] getExternalizedProperties() {
        return new String[] {"Title"};
    }

/** Utilty */
private String readRegistryValue(String key, String value) {
	// Returns null when the key cannot be opened or the value cannot be read. The handle is closed
	// after a read, whether it failed or not, and close errors are ignored.
	int handle = 0;
	String retval = null;
	int samDesired = 131097; // KEY_READ
	
	try
	{
		handle = Registry.openKey(0x80000002, key, samDesired);
	} catch (Exception e) {
        return null;
	}
			
	try
	{
		retval = Registry.getStringValue(handle, value);
	} catch (Exception e) {
		try {Registry.closeKey(handle);} catch (Exception e2) {};
		return null;
	}
	try {Registry.closeKey(handle);} catch (Exception e) {};
	return retval;
}

    /**
     * Locates VMs on the end-users system using the path and known registry
     * locations.  It populates candidatePaths with the full file paths to
     * any VMs that it finds. 
     */
    public void findInstalledVMs() {
        // Search order sets the order of candidatePaths. On Windows it is PATH before registry,
        // and JDK, then JRE, then jview. On Unix only PATH is searched.
        if (AppFlags.isWindows) {
            if (canUseJDK) {
                searchPathForJava();
                searchRegistryForJDK();
            }
            if (canUseJRE) {
                searchPathForJre();
                searchRegistryForJRE();
            }
            if (canUseMicrosoft) {
                searchJview();
            }
        }
        if (AppFlags.isUnix) {
            if (canUseJDK) {
                searchPathForJavaExe();
            }
            if (canUseJRE) {
                searchPathForJreExe();
            }
        }
    }

    private void searchPathForJava() {
        // A null property value would make StringTokenizer throw NullPointerException.
        String path = AppFlags.getProperty("lax.nl.env.path");
        StringTokenizer st = new StringTokenizer(path,System.getProperty("path.separator"));
        String installerDir = MagicFolder.get(255).getPath();
        while(st.hasMoreTokens()) {
            String pathElement = st.nextToken();
            // Entries under the MagicFolder.get(255) directory are skipped. The prefix test
            // ignores case, as Windows paths do.
            if (!pathElement.toUpperCase().startsWith(installerDir.toUpperCase())) {
                searchDirectory(pathElement,"java.exe");
            }
        }
    }

    private void searchRegistryForJDK() {
        // Each row holds a registry key, a value name, and an executable path relative to that
        // value. Rows are tried in order and every hit is added. The 1.2 development kit appears
        // twice so both its bin and jre\bin executables are found.
        String[][] javaExecutables = {
            {"SOFTWARE\\JavaSoft\\Java Development Kit\\1.2","JavaHome","bin\\java.exe"},
            {"SOFTWARE\\JavaSoft\\Java Development Kit\\1.1","JavaHome","bin\\java.exe"},
            {"SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\java.exe","Path","java.exe"},

            {"SOFTWARE\\IBM\\IBM Developer Kit, Java(TM) Tech. Edition\\1.1.7", "JavaHome", "bin\\java.exe"}, 
            {"SOFTWARE\\IBM\\IBM Developer Kit, Java(TM) Tech. Edition\\1.1.8", "JavaHome", "bin\\java.exe"}, 

            //Cafe
            {"SOFTWARE\\Symantec\\Visual Cafe ES\\InstallInfo", "Install Path", "Java\\Bin\\java.exe"},
            {"SOFTWARE\\Symantec\\Visual Cafe dbDE\\InstallInfo", "Install Path", "Java\\Bin\\java.exe"},
            {"SOFTWARE\\Symantec\\Visual Cafe PDE\\InstallInfo", "Install Path", "Java\\Bin\\java.exe"},
            {"SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\VCAFE.EXE","Path","..\\Java\\bin\\java.exe"},

            {"SOFTWARE\\JavaSoft\\Java Development Kit\\1.1.6","JavaHome","bin\\java.exe"},
            {"SOFTWARE\\JavaSoft\\Java Development Kit\\1.1.7","JavaHome","bin\\java.exe"},
            {"SOFTWARE\\JavaSoft\\Java Development Kit\\1.1.8","JavaHome","bin\\java.exe"},

            //J-Builder
            {"SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\jbuilder.exe","Path","..\\java\\bin\\java.exe"},

            //1.2 RE
            {"SOFTWARE\\JavaSoft\\Java Runtime Environment\\1.2","JavaHome","bin\\java.exe"},

            //1.2 DK (contains minimal RE)
            {"SOFTWARE\\JavaSoft\\Java Development Kit\\1.2","JavaHome","jre\\bin\\java.exe"}

	};        
        for (int i = 0; i < javaExecutables.length; i++) {
            String result = readRegistryValue(javaExecutables[i][0], javaExecutables[i][1]);
            // Missing keys and empty values are skipped without notice.
            if (result != null && result.length() > 0) {
                addCandidate(buildExecutablePath(result,javaExecutables[i][2]));
            }
        }   
    }

    private void searchPathForJre() {
        String path = AppFlags.getProperty("lax.nl.env.path");
        StringTokenizer st = new StringTokenizer(path,System.getProperty("path.separator"));
        String installerDir = MagicFolder.get(255).getPath();
        while(st.hasMoreTokens()) {
            String pathElement =  st.nextToken();
            if (!pathElement.toUpperCase().startsWith(installerDir.toUpperCase())) {
                searchDirectory(pathElement,"jre.exe");
            }
        }
    }

    private void searchRegistryForJRE() {
        String[][] jreExecutables = {
            {"SOFTWARE\\JavaSoft\\Java Runtime Environment\\1.1","JavaHome","bin\\jre.exe"},
            {"SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\jre.exe","Path","jre.exe"},

            {"SOFTWARE\\IBM\\IBM Runtime Environment, Java(TM) Tech. Edition\\1.1","JavaHome","bin\\jre.exe"},

            //Cafe
            {"SOFTWARE\\Symantec\\Visual Cafe ES\\InstallInfo", "Install Path", "Java\\Bin\\jre.exe"},
            {"SOFTWARE\\Symantec\\Visual Cafe dbDE\\InstallInfo", "Install Path", "Java\\bin\\jre.exe"},
            {"SOFTWARE\\Symantec\\Visual Cafe PDE\\InstallInfo", "Install Path", "Java\\bin\\jre.exe"},
            {"SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\VCAFE.EXE","Path","..\\Java\\bin\\jre.exe"},

            {"SOFTWARE\\JavaSoft\\Java Runtime Environment\\1.1.6","JavaHome","bin\\jre.exe"},
            {"SOFTWARE\\JavaSoft\\Java Runtime Environment\\1.1.7","JavaHome","bin\\jre.exe"},
            {"SOFTWARE\\JavaSoft\\Java Runtime Environment\\1.1.8","JavaHome","bin\\jre.exe"},

            //J-Builder
            {"SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\jbuilder.exe","Path","..\\java\\bin\\jre.exe"},
	};        
        for (int i = 0; i < jreExecutables.length; i++) {
            String result = readRegistryValue(jreExecutables[i][0], jreExecutables[i][1]);
            if (result != null && result.length() > 0) {
                addCandidate(buildExecutablePath(result,jreExecutables[i][2]));
            }
        }   
    }

    private void searchJview() {
        // Unlike the other Windows searches, jview is looked for only in the MagicFolder.get(255)
        // directory, not on the PATH.
        String location = MagicFolder.get(255).getPath();
        searchDirectory(location,"jview.exe");
    }

    private void searchPathForJavaExe() {
        String path = AppFlags.getProperty("lax.nl.env.path");
        StringTokenizer st = new StringTokenizer(path,System.getProperty("path.separator"));
        // Unix PATH entries are not filtered against the installer directory, unlike the Windows
        // searches.
        while(st.hasMoreTokens()) {
            String pathElement = st.nextToken();
            searchDirectory(pathElement,"java");
        }
    }

    private void searchPathForJreExe() {
        String path = AppFlags.getProperty("lax.nl.env.path");
        StringTokenizer st = new StringTokenizer(path,System.getProperty("path.separator"));
        while(st.hasMoreTokens()) {
            String pathElement = st.nextToken();
            searchDirectory(pathElement,"jre");
        }
    }

    private void searchDirectory(String pathName, String targetName) {
        File dir;
        try {
            // The canonical form resolves "." and ".." segments. If that throws, the absolute path
            // is used instead.
            dir = new File((new File(pathName)).getCanonicalPath());
        } catch (IOException ioe) {
            dir = new File((new File(pathName)).getAbsolutePath());
        }
        // A path that does not exist is neither file nor directory and adds nothing.
        boolean isFile = dir.isFile();
        boolean isDir = dir.isDirectory();

        // It's already a filename...
        if (isFile) {
            // A PATH entry may name the executable itself; the name match ignores case.
            if (dir.getName().equalsIgnoreCase(targetName)) {
                addCandidate(dir.getAbsolutePath());
            }
        } else if (isDir) {
            String[] dirContents = dir.list();
            // list() returns null on an I/O error; that and an empty directory add nothing.
            if (dirContents != null && dirContents.length > 0) {
                for (int i = 0; i < dirContents.length; i++) {
                    File f = new File(dir.getAbsolutePath()+AppFlags.fileSeparator+dirContents[i]);
                    if (f.isFile() && f.getName().equalsIgnoreCase(targetName)) {
                        addCandidate(f.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * Joins postfixPath to prefixPath. When postfixPath starts with "..", the last
     * backslash-separated segment of prefixPath is dropped instead. Example: "C:\VCafe\Bin" with
     * "..\Java\bin\java.exe" gives "C:\VCafe\Java\bin\java.exe".
     */
    public static String buildExecutablePath(String prefixPath, String postfixPath) {
        StringTokenizer st = new StringTokenizer(prefixPath,"\\");
        String lastToken = "";
        while (st.hasMoreTokens()) {
            lastToken = st.nextToken();
        }
        // Keeps the trailing backslash: removing "Bin" (3 chars) from "C:\VCafe\Bin" leaves
        // "C:\VCafe\".
        String parentPath = prefixPath.substring(0,prefixPath.length()-lastToken.length());
        if (postfixPath.startsWith("..")) {
            // substring(3) drops the "..\" prefix, so only one parent level is handled.
            return (parentPath+postfixPath.substring(3));
        } else {
            return (prefixPath+AppFlags.fileSeparator+postfixPath);
        }
    }

    /**
     * Adds the vm at <code>path</code> to <code>candidatePaths</code> unless it is there already
     * (PATH may name one folder twice). On Windows, the first character is uppercased and the
     * canonical path is stored.
     */
    public void addCandidate(final String path) {
        if (AppFlags.isWindows) {
            try {
                // Precondition: path is non-empty, otherwise charAt(0) throws. The first
                // character, the drive letter on absolute Windows paths, is uppercased before
                // canonicalization. An IOException drops the candidate.
                String tmppath = Character.toUpperCase(path.charAt(0))+path.substring(1);
                File temp = new File(tmppath);
                if (!candidatePaths.contains(temp.getCanonicalPath()))
                    candidatePaths.addElement(temp.getCanonicalPath());
            } catch (IOException ioe) {}
        } else {
            // On other platforms the path is stored exactly as given.
            if (!candidatePaths.contains(path))
                candidatePaths.addElement(path);
        }
    }

    /**
     * Given the name of a class, returns the <code>Class</code>
     */
    public static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
