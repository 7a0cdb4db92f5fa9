/*
 * Runs, after install, a file installed by another FileAction (the target), passing the actual
 * work to an internal Exec. The command line defaults to the placeholder $EXECUTE_FILE_TARGET$.
 * installSelf sets that variable to the target's installed path and then splits the command line
 * into tokens. On Unix the target is made executable with mode 0755 before it runs. The action
 * listens to its target and drops it when the target changes, so the target must be set again.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;

import java.util.Vector;

import unnamed.AppFlags;
import unnamed.JvmInfo;
import unnamed.PermissionManager;
import unnamed.StepLabels;
import unnamed.TargetChangeEvent;
import unnamed.TargetListener;

public class ExecFile extends FileAction implements TargetListener {
    public Exec exec;
    public FileAction targetAction;
    public String userLabel = "";
    
    public static String[] getSerializableProperties() {
       String[] propertiesNames = {"targetAction", "commandLineArgs", "unixPermissions", "sourceName", "description", "overrideUnixPermissions", "sourcePath", "shouldUninstall", "destinationName", "waitForProcess", "userLabel"};
       return propertiesNames;
    }


    public void setUserLabel(String userLabel){
        this.userLabel = userLabel;
    }

    /**
     * With a target and a blank label, the label falls back to the target's destination name and
     * is stored; with no target, the label is set to null before substitution.
     */
    public String getUserLabel() {
        if (this.targetAction != null) {
            if (this.userLabel == null || this.userLabel.trim().equals("")) {
                this.userLabel = this.targetAction.getDestinationName();
            }
        }
	else {
	    this.userLabel = null;
	}
        return InstallPiece.variables.substitute(this.userLabel);
    }

    /**
     * Only non-blank names are kept, and they become the label; blank names leave the current
     * label unchanged.
     */
    public void setDestinationName(String name) {
        if (!name.trim().equals(""))
            setUserLabel(name);
    } 

    public void setWaitForProcess(boolean waitForProcess) {
        exec.setWaitForProcess(waitForProcess);
    }

    public boolean getWaitForProcess() {
        return exec.getWaitForProcess();
    }

    public void setCommandLineArgs(String commandLineArgs) {
        exec.setCommandLineArgs(commandLineArgs);
    }

    /**
     * An empty argument string is replaced in the Exec by the placeholder, so by default the
     * command is the target file itself.
     */
    public String getCommandLineArgs() {
        if (exec.getCommandLineArgs().equals("")) {
            exec.setCommandLineArgs("$" + "EXECUTE_FILE_TARGET" + "$");
	}
        return exec.getCommandLineArgs();
    }
    
	/**
	 * Unregistering from the old target before registering with the new one keeps this action
	 * listening to at most one target.
	 */
	public void setTargetAction(FileAction targetAction) {
		if (this.targetAction != null){
			this.targetAction.removeTargetListener(this);
		}
		this.targetAction = targetAction;
		if (this.targetAction != null){
			this.targetAction.addTargetListener(this);
		}
	}

    public FileAction getTargetAction() {
		return targetAction;
	}
	/**
	 * Any change reported by the target clears the link to it rather than following the change.
	 */
	public void targetChanged(TargetChangeEvent theEvent){
		InstallPiece nodeWithChangedTarget = (InstallPiece)theEvent.getSource();
		setTargetAction(null);
	}

    public void installSelf() throws Exception {
        // Does nothing unless Installer.featureIsEnabled(512) holds.
        if (!Installer.featureIsEnabled(512))
            return;

        String execArgsLabel = "";
        String execArgs = getCommandLineArgs();
        
        if (getTargetAction() != null) {
            // The path and name are joined with no separator added, e.g. "/opt/app/" + "run.sh"
            // gives "/opt/app/run.sh".
            String targetPath = targetAction.getDestinationPath() + targetAction.getDestinationName();
            InstallPiece.variables.setVariable("EXECUTE_FILE_TARGET", targetPath);
        }
        try {
            // A false result and an exception are both reported through reportFailure instead of
            // being thrown, so the install continues.
            if (!execCommand(execArgs, getWaitForProcess())) {
                getInstaller().reportFailure(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            getInstaller().reportFailure(this);
        }
    }
    
    private boolean execCommand(String input, boolean waitFor) throws Exception {
        return execCommandLabeled(input, waitFor, "Exec ");
    }
    private boolean execCommandLabeled(String input, boolean waitFor, String label) throws Exception {    
        return execArgs(AppFlags.splitCommandLine(input), waitFor, label);
    }
    private boolean execArgs(String[] input, boolean waitFor, String label) throws Exception {
        String[] change = null;
        
        Vector changeVector = new Vector(); 
        for (int j = 0; j < input.length; j++) {
        	changeVector.addElement(input[j]);
        	
        	// The placeholder is only accepted as the first token with a target set; anywhere
        	// else, or without a target, an exception is thrown.
        	if (input[j].equals("$" + "EXECUTE_FILE_TARGET" + "$")) {
        		if (j == 0 && getTargetAction() != null) {
				if (AppFlags.isUnix) {
					// for MakeExecutable targets, pass the installer's JVM via LAX_VM
					if (isMakeExecutableTarget()) {
						String java = null;
						JvmInfo myJVM = getInstaller().getJvmInfo();
						if (myJVM == null) {
							java = AppFlags.getJavaPath();
						} else {
							java = myJVM.javaExecutable;
						}
						// Both inserts go at j + 1, so the second pushes the first right: the
						// tokens become [placeholder, "LAX_VM", javaPath, rest...]. The Java path
						// is the installer's JvmInfo executable, or AppFlags.getJavaPath() when
						// there is none.
						changeVector.insertElementAt(java, j + 1);
						changeVector.insertElementAt("LAX_VM", j + 1);
					}

					PermissionManager.getInstance().setPermissions("\"" + InstallPiece.variables.getVariable("EXECUTE_FILE_TARGET") + "\"", "0755");
					PermissionManager.getInstance().applyPermissions();
				}
	            } else {
        			throw new Exception("No target to substitute");
        		}
        	}
            	// The array is rebuilt on every pass, so the last pass holds every token; an empty
            	// token list leaves change null when it reaches exec.execute.
            	change = new String[changeVector.size()];
            	changeVector.copyInto(change);
        }
        // Exec needs the installer set before execute is called.
        exec.setInstaller(getInstaller());
        return exec.execute(change, getWaitForProcess(), label);
    }

    /**
     * Returns true if this Action can be displayed. 
     * @return true if this action can be displayed.
     */
    static public boolean canBeDisplayed() {
        return true;
    }

    /**
     * Returns true if this action can be a startup Action. 
     * @return true if this action can be a startup Action.
     */
    static public boolean canBeStartupAction() {
        return false;
    }

    /**
     * Returns true if this action can be a preinstallation Action. 
     * @return true if this action can be a preinstallation Action.
     */
    static public boolean canBePreAction() {
        return false;
    }

    /**
     * Returns true if this action can be a postinstall Action. 
     * @return true if this action can be a postinstall Action.
     */
    static public boolean canBePostAction() {
        return true;
    }
    private boolean isMakeExecutableTarget() {
    	if (getTargetAction() instanceof MakeExecutable) {
		return true;
	} else {
		return false;
	}
    }
    public String getVisualNameSelf() {
        String visualName = "";
        if (getUserLabel().equals("")) {
            visualName = "Execute Target File: " + "<No Name Indicated>";
        } else {
            visualName = "Execute Target File: " + getUserLabel();
        }
        return visualName;
    }
    static {
        	StepLabels.register(ExecFile.class, "Execute Target File", "com/zerog/ia/installer/images/actions/ExecFile.gif");
    }

    public ExecFile() {
        super();
		exec = new Exec();
		targetAction = null; 
		// setDestinationName keeps a name as the label: a saved project holds this empty name
		destinationName = "";
    }
}
