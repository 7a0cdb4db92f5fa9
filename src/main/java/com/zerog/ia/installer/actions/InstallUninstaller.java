/*
 * Packages and schedules an uninstaller for the installed product. When the installer archive is
 * built, zipTo adds the uninstaller support files under uninstaller/ paths. At install time,
 * installSelf either only copies the install log into the destination, or registers this action
 * and builds child actions: a launcher executable, uninstaller.jar, a resource directory and an
 * i18nresources directory. It then records an install-data line and writes user.zip from the
 * cc/manifest entries. getSizeSelf estimates disk use from counts of other actions plus fixed
 * amounts, and Class objects are loaded lazily through loadClass and cached in static fields.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ExternalPropertyLoader;
import com.zerog.ia.installer.util.PropertyData;
import com.zerog.ia.installer.util.ZipLayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;
import java.util.zip.ZipEntry;

import unnamed.FileUtil;
import unnamed.StepLabels;
import unnamed.ZipWriter;
import unnamed.AppFlags;
import unnamed.Uninstallable;
import unnamed.UninstallEvent;
import unnamed.ZipArchive;

public class InstallUninstaller extends FileAction implements Uninstallable {
    /**
     * Class caches shared by all instances; each is filled on first use by loadClass and reused
     * afterward.
     */
    public static Class installUninstallerClass;
    public static Class installFileClass;
    public static Class createShortcutClass;
    public static Class customActionClass;
    public static Class editEnvironmentClass;
    public static Class makeRegEntryClass;
    public static Class installDirectoryClass;
    public static Class installZipfileClass;
    public static Class installDirContClass;
    public static Class expandFileClass;
    public static Class makeExecutableClass;
    public boolean isDefault;
    /**
     * Set from getInstaller() by zipTo and installSelf; createLocalizedFiles,
     * createLaunchExecutable and copyLogToDestination read it, so they depend on installSelf
     * having run first.
     */
    public Installer activeInstaller;
    public boolean uninstallOtherFiles;

    /**
     * InstallUninstallerBeanInfo returns this same list as its script properties, so a property
     * name added here is also exposed for scripting.
     */
    public static String[] getSerializableProperties() {
        return new String[]{"isDefault", "uninstallOtherFiles", "unixPermissions", "sourceName", "description", "overrideUnixPermissions", "sourcePath", "shouldUninstall", "destinationName"};
    }

    public boolean getUninstallOtherFiles() {
        return this.uninstallOtherFiles;
    }

    public void setUninstallOtherFiles(boolean uninstallOtherFiles) {
        this.uninstallOtherFiles = uninstallOtherFiles;
    }

    /**
     * Fires an UninstallEvent, then copies five files from the support files directory into the
     * archive. Their entry names must match the names createInstallFile later reads; jdglue.zip is
     * stored as uninstaller/jdglue.jar and is read back under that name.
     */
    public void zipTo(ZipLayer layer) {
        this.activeInstaller = this.getInstaller();
        this.processEvent(new UninstallEvent(this));
        layer.addEntryData(Installer.getSupportFilesDirectory().getAbsolutePath() + FileAction.sep + "uninstaller.jar", ZipEntry.DEFLATED, "uninstaller/uninstaller.jar");
        layer.addEntryData(Installer.getSupportFilesDirectory().getAbsolutePath() + FileAction.sep + "jdglue.zip", ZipEntry.DEFLATED, "uninstaller/jdglue.jar");
        layer.addEntryData(Installer.getSupportFilesDirectory().getAbsolutePath() + FileAction.sep + "iawin32.dll", ZipEntry.DEFLATED, "uninstaller/iawin32.dll");
        layer.addEntryData(Installer.getSupportFilesDirectory().getAbsolutePath() + FileAction.sep + "remove.exe", ZipEntry.DEFLATED, "uninstaller/remove.exe");
        layer.addEntryData(Installer.getSupportFilesDirectory().getAbsolutePath() + FileAction.sep + "remove.sh", ZipEntry.DEFLATED, "uninstaller/remove.sh");
        // A throwaway MakeExecutable whose only job is to pack its own files into the same layer;
        // its installer field is assigned directly before zipTo.
        MakeExecutable executable = new MakeExecutable();
        executable.installer = this.activeInstaller;
        executable.zipTo(layer);
        executable = null;
    }

    public InstallUninstaller() {
        this(false);
    }

    /**
     * The default name "New Uninstaller" is also used as the launcher's name and in the .exe path
     * of the UninstallString registry value.
     */
    public InstallUninstaller(boolean isDefault) {
        this.isDefault = isDefault;
        this.setDestinationName("New Uninstaller");
    }

    public static int getUninstallSequenceNum() {
        return 1;
    }

    public static String[] receiveUninstallData(String data) {
        return null;
    }

    /**
     * Returning false from these three checks means the action can't be used as a startup, pre- or
     * post-action.
     */
    public static boolean canBeStartupAction() {
        return false;
    }

    public static boolean canBePreAction() {
        return false;
    }

    public static boolean canBePostAction() {
        return false;
    }

    public void installSelf() throws Exception {
        this.activeInstaller = this.getInstaller();
        // In copy-log-only mode nothing is scheduled and no install data is recorded; only the log
        // is moved.
        if (this.activeInstaller.shouldOnlyCopyLog()) {
            this.copyInstallLog();
        } else {
            this.activeInstaller.registerUninstaller(this);
            this.scheduleUninstallerPieces();
        }

    }

    /**
     * A failure here is only printed to stderr and is not reported to the installer.
     */
    private void copyInstallLog() {
        try {
            this.copyLogToDestination();
        } catch (Exception exception) {
            System.err.println("InstallUninstaller: couldn't copy install log!");
            System.err.println("InstallUninstaller: can't install uninstaller.");
        }

    }

    /**
     * Each line of cc/manifest names one entry. That entry is copied from the installer archive
     * into user.zip in the destination directory. The file is then logged as an InstallFile entry
     * "0 <path>" so the uninstaller removes it, also when an IOException leaves it partial; that
     * failure is reported to the installer.
     */
    private void createUserZip() {
        try {
            InputStream stream = AppFlags.getResourceStream("cc/manifest");
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            FileUtil userZip = new FileUtil(this.getDestinationPath(), "user.zip");
            ZipWriter zipWriter = new ZipWriter(userZip.getAbsolutePath());
            try {
                String entryName = reader.readLine();
                ZipArchive zipFile = this.installer.getZipFile();
                for(; entryName != null; entryName = reader.readLine()) {
                    // Entries are copied in manifest order, compressed with DEFLATED.
                    zipWriter.add(entryName, AppFlags.readEntry(zipFile, entryName), ZipEntry.DEFLATED);
                }
            } finally {
                zipWriter.finish();
                reader.close();
                // The InstallFile class is cached in installFileClass, the same field
                // estimateChildrenSize uses.
                this.getInstaller().getInstallInfoManager().addUninstallData(installFileClass != null ? installFileClass : (installFileClass = loadClass("com.zerog.ia.installer.actions.InstallFile")), "0 " + userZip.getAbsolutePath(), true);
            }
        } catch (IOException exception) {
            System.err.println("error creating user.zip");
            exception.printStackTrace();
            this.getInstaller().reportFailure(this);
        }

    }

    /**
     * Adds up the uncompressed sizes of the manifest entries, plus a fixed 160 bytes once the
     * whole manifest has been read. For example, entries of 1000 and 500 bytes give 1660. On an
     * IOException the partial sum is returned without the 160.
     */
    private long sizeUserZip() {
        long size = 0L;

        try {
            InputStream stream = AppFlags.getResourceStream("cc/manifest");
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            String entryName = reader.readLine();
            ZipArchive zipFile = this.installer.getZipFile();
            for(; entryName != null; entryName = reader.readLine()) {
                size += zipFile.getEntry(entryName).getSize();
            }

            reader.close();
            size += 160L;
        } catch (IOException exception) {
            System.err.println("error sizing user.zip");
            exception.printStackTrace();
        }

        return size;
    }

    /**
     * Builds the child actions and attaches them, then writes the install-data line, and creates
     * user.zip last.
     */
    private void scheduleUninstallerPieces() {
        InstallFile file = this.createInstallFile("uninstaller/uninstaller.jar", "uninstaller.jar");
        MakeExecutable executable = this.createLaunchExecutable();
        FileAction resourceDirectory = this.createResourceDirectory();
        InstallDirectory i18nDirectory = this.createI18nDirectory();
        Vector localizedFiles = new Vector();

        // If the localized files can't be built, the Vector stays empty, so scheduling goes on
        // without them and the step count leaves them out.
        try {
            localizedFiles = this.createLocalizedFiles();
        } catch (Exception exception) {
            System.err.println("InstallUninstaller: couldn't find 18n resources!");
            System.err.println("InstallUninstaller: can't install uninstaller.");
        }

        try {
            // The launcher, uninstaller.jar and the resource directory become siblings of this
            // action under its visual parent. Every other piece is nested inside the resource
            // directory, and each one is given this action's install parents.
            this.addActionToVisualParent(executable);
            this.addActionToVisualParent(file);
            this.addActionToVisualParent(resourceDirectory);
            resourceDirectory.addVisualChild(i18nDirectory);
            i18nDirectory.addInstallParents(this.getInstallParents());
            // When isTargetPlatform(4) holds, three more files and two registry entries go under
            // the resource directory; piece is reused for each registry entry.
            if (AppFlags.isTargetPlatform(4)) {
                InstallPiece piece = this.createInstallFile("uninstaller/jdglue.jar", "jdglue.zip");
                resourceDirectory.addVisualChild(piece);
                piece.addInstallParents(this.getInstallParents());
                InstallPiece dllPiece = this.createInstallFile("uninstaller/iawin32.dll", "iawin32.dll");
                resourceDirectory.addVisualChild(dllPiece);
                dllPiece.addInstallParents(this.getInstallParents());
                InstallPiece exePiece = this.createInstallFile("uninstaller/remove.exe", "remove.exe");
                resourceDirectory.addVisualChild(exePiece);
                exePiece.addInstallParents(this.getInstallParents());
                piece = this.createDisplayNameEntry();
                resourceDirectory.addVisualChild(piece);
                piece.addInstallParents(this.getInstallParents());
                piece = this.createUninstallStringEntry();
                resourceDirectory.addVisualChild(piece);
                piece.addInstallParents(this.getInstallParents());
            }

            // file is reassigned here, so the loop below starts from a different file, but it
            // overwrites file before using it.
            if (AppFlags.unixTarget) {
                file = this.createInstallFile("uninstaller/remove.sh", "remove.sh");
                resourceDirectory.addVisualChild(file);
                file.addInstallParents(this.getInstallParents());
            }

            // addInstallParents sits in the loop's update clause, so it runs on each file just
            // added to i18nDirectory; with no localized files it never runs.
            for(Enumeration elements = localizedFiles.elements(); null != elements && elements.hasMoreElements(); file.addInstallParents(this.getInstallParents())) {
                file = (InstallFile)elements.nextElement();
                i18nDirectory.addVisualChild(file);
            }

        } catch (ClassCastException exception) {
            System.err.println("InstallUninstaller: couldn't schedule actions!");
            System.err.println("InstallUninstaller: can't install uninstaller.");
        }

        // number of scheduled uninstaller pieces, recorded for the uninstaller
        int stepCount = 7 + (AppFlags.isTargetPlatform(4) ? 5 : 0) + (AppFlags.isTargetPlatform(1) ? 0 : 0) + localizedFiles.size() + (AppFlags.unixTarget ? 1 : 0);
        // Worked example: platform 4, not a unix target, two localized files gives 7+5+2=14. With
        // reduced steps, the first adjustment gives 11 and the second gives 6.
        if (AppFlags.hasReducedSteps() && !AppFlags.unixTarget) {
            stepCount -= 3;
        }
        if (AppFlags.hasReducedSteps() && AppFlags.isTargetPlatform(4)) {
            stepCount -= 5;
        }

        // depth of the destination below the enclosing ghost directory
        GhostDirectory ghostDirectory = this.findGhostDirectory();
        // Counts separators after normalization; a destination with 3 and a ghost directory with 1
        // give a depth of 2. findGhostDirectory returning null would make this dereference fail.
        int depth = this.countPathSeparators(this.getDestinationPath()) - this.countPathSeparators(ghostDirectory.getDestinationPath());
        // A ghost folder whose id is 155 adds one more level.
        if (ghostDirectory.getDestinationFolder().getId() == 155) {
            depth++;
        }

        // Records "1 <stepCount> <depth> <normalized destination>", for example "1 11 2
        // /opt/app/uninst", honoring this action's shouldUninstall flag.
        this.getInstaller().getInstallInfoManager().addInstallData(this, "1" + " " + stepCount + " " + depth + " " + AppFlags.normalizePath(this.getDestinationPath()), this.getShouldUninstall());
        this.createUserZip();
    }

    /**
     * 140 bytes per unit of the child estimate, plus fixed amounts that depend on the platform,
     * plus the size of user.zip. For example, 100 units on neither platform 4 nor 1 gives
     * 14000+65536+393216+6144+64+20480 = 499440, plus user.zip. The total is printed to stderr in
     * kilobytes.
     */
    public long getSizeSelf() {
        long size = 140L * this.estimateChildrenSize();
        size += 65536L;
        size += 393216L;
        size += 6144L;
        size += !AppFlags.isTargetPlatform(4) && !AppFlags.isTargetPlatform(1) ? 64L : 204800L;
        size += AppFlags.isTargetPlatform(4) ? 71680L : 20480L;
        size += this.sizeUserZip();
        System.err.println("InstallUninstaller size: " + size / 1024L);
        return size;
    }

    /**
     * Each instance of the seven listed types counts as 1. Each InstallDirCont adds its expected
     * archive file count, each ExpandFile adds its archive size times 2.2 divided by 5000, and
     * each MakeExecutable adds 3. The separate subtotals are not returned; only size is.
     */
    private long estimateChildrenSize() {
        long size = 0L;
        Class[] countedTypes = new Class[]{
                createShortcutClass != null ? createShortcutClass : (createShortcutClass = loadClass("com.zerog.ia.installer.actions.CreateShortcut")),
                customActionClass != null ? customActionClass : (customActionClass = loadClass("com.zerog.ia.installer.actions.CustomAction")),
                editEnvironmentClass != null ? editEnvironmentClass : (editEnvironmentClass = loadClass("com.zerog.ia.installer.actions.EditEnvironment")),
                makeRegEntryClass != null ? makeRegEntryClass : (makeRegEntryClass = loadClass("com.zerog.ia.installer.actions.MakeRegEntry")),
                installDirectoryClass != null ? installDirectoryClass : (installDirectoryClass = loadClass("com.zerog.ia.installer.actions.InstallDirectory")),
                installFileClass != null ? installFileClass : (installFileClass = loadClass("com.zerog.ia.installer.actions.InstallFile")),
                installZipfileClass != null ? installZipfileClass : (installZipfileClass = loadClass("com.zerog.ia.installer.actions.InstallZipfile"))
        };

        for(int index = 0; index < countedTypes.length; ++index) {
            // size is incremented in the update clause, once per element returned.
            for(Enumeration children = this.installer.getChildrenOfType(countedTypes[index]); children.hasMoreElements(); ++size) {
                children.nextElement();
            }
        }

        Class[] archiveTypes = new Class[]{
                installDirContClass != null ? installDirContClass : (installDirContClass = loadClass("com.zerog.ia.installer.actions.InstallDirCont"))
        };
        long archiveFiles = 0L;

        for(int index = 0; index < archiveTypes.length; ++index) {
            Enumeration children = this.installer.getChildrenOfType(archiveTypes[index]);
            while (children.hasMoreElements()) {
                // InstallDirCont children are read through the ExtractZip type to get their
                // expected archive file count.
                long expArchFiles = ((ExtractZip)children.nextElement()).getExpArchFiles();
                archiveFiles += expArchFiles;
                size += expArchFiles;
            }
        }

        Enumeration expandFiles = this.installer.getChildrenOfType(expandFileClass != null ? expandFileClass : (expandFileClass = loadClass("com.zerog.ia.installer.actions.ExpandFile")));
        long expandSize = 0L;

        while (expandFiles.hasMoreElements()) {
            // The long cast truncates: a 100000-byte archive gives 44, a 2000-byte archive gives
            // 0.
            long estimate = (long)(((ExpandFile)expandFiles.nextElement()).getSizeOfArchive() * 2.2 / 5000.0);
            expandSize += estimate;
            size += estimate;
        }

        Enumeration executables = this.installer.getChildrenOfType(makeExecutableClass != null ? makeExecutableClass : (makeExecutableClass = loadClass("com.zerog.ia.installer.actions.MakeExecutable")));
        long executableSize = 0L;

        for(; executables.hasMoreElements(); size += 3L) {
            executables.nextElement();
            executableSize += 3L;
        }

        return size;
    }

    /**
     * Walks up the visual parents until it reaches a GhostDirectory; returns null if there is
     * none.
     */
    private GhostDirectory findGhostDirectory() {
        InstallPiece visualParent;
        for(visualParent = this.getVisualParent(); visualParent != null && !(visualParent instanceof GhostDirectory); visualParent = visualParent.getVisualParent()) {
        }

        return (GhostDirectory)visualParent;
    }

    /**
     * Backslashes are turned into slashes before normalizing, so both separator styles count. On
     * platform 4 a bare drive such as "C:" becomes "C:/", so it counts 1 like a root.
     */
    private int countPathSeparators(String path) {
        path = path.replace('\\', '/');
        path = AppFlags.normalizePath(path);
        if (AppFlags.isTargetPlatform(4) && path.length() == 2 && path.charAt(1) == ':') {
            path = path + "/";
        }

        int count = 0;

        for(int index = 0; index < path.length(); ++index) {
            if (path.charAt(index) == '/') {
                ++count;
            }
        }

        return count;
    }

    /**
     * Throws ClassCastException when the visual parent isn't an Action; scheduleUninstallerPieces
     * catches it.
     */
    private void addActionToVisualParent(Action action) throws ClassCastException {
        ((Action)this.getVisualParent()).insertVisualInstallable(action, this);
        action.addInstallParents(this.getInstallParents());
    }

    /**
     * The name "resource" must match the class path entry built in createLaunchExecutable.
     */
    private InstallDirectory createResourceDirectory() {
        InstallDirectory directory = new InstallDirectory();
        directory.setDestinationName("resource");
        return directory;
    }

    private InstallDirectory createI18nDirectory() {
        InstallDirectory directory = new InstallDirectory();
        directory.setDestinationName("i18nresources");
        return directory;
    }

    /**
     * The English file is always first. The current-locale file is added only when its locale
     * string differs from "en"; it would be named, for example, "custom_fr_FR". Both source
     * streams are fetched even when only English is kept.
     */
    private Vector createLocalizedFiles() {
        ExternalPropertyLoader propertyLoader = this.activeInstaller.getExternalPropertyLoader();
        InstallFile currentLocaleFile = new InstallFile();
        InstallFile englishFile = new InstallFile();
        String currentLocalePath = propertyLoader.getResourcePath(false);
        String englishPath = propertyLoader.getLocaleResourcePath(false, "en", "", "");
        currentLocaleFile.setSourceStream(AppFlags.getResourceStream(currentLocalePath));
        englishFile.setSourceStream(AppFlags.getResourceStream(englishPath));
        currentLocaleFile.setDestinationName("custom_" + propertyLoader.getCurrentLocale().toString());
        englishFile.setDestinationName("custom_" + new Locale("en", "").toString());
        Vector files = new Vector();
        files.addElement(englishFile);
        if (!propertyLoader.getCurrentLocale().toString().equals((new Locale("en", "")).toString())) {
            files.addElement(currentLocaleFile);
        }

        return files;
    }

    /**
     * The resource path is the prefix from AppFlags.getResourcePrefix, a slash and the name given,
     * so the name must match an entry zipTo packed.
     */
    private InstallFile createInstallFile(String resourceName, String destinationName) {
        InstallFile file = new InstallFile();
        String prefix = AppFlags.getResourcePrefix(resourceName);
        resourceName = prefix + "/" + resourceName;
        file.setSourceStream(AppFlags.getResourceStream(resourceName));
        file.setDestinationName(destinationName);
        return file;
    }

    /**
     * Writes DisplayName = product name under the Uninstall key named after the product.
     */
    private MakeRegEntry createDisplayNameEntry() {
        MakeRegEntry entry = new MakeRegEntry();
        String productName = this.getInstaller().getProductName();
        entry.setKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall" + "\\" + productName);
        entry.setValueName("DisplayName");
        entry.setValue(productName);
        return entry;
    }

    /**
     * The value is destinationPath, destinationName and ".exe" concatenated with no separator
     * added between path and name, then wrapped in double quotes.
     */
    private MakeRegEntry createUninstallStringEntry() {
        MakeRegEntry entry = new MakeRegEntry();
        entry.setKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall" + "\\" + this.getInstaller().getProductName());
        entry.setValueName("UninstallString");
        entry.setValue("\"" + this.getDestinationPath() + this.getDestinationName() + ".exe" + "\"");
        return entry;
    }

    /**
     * The launcher runs the uninstaller main class under this action's destination name. Its class
     * path is joined with the running JVM's path separator; with ';' on platform 4 it is
     * "uninstaller.jar;resource;user.zip;resource/jdglue.zip".
     */
    private MakeExecutable createLaunchExecutable() {
        MakeExecutable executable = new MakeExecutable();
        executable.setMainClass("com.zerog.ia.uninstaller.UnInstaller");
        executable.setDestinationName(this.getDestinationName());
        char pathSeparator = System.getProperty("path.separator").charAt(0);
        Vector properties = new Vector();
        properties.addElement(new PropertyData("lax.stderr.redirect", "", "", this.activeInstaller));
        properties.addElement(new PropertyData("lax.stdout.redirect", "", "", this.activeInstaller));
        properties.addElement(new PropertyData("lax.user.dir", ".", "", this.activeInstaller));
        properties.addElement(new PropertyData("lax.nl.valid.vm.list", "JDK JRE MSJ MRJ", "", this.activeInstaller));
        properties.addElement(new PropertyData("lax.nl.message.vm.not.loaded", "Cannot uninstall because there is no longer a Java Virtual Machine on this computer.", "", this.activeInstaller));
        properties.addElement(new PropertyData("lax.main.method", "main", "", this.activeInstaller));
        properties.addElement(new PropertyData("lax.version", "3.0", "", this.activeInstaller));
        properties.addElement(new PropertyData("lax.nl.win32.microsoftvm.min.version", "2750", "", this.activeInstaller));
        properties.addElement(new PropertyData("lax.nl.java.compiler", "off", "", this.activeInstaller));
        properties.addElement(new PropertyData("lax.nl.win32.i386.microsoft.java.compiler", "on", "", this.activeInstaller));
        properties.addElement(new PropertyData("lax.nl.java.option.verify.mode", "none", "'none' if you don't want any bytecode verification. 'remote' to verify only bytecode read from the network. 'all' to verify local and remote bytcodes", this.activeInstaller));
        String resourcePath = "uninstaller.jar" + pathSeparator + "resource";
        String classPath = resourcePath + pathSeparator + "user.zip";
        if (AppFlags.isTargetPlatform(4)) {
            classPath = classPath + pathSeparator + "resource" + "/" + "jdglue.zip";
        }

        properties.addElement(new PropertyData("lax.class.path", classPath, "", this.activeInstaller));
        int index = 0;

        // Properties are handed to setPropertyList one at a time, in the order they were added.
        for(int count = properties.size(); index < count; ++index) {
            executable.setPropertyList((PropertyData)properties.elementAt(index));
        }

        return executable;
    }

    /**
     * Throws if the install log is missing. Unless previous logs are discarded, the earlier entry
     * is read from the destination log before the copy overwrites it, then appended again
     * afterward. The source log is deleted only after a successful copy.
     */
    private void copyLogToDestination() throws Exception {
        String lineSeparator = System.getProperty("line.separator");
        File installLog = this.activeInstaller.getInstallLogFile();
        if (!installLog.exists()) {
            throw new Exception("install log didn't exist");
        } else {
            FileUtil destinationLog = new FileUtil(this.getDestinationPath() + File.separator + "install.log");
            String previousEntry = null;
            if (!this.activeInstaller.discardsPreviousLog()) {
                previousEntry = this.findLogEntry(destinationLog);
            }

            try {
                CopyFile.copy(installLog, destinationLog);
            } catch (IOException exception) {
                throw new Exception("couldn't copy log file to destination");
            }

            if (previousEntry != null) {
                AppFlags.appendToFile(destinationLog, previousEntry + lineSeparator);
            }

            installLog.delete();
        }
    }

    /**
     * Returns the first line containing this class's full name followed by " 2". Returns null when
     * there is no such line, when the path is missing or is a directory, or on an IOException.
     */
    public String findLogEntry(FileUtil logFile) {
        try {
            if (logFile.exists() && !logFile.isDirectory()) {
                BufferedReader reader = new BufferedReader(new FileReader(logFile));
                try {
                    String line;
                    do {
                        line = reader.readLine();
                    } while(null != line && line.indexOf(this.getClass().getName() + " 2") == -1);

                    return line;
                } finally {
                    reader.close();
                }
            } else {
                return null;
            }
        } catch (IOException exception) {
            return null;
        }
    }

    public static boolean canBeDisplayed() {
        return true;
    }

    public boolean getIsDefault() {
        return this.isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * A null or empty name from the superclass falls back to "<No Name Indicated>".
     */
    public String getVisualNameSelf() {
        String visualNameSelf = super.getVisualNameSelf();
        return visualNameSelf != null && !visualNameSelf.equals("") ? visualNameSelf : "<No Name Indicated>";
    }

    /**
     * Only DestinationName is exposed as an externalized property.
     */
    public String[] getExternalizedProperties() {
        return new String[]{"DestinationName"};
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so the catch (Exception)
     * blocks in this class don't catch it.
     */
    public static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exception) {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }

    static {
        // Runs at class initialization, registering this class under the label "Install
        // Uninstaller".
        StepLabels.register(installUninstallerClass != null ? installUninstallerClass : (installUninstallerClass = loadClass("com.zerog.ia.installer.actions.InstallUninstaller")), "Install Uninstaller", null);
    }
}
