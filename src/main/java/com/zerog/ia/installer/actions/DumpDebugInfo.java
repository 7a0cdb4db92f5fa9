/*
 * Writes selected diagnostics to the console, a file, or both: installer variables, Java system
 * properties, the visual and install trees, and the startup, pre-install and post-install action
 * lists. installSelf builds a TeeOutputStream with one target per enabled destination and resolves
 * and prepares the file path. It then prints a timestamp and each selected module through one
 * PrintStream before flushing and closing the tee. Modules are chosen by matching the display
 * names in moduleNames against selectedModules.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.util.VariableManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;
import java.util.Vector;

import unnamed.AppFlags;
import unnamed.FileUtil;
import unnamed.StepLabels;
import unnamed.TeeOutputStream;

public class DumpDebugInfo extends Action {
    /**
     * Display names that double as module keys; selectedModules holds these exact strings and
     * installSelf tests them by index, so reordering or renaming an entry changes which module
     * runs.
     */
    public static final String[] moduleNames;
    public boolean printingToConsole = true;
    public boolean printingToFile = false;
    /**
     * Default path, whose variable is substituted when the file is written; installSelf overwrites
     * this field with the resolved absolute path.
     */
    public String outputPath = "$INSTALL_DRIVE_ROOT$/installer-debug.txt";
    /**
     * Holds module names chosen from getAvailableModules; strings that match no module are
     * ignored.
     */
    public Vector selectedModules = new Vector();
    public static Class dumpDebugInfoClass;

    static {
        StepLabels.register(dumpDebugInfoClass != null?dumpDebugInfoClass:(dumpDebugInfoClass = loadClass("com.zerog.ia.installer.actions.DumpDebugInfo")), "Output Debug Information", "com/zerog/ia/installer/images/actions/PrintToConsole.gif");
        moduleNames = new String[]{"Print InstallAnywhere Variables", "Print Java Properties", "Print Visual Tree", "Print Install Tree", "Print Startup Actions", "Print Preinstall Actions", "Print Postinstall Actions"};
    }

    public DumpDebugInfo() {
    }

    public static String[] getSerializableProperties() {
        return new String[]{"printingToConsole", "printingToFile", "outputPath", "selectedModules"};
    }

    public void installSelf() {
        TeeOutputStream output = new TeeOutputStream();
        if (this.printingToConsole) {
            output.addTarget(System.err);
        }

        if (this.printingToFile) {
            // Normalization runs in this order: substitute variables, call normalizePath, turn
            // backslashes into slashes, then turn slashes into the platform separator;
            // "logs\debug.txt" on a system whose separator is '/' becomes "logs/debug.txt".
            this.outputPath = InstallPiece.variables.substitute(this.outputPath);
            this.outputPath = AppFlags.normalizePath(this.outputPath);
            this.outputPath = this.outputPath.replace('\\', '/');
            this.outputPath = this.outputPath.replace('/', File.separatorChar);
            if (!new FileUtil(this.outputPath).isAbsolute()) {
                // Relative paths are resolved against the install directory.
                this.outputPath = new FileUtil(InstallPiece.variables.substitute("$USER_INSTALL_DIR$"), this.outputPath).getAbsolutePath();
                // The joined absolute path goes through the same normalization steps again.
                this.outputPath = AppFlags.normalizePath(this.outputPath);
                this.outputPath = this.outputPath.replace('\\', '/');
                this.outputPath = this.outputPath.replace('/', File.separatorChar);
            }

            System.err.println("DumpDebugInfo " + this.outputPath);

            try {
                FileUtil outputFile = new FileUtil(this.outputPath);
                String parent = outputFile.getParent();
                // A trailing separator is appended so the parent is handled as a directory path.
                if (!parent.endsWith("\\") && !parent.endsWith("/")) {
                    parent = parent + File.separatorChar;
                }

                FileUtil parentFile = new FileUtil(parent);
                System.err.println("parentStr = " + parent);
                System.err.println("parentFile = " + parentFile.getAbsolutePath());
                boolean exists = parentFile.exists();
                boolean directory = parentFile.isDirectory();
                boolean ready = false;
                // An existing directory is ready; a missing one is ready only if mkdirs creates
                // it; a path that exists but is not a directory stays not ready and triggers the
                // IOException below.
                if (exists && directory) {
                    ready = true;
                } else if (!exists) {
                    ready = parentFile.mkdirs();
                }

                if (!ready) {
                    throw new IOException("couldn't make directory structure for " + this.outputPath);
                }

                // Opened in append mode, so repeated runs add to the same file.
                output.addTarget(new FileOutputStream(outputFile.getAbsolutePath(), true));
            } catch (IOException e) {
                // A file failure is reported and skipped; output still goes to the console when
                // that target is enabled.
                System.err.println(e.getMessage());
            }
        }

        PrintStream stream = new PrintStream(output);
        stream.println(new Date() + "\n");
        // Modules print in the fixed order of moduleNames whatever the order of selectedModules;
        // Vector.contains matches by equals.
        if (this.selectedModules.contains(moduleNames[0])) {
            this.printVariables(stream);
        }

        if (this.selectedModules.contains(moduleNames[1])) {
            this.printSystemProperties(stream);
        }

        if (this.selectedModules.contains(moduleNames[2])) {
            this.printVisualTree(stream);
        }

        if (this.selectedModules.contains(moduleNames[3])) {
            this.printInstallTree(stream);
        }

        if (this.selectedModules.contains(moduleNames[4])) {
            this.printStartupActions(stream);
        }

        if (this.selectedModules.contains(moduleNames[5])) {
            this.printPreInstallActions(stream);
        }

        if (this.selectedModules.contains(moduleNames[6])) {
            this.printPostInstallActions(stream);
        }

        try {
            // Flushing before close pushes buffered text to every target.
            output.flush();
            output.close();
        } catch (IOException e) {
            System.err.println(e.getMessage());
        }

    }

    private void printVariables(PrintStream stream) {
        stream.println();
        stream.println("Variable Manager Contents:");
        VariableManager.getInstance().dumpVariables(stream);
    }

    private void printSystemProperties(PrintStream stream) {
        stream.println();
        stream.println("Java System Properties:");
        System.getProperties().list(stream);
    }

    private void printVisualTree(PrintStream stream) {
        stream.println();
        stream.println("Visual Tree:");
        // printVisualTree passes 0 and printInstallTree passes 1; that argument and the heading
        // are the only differences between the two.
        this.installer.printTree(0, stream, false);
    }

    private void printInstallTree(PrintStream stream) {
        stream.println();
        stream.println("Install Tree:");
        this.installer.printTree(1, stream, false);
    }

    private void printStartupActions(PrintStream stream) {
        stream.println();
        stream.println("Startup Actions:");
        this.printActions(this.installer.getStartupActions(), stream);
    }

    private void printPreInstallActions(PrintStream stream) {
        stream.println();
        stream.println("Pre-install Actions:");
        this.printActions(this.installer.getPreInstallActions(), stream);
    }

    private void printPostInstallActions(PrintStream stream) {
        stream.println();
        stream.println("Post-install Actions:");
        this.printActions(this.installer.getPostInstallActions(), stream);
    }

    public String getVisualNameSelf() {
        return "Output Debug Information";
    }

    /**
     * Prints each action's toString(), its visual name, one per line.
     */
    private void printActions(Vector actions, PrintStream stream) {
        for(int i = 0; i < actions.size(); ++i) {
            stream.println(actions.elementAt(i));
        }

    }

    public void setPrintingToConsole(boolean printingToConsole) {
        this.printingToConsole = printingToConsole;
    }

    public boolean getPrintingToConsole() {
        return this.printingToConsole;
    }

    public void setPrintingToFile(boolean printingToFile) {
        this.printingToFile = printingToFile;
    }

    public boolean getPrintingToFile() {
        return this.printingToFile;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public String getOutputPath() {
        return this.outputPath;
    }

    public Vector getSelectedModules() {
        return this.selectedModules;
    }

    public void setSelectedModules(Vector selectedModules) {
        this.selectedModules = selectedModules;
    }

    public Vector getAvailableModules() {
        // Builds a new Vector on each call, so callers may change it without touching moduleNames.
        Vector modules = new Vector();

        for(int i = 0; i < moduleNames.length; ++i) {
            modules.addElement(moduleNames[i]);
        }

        return modules;
    }

    public static boolean canBeStartupAction() {
        return true;
    }

    public static boolean canBePreAction() {
        return true;
    }

    public static boolean canBePostAction() {
        return true;
    }

    public static boolean canBeDisplayed() {
        return true;
    }

    public static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
