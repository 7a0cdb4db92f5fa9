/*
 * Runs a user-supplied class that implements CustomCodeAction as an installer action, and replays
 * it on uninstall. At build time zipCodeArchive copies every entry of the chosen archive into the
 * installer's archive. At install time installSelf creates the client class by name and hands it
 * an InstallerProxy whose InstallerAccessCAImpl collects log output; when uninstall is enabled it
 * records the class name, a space and that log text as install data. At uninstall the static
 * receiveUninstallData splits that record into the static clientClass and clientArguments, creates
 * a fresh instance and calls uninstall with an UninstallerAccessCAImpl that reads clientArguments
 * back as its log input.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.api.priv.I18NAccessImpl;
import com.zerog.ia.api.priv.InstallerAccess;
import com.zerog.ia.api.priv.InstallerControlImpl;
import com.zerog.ia.api.priv.ResourceAccessImpl;
import com.zerog.ia.api.priv.UninstallerAccess;
import com.zerog.ia.api.priv.VariableAccessImpl;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.FatalInstallException;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;
import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.InstallPiece;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;

import unnamed.ArchiveEntry;
import unnamed.ArchiveWriter;
import unnamed.LogBuffer;
import unnamed.LogReader;
import unnamed.ReflectionUtil;
import unnamed.StepLabels;
import unnamed.ZipFileReader;

public final class CustomAction extends Action {
    /**
     * Counter shared by all instances; each constructor takes the current value and then
     * increments it, so the first action built gets ref 0 and the next gets 1.
     */
    public static int instanceCount = 0;
    /**
     * Path of the zip or jar that holds the client classes; when it is null, zipCodeArchive
     * reports that no archive was selected.
     */
    public String codeArchive;
    /**
     * Raw class name that may contain installer variables; read it through getClientClassFullName,
     * which substitutes them.
     */
    public String clientClassFullName;
    public int ref;
    /**
     * Static because uninstall runs through static methods: parseUninstallData sets this field and
     * clientArguments, and instantiateAction and UninstallerAccessCAImpl then read them, so the
     * parse must come first.
     */
    public static String clientClass;
    public static String clientArguments;
    /**
     * Holds the instance created by the most recent receiveUninstallData call.
     */
    public static CustomCodeAction uninstallAction;
    /**
     * Transient, so the created client instance lives only in memory and is built again after the
     * action is reloaded.
     */
    public transient CustomCodeAction cachedAction;
    public static Class customActionClass;

    static {
        // The class is looked up by name once, cached in the static field, and registered with its
        // step label and icon.
        StepLabels.register(customActionClass != null?customActionClass:(customActionClass = loadClass("com.zerog.ia.installer.actions.CustomAction")), "Execute Custom Code", "com/zerog/ia/installer/images/actions/CustomAction.gif");
    }

    public CustomAction() {
        this.ref = instanceCount++;
    }

    /**
     * Names the bean properties saved with the action; description and shouldUninstall are
     * inherited state, the latter read through getShouldUninstall in installSelf.
     */
    public static String[] getSerializableProperties() {
        return new String[]{"codeArchive", "clientClassFullName", "description", "shouldUninstall"};
    }

    public String getVisualNameSelf() {
        String visualName;
        // In mode 1541 the label comes from the configured class name without loading the class;
        // in any other mode the client class is created and asked for its status message.
        if (this.installer.getMode() == 1541) {
            if (this.getClientClassFullName() != null && !this.getClientClassFullName().equals("")) {
                visualName = this.getClientClassFullName();
            } else {
                visualName = "<No Class Indicated>";
            }

            return "Execute Custom Code" + ": " + visualName;
        } else {
            CustomCodeAction action = null;

            try {
                action = this.getAction();
            } catch (ClassNotFoundException e) {
                System.err.println("Execute Custom Code");
                System.err.println("    class " + this.getClientClassFullName() + " unavailable.");
                // A class that cannot be loaded yields an empty label rather than an exception.
                return "";
            }

            try {
                visualName = action.getInstallStatusMessage();
            } catch (RuntimeException e) {
                System.err.println("Execute Custom Code");
                System.err.println("    class " + this.getClientClassFullName() + ".getInstallStatusMessage() runtime exception:");
                e.printStackTrace();
                // The client's exception is caught so a failing status message cannot break
                // display; the label becomes empty.
                visualName = "";
            }

            return visualName;
        }
    }

    public void zipCustomCodeSelf(ArchiveWriter writer) {
        this.zipCodeArchive(writer);
    }

    public void installSelf() throws Exception {
        try {
            CustomCodeAction action = this.getAction();
            // A new access object is created for each install so each run collects its own log;
            // the same object is read afterwards through getLogText.
            InstallerAccessCAImpl access = this.new InstallerAccessCAImpl();
            action.install(new InstallerProxy(new ResourceAccessImpl(), new VariableAccessImpl(), new I18NAccessImpl(), access, new InstallerControlImpl(this.installer)));
            // Install data is recorded only when install returns normally; any exception caught
            // below skips this, so a failed run leaves nothing to replay at uninstall.
            if (this.getShouldUninstall()) {
                // Record format is the class name, a space, then the log text; "com.x.Foo" with
                // log "a b" gives "com.x.Foo a b", which parseUninstallData splits back at the
                // first space.
                this.installer.getInstallInfoManager().addInstallData(this, this.getClientClassFullName() + " " + access.getLogText(), true);
            }
        } catch (ClassNotFoundException e) {
            System.err.println("Execute Custom Code");
            System.err.println("    class " + this.getClientClassFullName() + " unavailable.");
        } catch (FatalInstallException e) {
            System.err.println("Execute Custom Code");
            System.err.println("    class " + this.getClientClassFullName() + " FatalInstallException.");
            // Only fatal errors propagate to the installer; non-fatal, runtime and missing-class
            // failures are logged and the install continues.
            throw e;
        } catch (NonfatalInstallException e) {
            System.err.println("Execute Custom Code");
            System.err.println("    class " + this.getClientClassFullName() + " NonfatalInstallException.");
        } catch (RuntimeException e) {
            System.err.println("Execute Custom Code");
            System.err.println("    class " + this.getClientClassFullName() + ".install() runtime exception:");
            e.printStackTrace();
        }

    }

    public static String[] receiveUninstallData(String data) {
        // Must run first, because it sets clientClass and clientArguments, which instantiateAction
        // and the LogReader in UninstallerAccessCAImpl both read.
        parseUninstallData(data);

        try {
            uninstallAction = instantiateAction(clientClass);
            ReflectionUtil.verify(uninstallAction.getClass());
            UninstallerProxy proxy = new UninstallerProxy(new ResourceAccessImpl(), new I18NAccessImpl(), new UninstallerAccessCAImpl());
            uninstallAction.uninstall(proxy);
        } catch (ClassNotFoundException e) {
            System.err.println("Execute Custom Code");
            System.err.println("    class " + clientClass + " unavailable.");
        } catch (FatalInstallException e) {
            System.err.println("Execute Custom Code");
            System.err.println("    class " + clientClass + " FatalInstallException.");
        } catch (NonfatalInstallException e) {
            System.err.println("Execute Custom Code");
            System.err.println("    class " + clientClass + " NonfatalInstallException.");
        } catch (InstallException e) {
            System.err.println("Execute Custom Code");
            System.err.println("    class " + clientClass + " InstallException.");
        } catch (RuntimeException e) {
            System.err.println("Execute Custom Code");
            System.err.println("    class " + clientClass + ".uninstall() runtime exception:");
            e.printStackTrace();
        }

        // Returns an empty array whether uninstall succeeded or failed.
        return new String[0];
    }

    public static int getUninstallSequenceNum() {
        return 2137;
    }

    public static String getUninstallFilePath(String data) {
        return null;
    }

    public static String getUninstallDisplayName(String data) {
        return null;
    }

    // Uninstall data is the client class name, a space, then the logged text.
    public static void parseUninstallData(String data) {
        clientClass = extractClientClass(data);
        clientArguments = extractClientArguments(data);
    }

    /**
     * Splits at the first space. "a.B x y" gives "a.B". With no space, indexOf returns
     * -1 and substring(0, -1) throws. Null data throws NullPointerException.
     */
    public static String extractClientClass(String data) {
        return data.substring(0, data.indexOf(' '));
    }

    /**
     * Returns everything after the first space with spaces kept: "a.B x y" gives "x y". With no
     * space, indexOf gives -1, the start index becomes 0 and the whole string comes back.
     */
    public static String extractClientArguments(String data) {
        return data.substring(data.indexOf(' ') + 1);
    }

    /**
     * Creates an instance through the public no-argument constructor and turns every failure (null
     * name, missing class, abstract class, inaccessible constructor, wrong type) into
     * ClassNotFoundException, so callers handle a single exception type.
     */
    private static CustomCodeAction instantiateAction(String className) throws ClassNotFoundException {
        Object instance;
        try {
            if (className == null) {
                System.err.println("Execute Custom Code" + ": ");
                System.err.println("    no client class was specified,");
                System.err.println("    or we haven't been initialized yet.");
                throw new ClassNotFoundException();
            }

            // Class.forName resolves the name with the class loader that defined CustomAction.
            instance = Class.forName(className).newInstance();
        } catch (NoClassDefFoundError e) {
            throw new ClassNotFoundException(className);
        } catch (InstantiationException e) {
            System.err.println("Execute Custom Code" + ": ");
            System.err.println("    " + className + " is an interface or an abstract class.");
            throw new ClassNotFoundException(className);
        } catch (IllegalAccessException e) {
            System.err.println("Execute Custom Code" + ": ");
            System.err.println("    " + className + " or its default constructor is not public");
            throw new ClassNotFoundException(className);
        }

        // The instance already exists before this type check, so the client constructor runs even
        // when the class is then rejected.
        if (!(instance instanceof CustomCodeAction)) {
            System.err.println("Execute Custom Code" + ": ");
            System.err.println("    " + className + " does not implement com.zerog.ia.pub.CustomCodeAction");
            throw new ClassNotFoundException(className);
        } else {
            return (CustomCodeAction)instance;
        }
    }

    /**
     * Creates the client instance on first use and reuses it afterwards; the class name is read
     * only on that first call, so later changes to clientClassFullName do not replace a cached
     * instance.
     */
    private CustomCodeAction getAction() throws ClassNotFoundException {
        if (this.cachedAction != null) {
            return this.cachedAction;
        } else {
            this.cachedAction = instantiateAction(this.getClientClassFullName());
            return this.cachedAction;
        }
    }

    private void zipCodeArchive(ArchiveWriter writer) {
        try {
            // Raised as an IOException so the null case reaches the same handler, which then
            // reports that no archive was selected.
            if (this.codeArchive == null) {
                throw new IOException("Can't construct RandomAccessFile with null.");
            }

            ZipFileReader reader = new ZipFileReader(this.codeArchive);
            try {
                Enumeration entries = reader.entries();

                // Each archive entry is added to the writer under its own name, compressed with
                // DEFLATED.
                while(entries.hasMoreElements()) {
                    ArchiveEntry entry = (ArchiveEntry)entries.nextElement();
                    InputStream stream = reader.getInputStream(entry);
                    writer.add(entry.getName(), stream, ZipEntry.DEFLATED);
                }
            } finally {
                // Closed in finally so the reader is released even when copying an entry fails.
                reader.close();
            }
        } catch (IOException e) {
            System.err.println("Execute Custom Code");
            if (this.codeArchive == null) {
                System.err.println("    No code archive was selected!");
            } else {
                System.err.println("    There was an I/O error storing the classes.");
                System.err.println(e);
            }

            System.err.println("    This action will not work.");
        }

    }

    public static boolean canBeDisplayed() {
        return true;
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

    public String[] getExternalizedProperties() {
        return null;
    }

    public boolean isSupportedProperty(String property) {
        return true;
    }

    public String getCodeArchive() {
        return this.codeArchive;
    }

    public void setCodeArchive(String codeArchive) {
        this.codeArchive = codeArchive;
    }

    /**
     * Tells whether the file at the given path can serve as this action's code archive: a zip or
     * jar file that can be read.
     */
    public boolean checkCodeArchive(String path) {
        try {
            new ZipFileReader(path).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public String getClientClassFullName() {
        // Substitutes installer variables on every call, so the result follows the current
        // variable values.
        return InstallPiece.variables.substitute(this.clientClassFullName);
    }

    public void setClientClassFullName(String clientClassFullName) {
        this.clientClassFullName = clientClassFullName;
    }

    public int getREF() {
        return this.ref;
    }

    public void setREF(int ref) {
        this.ref = ref;
    }

    public static String getClientArguments() {
        return clientArguments;
    }

    /**
     * Turns the checked ClassNotFoundException into an error so the lookup can be used inside the
     * static initializer's expression.
     */
    public static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * An inner class, so owner can refer to the enclosing action. The log buffer is created lazily
     * and shared by getLogOutput and getLogText, so getLogText returns what the client wrote, or
     * the contents of an empty buffer if it wrote nothing.
     */
    class InstallerAccessCAImpl implements InstallerAccess {
        public LogBuffer logOutput;
        public final CustomAction owner;

        public InstallerAccessCAImpl() {
            this.owner = CustomAction.this;
        }

        public File getParentDirectory() {
            return new File("");
        }

        public DataOutput getLogOutput() {
            if (this.logOutput == null) {
                this.logOutput = new LogBuffer();
            }

            return this.logOutput;
        }

        public void setProgressPercentage(int percentage) {
        }

        public String getLogText() {
            if (this.logOutput == null) {
                this.logOutput = new LogBuffer();
            }

            return this.logOutput.getContents();
        }
    }

    /**
     * Static nested class used at uninstall; its log reader is built lazily from the static
     * clientArguments, so parseUninstallData must have set them before getLogInput is called.
     */
    static class UninstallerAccessCAImpl implements UninstallerAccess {
        public LogReader logInput;

        public UninstallerAccessCAImpl() {
        }

        public DataInput getLogInput() {
            if (this.logInput == null) {
                this.logInput = new LogReader(CustomAction.getClientArguments());
            }

            return this.logInput;
        }
    }
}
