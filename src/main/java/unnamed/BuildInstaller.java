/*
 * Turns a loaded Installer project into installers for several platforms, staging files in a temp
 * directory beside the project file and writing results under an "_Installers" folder. getInstance
 * keeps one BuildInstaller per Installer; its constructor prepares the temp dir and initPaths
 * derives every source, staging and output path from the project directory, the home directory and
 * that temp dir. buildSkeleton (directly or through startBackgroundBuild) copies launchers and
 * support files into the staging dirs, and startBuild hands this instance to a BuildThread while
 * marking it as building. buildAll waits for the skeleton thread, regenerates and compiles the
 * script through updateComponentsWithOptions, packs project data with compressFiles, then
 * assembles CD-ROM copies, web self-extracting installers and an HTML page. The static
 * loadProject, compileScript and compileBackupProject read a project file back as a compiled
 * script class, and runBatch drives the same steps from the command line.
 */
package unnamed;

import com.apple.mrj.MRJFileUtils;
import com.apple.mrj.MRJOSType;
import javax.swing.JOptionPane;
import com.zerog.ia.installer.Delete;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.CopyDirectory;
import com.zerog.ia.installer.actions.CopyFile;
import com.zerog.ia.installer.util.ExternalPropertyLoader;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.ia.installer.util.ZipLayer;

import gjc.v6.Main;

import java.awt.Button;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Keeps the whole build layout in public fields. initPaths computes them once, and buildAll
 * recomputes the name-dependent ones before each build because the installer name can change in
 * between. The constructor is private, so getInstance is the only way to obtain an instance.
 */
public class BuildInstaller implements InstallerBuilder
{
    /**
     * Maps each Installer to its builder. This class only adds entries and never removes them, so
     * a cached builder and its temp directory stay reachable for as long as the table holds them.
     */
    public static Hashtable instances = new Hashtable(3);
    /**
     * Path separator used wherever this class joins paths by string concatenation rather than
     * through the two-argument FileUtil constructor.
     */
    public static String separator = AppFlags.fileSeparator;
    /**
     * Counts constructions. Each new instance takes the incremented value as its id, and the id
     * names the temp dir, so the first and second builders for projects in one folder get
     * BuildInstaller1temp and BuildInstaller2temp.
     */
    public static int instanceCount = 0;
    /**
     * The project this builder serves; fixed for the builder's lifetime and also the key under
     * which it is cached in instances.
     */
    public final Installer installer;
    public final int instanceId;
    /**
     * TRUE from startBuild until buildAll finishes or is cancelled. startBuild refuses a second
     * build while it is TRUE. The field is replaced by another Boolean constant, never mutated in
     * place.
     */
    public Boolean building;
    /**
     * TRUE only when the constructor could create the temp dir; FALSE otherwise. buildAll,
     * buildSkeleton, compressFiles and startBackgroundBuild all test it first.
     */
    public Boolean okToBuild;
    /**
     * Starts at 0 and goes up by one for each build that startBuild accepts. In this class it is
     * only logged.
     */
    public Integer buildNumber;
    /**
     * Staging area placed next to the project file by prepareTempDir. It holds InstallerData,
     * MacOS, Solaris, Windows and Other, plus user.zip and scratch files, and close() deletes the
     * whole tree.
     */
    public FileUtil tempDir;
    public FileUtil projectDir;
    /**
     * Output root named <project dir>/<visual name with spaces turned into
     * underscores>_Installers. buildAll wipes it at the start of every build and again when a
     * build is cancelled.
     */
    public FileUtil installersDir;
    /**
     * Staging folder for IAClasses.zip, Installer.zip, lax.jar and the compiled
     * InstallScript.class. These four files are shared by the pure Java zip, the CD-ROM copy and
     * the Windows and Mac builders.
     */
    public FileUtil installerDataDir;
    public FileUtil iaClassesZip;
    public FileUtil installerZip;
    public FileUtil userZip;
    public FileUtil installScriptClass;
    public FileUtil laxJar;
    public FileUtil macDir;
    public FileUtil solarisDir;
    public FileUtil solarisResourceDir;
    public FileUtil windowsDir;
    public FileUtil windowsResourceDir;
    public FileUtil otherDir;
    /**
     * CD-ROM layout under installersDir/CDROMInstallers. It mirrors the staging dirs and is filled
     * by copying them after the staging is complete.
     */
    public FileUtil cdromDir;
    public FileUtil cdromInstallerData;
    public FileUtil cdromMacDir;
    public FileUtil cdromSolarisDir;
    public FileUtil cdromWindowsDir;
    public FileUtil cdromOtherDir;
    /**
     * Names of the with-VM and without-VM subfolders under the Mac and Windows web directories.
     */
    public String vmFolderName;
    public String noVmFolderName;
    /**
     * InstData folder under installersDir. It receives the web self-extracting installers, the
     * applet files and the splash image, while install.htm goes one level up into installersDir.
     */
    public FileUtil webDir;
    public FileUtil macWebDir;
    public FileUtil macVmDir;
    public FileUtil macNoVmDir;
    public FileUtil unixWebDir;
    public FileUtil solarisWebDir;
    public FileUtil unixNoVmDir;
    public FileUtil windowsWebDir;
    public FileUtil windowsVmDir;
    public FileUtil windowsNoVmDir;
    public FileUtil otherWebDir;
    /**
     * Output splash name: "Splash" plus the extension of the user's splash file. It is used for
     * the web copy, the zip entry and preinstaller.properties.
     */
    public String splashName;
    /**
     * Home directory of the running application. Every launcher, script template, support archive
     * and bundled VM source is looked up under it.
     */
    public FileUtil appDir;
    public FileUtil mrjDir;
    public FileUtil macSystemFolder;
    public FileUtil macExtensionsFolder;
    public FileUtil macVmSource;
    public FileUtil webBaseDir;
    public FileUtil webComDir;
    public FileUtil webCab;
    public FileUtil webJar;
    public FileUtil webImagesDir;
    /**
     * Launcher and self-extractor templates, all read from appDir. buildSkeleton and buildAll copy
     * them or combine them into the platform installers.
     */
    public FileUtil windowsEl;
    public FileUtil windowsLauncher;
    public FileUtil iaseExe;
    public FileUtil unixLauncher;
    public FileUtil unixSeaScript;
    public FileUtil unixNoVmScript;
    public FileUtil solarisVm;
    public FileUtil macLauncher;
    public FileUtil macStub;
    public FileUtil macMnlmbSource;
    public FileUtil projectFile;
    /**
     * Base file names that depend on the installer name. buildAll sets them again before each
     * build, so they always match the name in effect when building starts.
     */
    public String binName;
    public String mnlmbName;
    public String solarisBinName;
    public String wrapperName;
    public String exeName;
    public String installZipName;
    public String laxName;
    public String solarisLaxName;
    public String windowsLaxName;
    public String iaClassesName;
    public String installerZipName;
    public String userZipName;
    public String installScriptName;
    public String laxJarName;
    public String resourceDirName;
    /**
     * Staged copies and output targets. Each one joins a staging or web dir with one of the name
     * fields, so renaming the installer means rebuilding these objects as well.
     */
    public FileUtil macMnlmbTarget;
    public FileUtil macBinary;
    public FileUtil installZip;
    public FileUtil solarisBin;
    public FileUtil windowsWrapper;
    /**
     * Windows launcher staged by buildSkeleton from lawin32khs.exe under the current exeName.
     * buildAll renames that file when exeName has changed since it was copied.
     */
    public FileUtil windowsExe;//new EXE path
    public FileUtil macLax;
    public FileUtil solarisLax;
    public FileUtil windowsLax;
    /**
     * Final per-platform web installers. BuildResult reports them, and generateHtml links to them
     * with their relative paths and sizes.
     */
    public FileUtil macVmInstaller;
    public FileUtil solarisVmInstaller;
    public FileUtil windowsVmInstaller;
    public FileUtil macNoVmInstaller;
    public FileUtil unixNoVmInstaller;
    public FileUtil windowsNoVmInstaller;
    public FileUtil otherInstaller;
    /**
     * Destination of the splash copy inside webDir; buildAll sets it again on each build.
     */
    public FileUtil splashFile;

    //public methods of BuildInstaller:
    public static BuildInstaller getInstance(Installer installer)
    {
        // Returns the cached builder when one exists. Otherwise it constructs a builder, stores it
        // and reads it back from the table. An IllegalArgumentException from the constructor is
        // turned into a null return.
        BuildInstaller installMaker = (BuildInstaller)instances.get(installer);
        if(installMaker != null)
            return installMaker;
        else
        {
            try
            {
                instances.put(installer, new BuildInstaller(installer));
            }
            catch(IllegalArgumentException e)
            {
                return null;
            }
            return (BuildInstaller)instances.get(installer);
        }
    }

    /**
     * Runs close() if the collector ever reclaims the instance, so the temp tree does not outlive
     * the builder.
     */
    public void finalize()
    {
        close();
    }

    /**
     * Deletes the temp tree and clears the installer's build-complete flag. The staged skeleton is
     * gone afterwards, so a further build with this instance must run buildSkeleton again first.
     */
    public void close()
    {
        System.err.println("BuildInstaller: Closing instance " + instanceId + " ...");
        cleanupTempDir();
        System.err.println("BuildInstaller: Closed.");
    }

    public boolean isBuilding()
    {
        // Reads the current build flag without locking; the field only ever holds Boolean.TRUE or
        // Boolean.FALSE.
        return building.booleanValue();
    }

    /**
     * Swaps in the shared Boolean constant for the requested state; nothing else changes.
     */
    public void setBuilding(boolean running)
    {
        synchronized(this.building)
        {
            if(running)
                building = Boolean.TRUE;
            else
                building = Boolean.FALSE;
        }
    }

    /**
     * Stays false after a failed temp-dir creation for the life of the instance, because the
     * constructor is the only place that sets it true.
     */
    public boolean isOkToBuild()
    {
        return okToBuild.booleanValue();
    }

    /**
     * Private, because only the temp-dir setup decides whether builds may run.
     */
    private void setOkToBuild(boolean ok)
    {
        synchronized(this.building)
        {
            if(ok)
                okToBuild = Boolean.TRUE;
            else
                okToBuild = Boolean.FALSE;
        }
    }

    /**
     * Returns the number of builds started, 0 before the first one.
     */
    public int getBuildNumber()
    {
        return buildNumber.intValue();
    }

    /**
     * Replaces the Integer with one that is one larger, so 3 becomes 4. startBuild calls this once
     * per accepted build.
     */
    private void incrementBuildNumber()
    {
        synchronized(this.buildNumber)
        {
            buildNumber = new Integer(buildNumber.intValue() + 1);
        }
    }

    //private methods of BuildInstaller:
    private void initPaths()
    {
        // Derives every path field from three roots: the project file's folder, the home directory
        // and tempDir. tempDir must already be set, since all the staging paths below are built
        // from it. The project file is resolved canonically, and the absolute path is used when
        // canonicalisation throws.
        String tmpName;
        try
        {
            tmpName = installer.getProjectFile().getCanonicalPath();
            if(tmpName == null)
                tmpName = installer.getProjectFile().getAbsolutePath();
        }
        catch(IOException ioexception)
        {
            tmpName = installer.getProjectFile().getAbsolutePath();
        }
        FileUtil _installerFile = new FileUtil(tmpName);

        // Kept as its own copy of the resolved project file; updateComponentsWithOptions
        // overwrites this file with the compiled script.
        projectFile = new FileUtil(_installerFile);

        // The home directory is resolved the same way: the canonical path first, the absolute path
        // when that throws.
        try
        {
            tmpName = Installer.getHomeDirectory().getCanonicalPath();
            if(tmpName == null)
                tmpName = Installer.getHomeDirectory().getAbsolutePath();
        }
        catch(IOException ioe)
        {
            tmpName = Installer.getHomeDirectory().getAbsolutePath();
        }
        appDir = new FileUtil(tmpName);

        // mrj2 under the home directory holds the Mac VM material. Its System Folder and
        // Extensions subfolders are located through MacUtil.resolvePath and used by the older Mac
        // VM bundling path in buildAll.
        mrjDir = new FileUtil(appDir.getPath(), "mrj2");
        macSystemFolder = new FileUtil(MacUtil.resolvePath(mrjDir.getPath()), "System Folder");
        macExtensionsFolder = new FileUtil(MacUtil.resolvePath(mrjDir.getPath()), "Extensions");

        // A preference may name the Mac VM installer. Otherwise mrj2/mrjinstaller is used, and
        // buildAll falls back to the System Folder and Extensions files when that file is missing.
        tmpName = Preferences.getInstance().getStringProperty("designer.macos.bundled.vm.source", null);
        if(tmpName == null)
            tmpName = new FileUtil(MacUtil.resolvePath(mrjDir.getPath()), "mrjinstaller").getAbsolutePath();
        macVmSource = new FileUtil(tmpName);

        // The Solaris VM archive comes from a preference or defaults to home/jre118.tar.Z. A
        // missing archive is only reported here; the path is still handed to the Solaris builder
        // later.
        tmpName = Preferences.getInstance().getStringProperty("designer.solaris.bundled.vm.source", null);
        if(tmpName == null)
            tmpName = new FileUtil(appDir.getPath(), "jre118.tar.Z").getAbsolutePath();
        solarisVm = new FileUtil(tmpName);
        if(!solarisVm.exists())
            System.err.println("Solaris VM not found at: " + solarisVm.getAbsolutePath() + "!!");

        // Launchers and shell templates under the home directory. The .exe and .bin templates feed
        // buildSkeleton and buildAll, and the .sh templates are joined into the Unix
        // self-extractor scripts.
        windowsEl = new FileUtil(appDir.getPath(), "lawin32el.exe");
        windowsLauncher = new FileUtil(appDir.getPath(), "lawin32khs.exe");
        iaseExe = new FileUtil(appDir.getPath(), "iase.exe");
        unixLauncher = new FileUtil(appDir.getPath(), "launixgc.sh");
        unixSeaScript = new FileUtil(appDir.getPath(), "sse.sh");
        unixNoVmScript= new FileUtil(appDir.getPath(), "use.sh");
        macLauncher = new FileUtil(appDir.getPath(), "lamacmb.bin");
        macStub = new FileUtil(appDir.getPath(), "mse.bin");

        // mnlmb.bin is copied into the MacOS staging dir by buildSkeleton. buildAll's cleaning
        // pass keeps it because of its .bin suffix, and the Mac builders flag it specially.
        mnlmbName = "mnlmb.bin";
        macMnlmbSource = new FileUtil(appDir.getPath(), mnlmbName);

        // Applet assets under home/web. buildAll copies them into webDir when the applet feature
        // flag is enabled.
        webBaseDir = new FileUtil(appDir.getPath(), "web");
        webComDir = new FileUtil(webBaseDir.getPath(), "com");
        webCab = new FileUtil(webBaseDir.getPath(), "WebInst.cab");
        webJar = new FileUtil(webBaseDir.getPath(), "WebInst.jar");
        webImagesDir = new FileUtil(webBaseDir.getPath(), "images");

        projectDir = new FileUtil(_installerFile.getParent());
        // The installers folder sits beside the project file, and its name swaps spaces for
        // underscores, so "My App" gives My_App_Installers.
        installersDir = new FileUtil(projectDir.getPath(), installer.getVisualName().replace(' ', '_') + "_Installers");

        // On Unix, mode 755 is registered with UnixPermissions for the installers dir and for a
        // "<name>locales" path beside the project. buildAll calls UnixPermissions.apply(false)
        // after a successful build.
        if(AppFlags.isUnix)
        {
            UnixPermissions.getInstance().setMode(installersDir.getPath(), "755", true, false);//0755
            UnixPermissions.getInstance().setMode(projectDir.getPath() + "/" + installer.getVisualName().replace(' ', '_') + "locales", "755", true, false);
        }

        // Fixed names shared by the staging paths below and by the pure Java zip contents.
        resourceDirName = "resource";
        iaClassesName = "IAClasses.zip";
        installerZipName = "Installer.zip";
        userZipName = "user.zip";
        installScriptName = "InstallScript.class";
        laxJarName = "lax.jar";

        // Staging layout under tempDir. The one exception is user.zip, which compressFiles writes
        // at tempDir level beside its manifest rather than inside InstallerData.
        installerDataDir = new FileUtil(tempDir.getPath(), "InstallerData");
        iaClassesZip = new FileUtil(installerDataDir.getPath(), iaClassesName);
        installerZip = new FileUtil(installerDataDir.getPath(), installerZipName);
        userZip = new FileUtil(tempDir.getPath(), userZipName);
        installScriptClass = new FileUtil(installerDataDir.getPath(), installScriptName);
        laxJar = new FileUtil(installerDataDir.getPath(), laxJarName);

        // One staging folder per platform. Solaris and Windows each get a resource subfolder for
        // uninstallers and support files copied by buildSkeleton.
        macDir = new FileUtil(tempDir.getPath(), "MacOS");
        solarisDir = new FileUtil(tempDir.getPath(), "Solaris");
        solarisResourceDir = new FileUtil(solarisDir.getPath(), resourceDirName);
        windowsDir = new FileUtil(tempDir.getPath(), "Windows");
        windowsResourceDir = new FileUtil(windowsDir.getPath(), resourceDirName);
        otherDir = new FileUtil(tempDir.getPath(), "Other");

        // CD-ROM mirrors use the same subfolder names as the staging dirs, so buildAll fills them
        // with whole-directory copies.
        cdromDir = new FileUtil(installersDir.getPath(), "CDROMInstallers");
        cdromInstallerData = new FileUtil(cdromDir.getPath(), "InstallerData");
        cdromMacDir = new FileUtil(cdromDir.getPath(), "MacOS");
        cdromSolarisDir = new FileUtil(cdromDir.getPath(), "Solaris");
        cdromWindowsDir = new FileUtil(cdromDir.getPath(), "Windows");
        cdromOtherDir = new FileUtil(cdromDir.getPath(), "Other");

        vmFolderName = "VM";
        noVmFolderName = "NoVM";

        // Web layout: InstData/MacOS/{VM,NoVM}, InstData/Unix/{Solaris,Others},
        // InstData/Windows/{VM,NoVM} and InstData/Other.
        webDir = new FileUtil(installersDir.getPath(), "InstData");
        macWebDir = new FileUtil(webDir.getPath(), "MacOS");
        macVmDir = new FileUtil(macWebDir.getPath(), vmFolderName);
        macNoVmDir = new FileUtil(macWebDir.getPath(), noVmFolderName);
        unixWebDir = new FileUtil(webDir.getPath(), "Unix");
        solarisWebDir = new FileUtil(unixWebDir.getPath(), "Solaris");
        unixNoVmDir = new FileUtil(unixWebDir.getPath(), "Others");
        windowsWebDir = new FileUtil(webDir.getPath(), "Windows");
        windowsVmDir = new FileUtil(windowsWebDir.getPath(), vmFolderName);
        windowsNoVmDir = new FileUtil(windowsWebDir.getPath(), noVmFolderName);
        otherWebDir = new FileUtil(webDir.getPath(), "Other");

        // Target of buildSkeleton's mnlmb.bin copy inside the MacOS staging dir.
        macMnlmbTarget = new FileUtil(macDir.getPath(), mnlmbName);

        // The extension is taken after the last dot, so "logo.gif" gives Splash.gif, "a.b.png"
        // gives Splash.png and a name without a dot gives plain Splash.
        int i = installer.getUserSplashName().lastIndexOf(".");
        if(i != -1)
            splashName = "Splash" + installer.getUserSplashName().substring(i);
        else
            splashName = "Splash";
        splashFile = new FileUtil(webDir.getPath(), splashName);

        //set the names
        binName = installer.getInstallerName() + ".bin";
        // The wrapper name is fixed, while the .exe, .bin and .lax names follow the installer
        // name, e.g. "Setup" gives Setup.exe, Setup.bin and Setup.lax.
        wrapperName = "wrapper.exe";
        exeName = installer.getInstallerName() + ".exe";
        installZipName = "install.zip";
        // When name munging is on, the Solaris .bin and .lax names are passed through
        // NameUtil.toJavaName before the suffix is added. The Unix no-VM installer reuses
        // solarisBinName as well.
        if(installer.getMungeNamesSolaris())
            solarisBinName = NameUtil.toJavaName(installer.getInstallerName()) + ".bin";
        else
            solarisBinName = installer.getInstallerName() + ".bin";
        laxName = installer.getInstallerName() + ".lax";
        windowsLaxName = installer.getInstallerName() + ".lax";
        if(installer.getMungeNamesSolaris())
            solarisLaxName = NameUtil.toJavaName(installer.getInstallerName()) + ".lax";
        else
            solarisLaxName = installer.getInstallerName() + ".lax";

        //set the paths
        solarisBin = new FileUtil(solarisDir.getPath(), solarisBinName);
        // Staging files named after the installer; buildAll recomputes this same set before each
        // build.
        windowsWrapper = new FileUtil(windowsResourceDir.getPath(), wrapperName);
        windowsExe = new FileUtil(windowsDir.getPath(), exeName);
        macLax = new FileUtil(macDir.getPath(), laxName);
        solarisLax = new FileUtil(solarisDir.getPath(), solarisLaxName);
        windowsLax = new FileUtil(windowsDir.getPath(), windowsLaxName);
        macBinary = new FileUtil(macDir.getPath(), binName);
        installZip = new FileUtil(otherDir.getPath(), installZipName);

        // Web installer targets: Mac gets .bin, Solaris and the other Unix variant get
        // solarisBinName, Windows gets .exe and pure Java gets install.zip.
        macVmInstaller = new FileUtil(macVmDir.getPath(), binName);
        solarisVmInstaller = new FileUtil(solarisWebDir.getPath(), solarisBinName);
        windowsVmInstaller = new FileUtil(windowsVmDir.getPath(), exeName);
        macNoVmInstaller = new FileUtil(macNoVmDir.getPath(), binName);
        unixNoVmInstaller = new FileUtil(unixNoVmDir.getPath(), solarisBinName);
        windowsNoVmInstaller = new FileUtil(windowsNoVmDir.getPath(), exeName);
        otherInstaller = new FileUtil(otherWebDir.getPath(), installZipName);
    }

    private boolean prepareTempDir(int instanceId)
    {
        // Resolves the project file as initPaths does, then places the temp dir beside it as
        // BuildInstaller<id>temp, e.g. id 2 gives BuildInstaller2temp.
        String tmpName;
        try
        {
            tmpName = installer.getProjectFile().getCanonicalPath();
            if(tmpName == null)
                tmpName = installer.getProjectFile().getAbsolutePath();
        }
        catch(IOException ioexception)
        {
            tmpName = installer.getProjectFile().getAbsolutePath();
        }
        FileUtil _installerFile = new FileUtil(tmpName);
        tempDir = new FileUtil(_installerFile.getParent(), "BuildInstaller" + instanceId + "temp");
        // A leftover dir with the same name, from an earlier session, is deleted before a fresh
        // one is made.
        if(tempDir.exists())
        {
            boolean tempDirDeletedOK = true;
            try
            { Delete.delete(tempDir); }
            catch(Exception exception)
            { tempDirDeletedOK = false; }
            // If the old dir cannot be deleted, "2" is appended to the path until no such file
            // exists: BuildInstaller1temp becomes BuildInstaller1temp2, then
            // BuildInstaller1temp22.
            if(!tempDirDeletedOK)
            {
                System.err.println("BuildInstaller: couldn't delete old temp dir, making a unique one.");
                int suffix = 2;
                while(tempDir.exists())
                    tempDir = new FileUtil(tempDir.getPath() + suffix);

            }
        }
        // mkdirs returns false when the folder cannot be made. In that case builds are refused and
        // a warning dialog is shown, but the constructor still runs initPaths, so every path field
        // gets set anyway.
        boolean tempDirCreated = tempDir.mkdirs();
        if(!tempDirCreated)
        {
            System.err.println("BuildInstaller: Couldn't create temp dir.");
            String message[] = {
                "InstallAnywhere could not create some necessary files.", "\n",
                "Please make sure that your project file is not on a read",
                "only disk (like a CD-ROM) and that it is in a location on",
                "disk that you have permissions to write. You will not be",
                "able to build installers until you reload your project file",
                "from an appropriate location."
            };

            // With okToBuild false, every build entry point returns early.
            setOkToBuild(false);
            JOptionPane.showMessageDialog(null, message, null, JOptionPane.WARNING_MESSAGE);

            return false;
        } else
        {
            // On Windows, when AppFlags allows it, attrib +h marks the temp folder hidden. An exec
            // failure is only printed, and the folder is used either way.
            if(AppFlags.isWindows && AppFlags.canHideFiles)
            {
                try
                {
                    Runtime.getRuntime().exec("attrib +h \"" + tempDir.getPath() + "\"");
                }
                catch(IOException ioe)
                {
                    ioe.printStackTrace();
                }
            }
            return true;
        }
    }

    private void cleanupTempDir()
    {
        // Removes the temp tree, then marks the build incomplete, because the staged files a
        // finished build depended on no longer exist.
        deleteDirectory(tempDir);
        installer.setBuildComplete(false);
    }

    private boolean deleteDirectory(FileUtil directory)
    {
        // Returns true when there is nothing to delete or the delete succeeded. It returns false
        // when the path is a plain file or Delete.delete throws; buildAll only logs a false
        // result.
        if(!directory.exists())
            return true;
        if(!directory.isDirectory())
        {
            System.err.println("BuildInstaller: deleteDir(): " + directory.getPath() + " is not a directory");
            return false;
        }
        try
        {
            Delete.delete(directory);
            return true;
        }
        catch(Exception exception)
        {
            System.err.println("BuildInstaller: deleteDir(): Couldn't delete " + directory.getPath());
        }
        return false;
    }

    public void updateComponents(Frame frame, boolean showProgressWindow)
    {
        // Same as updateComponentsWithOptions but never pauses before compiling.
        updateComponentsWithOptions(frame, showProgressWindow, false);
    }

    /**
     * Writes the install script, backs it up, and compiles it into the project file.
     */
    public void updateComponentsWithOptions(Frame frame, boolean showProgressWindow, boolean pauseForMe)
    {
        System.err.println("BuildInstaller: Updating Components");
        // Writes InstallScript.java beside the project file, copies that source to <project name
        // minus .iap>Backup.iap, compiles it into tempDir and renames the resulting
        // InstallScript.class over the .iap file. As a result, the saved project file holds
        // compiled bytes.
        installer.updatePiece();
        ProgressWindow progressWindow = null;
        // Shadows the field with the same value for the rest of the method.
        FileUtil projectFile = this.projectFile;
        FileUtil scriptFile = new FileUtil(projectFile.getParent() + separator + "InstallScript.java");

        // Any leftover source from an earlier run is removed first, so it is never compiled as
        // though it were the current script.
        scriptFile.delete();       //delete any old script file

        ProgressThread progressThread = null;
        if(showProgressWindow)
        {
            // ProgressThread receives the still-null progressWindow together with the frame. It
            // starts before the script is written and is shut down at the end through
            // setRunning(false) and close().
            progressThread = new ProgressThread(frame, progressWindow);
            int oldPriority = Thread.currentThread().getPriority();
            // One above the caller's priority, capped at Thread.MAX_PRIORITY.
            progressThread.setPriority(oldPriority < Thread.MAX_PRIORITY ? oldPriority + 1 : oldPriority);
            progressThread.start();
        }
        try
        {
            ScriptWriter.writeScript(scriptFile, installer);
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        System.out.println("ScriptWriter has finished");
        // Asks the VM to reclaim memory used while the script was being written, before the
        // compiler starts.
        System.gc();
        // Build-pause mode shows a modal message with the script path, so the generated source can
        // be inspected before it is compiled. buildAll passes the Preferences build-pause setting
        // here.
        if(pauseForMe)
        {
            Frame msgWindow = new Frame();
            msgWindow.addNotify();
            BaseDialog.prepareFrame(msgWindow);
            new MessageDialog(msgWindow, "Build paused. Click OK to continue building.\nThe script is located at:\n\n" + scriptFile.getAbsolutePath()).setVisible(true);
        }
        // The status is left alone once the progress thread reports "Cancelling Build", so that
        // text is not overwritten; compiling still continues.
        if(showProgressWindow && !progressThread.getStatus().equals("Cancelling Build"))
            progressThread.setStatus("Compiling Project");
        try
        {
            // The backup name drops the last four characters of the project name, so MyApp.iap
            // gives MyAppBackup.iap. It receives the Java source, which is the kind of file
            // compileBackupProject can recompile.
            FileUtil backupFile = new FileUtil(projectFile.getParent() + separator + projectFile.getName().substring(0, projectFile.getName().length() - 4) + "Backup.iap");
            backupFile.delete();
            InputStream is = new BufferedInputStream(new FileInputStream(scriptFile));
            OutputStream os = new BufferedOutputStream(new FileOutputStream(backupFile));
            // Copies the source into the backup chunk by chunk, flushing after every write. Any
            // failure is printed and does not stop the compile.
            byte buffer[] = new byte[0x186a0];
            for(int amountRead = is.read(buffer); amountRead != -1; amountRead = is.read(buffer))
            {
                os.write(buffer, 0, amountRead);
                os.flush();
            }
            is.close();
            os.close();
        }
        catch(Exception exception)
        {
            System.err.println("BuildInstaller: Backing up failed.");
            exception.printStackTrace();
        }
        // Compiles without a frame or progress window. compileScript itself stops a BuildThread,
        // or exits the VM, when compilation fails.
        BuildInstaller.compileScript(null, scriptFile, tempDir, false);
        scriptFile.delete();
        // The class path swaps the trailing "java" for "class", so InstallScript.java becomes
        // InstallScript.class in the same folder.
        FileUtil scriptClassFile = new FileUtil(scriptFile.getPath().substring(0, scriptFile.getPath().length() - 4) + "class");
        // The old .iap is deleted, then the compiled class takes its name. This is the form that
        // loadProject later copies back to InstallScript.class.
        if(projectFile.exists())
            projectFile.delete();
        scriptClassFile.renameTo(projectFile);

        // Saves the external property files, then resets the loader and refreshes its dynamic and
        // static sets. compressFiles later reads the lists of files to pack from this loader.
        installer.saveAllExternalProperties();
        installer.getExternalPropertyLoader().reset();
        installer.getExternalPropertyLoader().refreshDynamic();
        installer.getExternalPropertyLoader().refreshStatic();

        // Marks the project as matching the compiled script just written over the project file.
        installer.setScriptChanged(false);
        if(showProgressWindow)
        {
            progressThread.setRunning(false);
            progressThread.close();
        }
    }


    //public methods of BuildInstaller:
    public Thread startBackgroundBuild()
    {
        // Runs buildSkeleton on a new minimum-priority thread and registers it as the installer's
        // skeleton thread. buildAll joins that thread before reading the staging dirs, which lets
        // skeleton copying overlap other work. Returns null without starting anything when
        // okToBuild is false.
        System.err.println("BuildInstaller: Background Build Started");
        if(!isOkToBuild())
        {
            System.err.println("BuildInstaller: it's not OK to build.");
            return null;
        }
        Thread backgroundThread = new Thread()
        {
            public void run()
            {
                // The lowest priority, so skeleton copying yields to the UI.
                setPriority(Thread.MIN_PRIORITY);
                buildSkeleton();
            }
        };
        installer.setSkeletonThread(backgroundThread);
        // Starts the thread through the installer's getter, which returns the thread registered
        // just above.
        installer.getSkeletonThread().start();
        return backgroundThread;
    }

    public Thread startBuild(Frame frame, BuildResult buildInfo, boolean showProgress)
    {
        // Rejects a call while a build is running. Otherwise it marks the builder as building,
        // bumps the build number and starts a BuildThread that is handed this builder and an
        // optional "Building" window. The building flag is cleared later by buildAll, not here.
        System.out.println("STARTING BUILDING ALL");
        if(isBuilding())
        {
            System.err.println("BuildInstaller: already building.");
            return null;
        }
        setBuilding(true);
        incrementBuildNumber();
        System.err.println("BuildInstaller: Build Number " + getBuildNumber());
        ProgressWindow progressWindow;
        // A window is created only when a frame is given and progress is requested; runBatch
        // passes neither, so batch builds run without one.
        if(frame != null && showProgress)
            progressWindow = new ProgressWindow(frame, "Building", true);
        else
            progressWindow = null;
        BuildThread buildThread = new BuildThread(buildInfo, frame, this, progressWindow);
        buildThread.setProgressWindow(progressWindow);
        if(showProgress)
            progressWindow.setBuildThread(buildThread);
        if(showProgress)
        {
            // With a progress window, the build thread runs one priority level below the caller,
            // but never below Thread.MIN_PRIORITY, so the calling thread outranks it.
            int prio = Thread.currentThread().getPriority();
            buildThread.setPriority(prio > Thread.MIN_PRIORITY ? prio - 1 : prio);
        }
        buildThread.start();
        if(showProgress)
        {
            // The window's status and visibility are set after the thread starts, so the build is
            // already under way when the window appears.
            progressWindow.setStatus("Preparing to Build");
            progressWindow.setVisible(true);
        }
        // The caller gets the thread so it can join it, as runBatch does.
        return buildThread;
    }

    public void buildAll(Frame frame, BuildResult result, ProgressWindow progressWindow, BuildThread buildThread)
    {
        // buildSuccess starts true and is cleared by a failed InstallScript copy, a failed Solaris
        // VM installer and the error handlers at the end. errorMessage and suggestion feed the
        // failure dialog.
        boolean buildSuccess = true;
        String errorMessage = "Unknown.";
        String suggestion = "Contact technical support.";

        ProgressWindow progress = progressWindow;
        boolean showProgress = progress != null;
        if(!isOkToBuild())      //check if it's OK to build
        {
            System.err.println("BuildInstaller: it's not OK to build.");
            return;
        }

        //compute some values
        int dotIndex = installer.getUserSplashName().lastIndexOf(".");
        if(dotIndex != -1)
            splashName = "Splash" + installer.getUserSplashName().substring(dotIndex);
        else
            splashName = "Splash";
        splashFile = new FileUtil(webDir.getPath(), splashName);
        binName = installer.getInstallerName() + ".bin";
        wrapperName = "wrapper.exe";
        exeName = installer.getInstallerName() + ".exe";
        installZipName = "install.zip";
        if(installer.getMungeNamesSolaris())
            solarisBinName = NameUtil.toJavaName(installer.getInstallerName()) + ".bin";
        else
            solarisBinName = installer.getInstallerName() + ".bin";
        laxName = installer.getInstallerName() + ".lax";
        windowsLaxName = installer.getInstallerName() + ".lax";
        if(installer.getMungeNamesSolaris())
            solarisLaxName = NameUtil.toJavaName(installer.getInstallerName()) + ".lax";
        else
            solarisLaxName = installer.getInstallerName() + ".lax";
        // windowsExe still holds the path built from the previous name. The staged launcher is
        // renamed to the current exeName before the field is rebuilt, e.g. Old.exe becomes New.exe
        // inside the Windows staging dir.
        if(windowsExe.exists())
        {
            FileUtil exeNewName = new FileUtil(windowsExe.getParent(), exeName);
            if(!windowsExe.renameTo(exeNewName))
                System.err.println("Failed to rename " + windowsExe.getPath() + " to " + exeNewName.getPath());
        } else
        {
            System.err.println("lWindowsNewEXE doesn't exist. path = " + windowsExe.getPath());
        }
        // Rebuilds every name-dependent staging and output path from the names just computed.
        macBinary = new FileUtil(macDir.getPath(), binName);
        windowsWrapper = new FileUtil(windowsResourceDir.getPath(), wrapperName);
        windowsExe = new FileUtil(windowsDir.getPath(), exeName);
        solarisBin = new FileUtil(solarisDir.getPath(), solarisBinName);
        installZip = new FileUtil(otherDir.getPath(), installZipName);
        macLax = new FileUtil(macDir.getPath(), laxName);
        windowsLax = new FileUtil(windowsDir.getPath(), windowsLaxName);
        solarisLax = new FileUtil(solarisDir.getPath(), solarisLaxName);
        macVmInstaller = new FileUtil(macVmDir.getPath(), binName);
        windowsVmInstaller = new FileUtil(windowsVmDir.getPath(), exeName);
        solarisVmInstaller = new FileUtil(solarisWebDir.getPath(), solarisBinName);
        macNoVmInstaller = new FileUtil(macNoVmDir.getPath(), binName);
        windowsNoVmInstaller = new FileUtil(windowsNoVmDir.getPath(), exeName);
        unixNoVmInstaller = new FileUtil(unixNoVmDir.getPath(), solarisBinName);
        otherInstaller = new FileUtil(otherWebDir.getPath(), installZipName);
        // Previous installers are removed first. If that fails it is only logged, and the new
        // build writes over whatever is left.
        if(!deleteDirectory(installersDir))
            System.err.println("BuildInstaller: buildAllImpl(): Couldn't delete old installers.");
        // BuildResult receives the output locations before any work starts, so the caller has them
        // whether or not the build succeeds.
        result.setInstallersDir(installersDir);
        result.setMacVmInstaller(macVmInstaller);
        result.setSolarisVmInstaller(solarisVmInstaller);
        result.setWindowsVmInstaller(windowsVmInstaller);
        result.setMacNoVmInstaller(macNoVmInstaller);
        result.setUnixNoVmInstaller(unixNoVmInstaller);
        result.setWindowsNoVmInstaller(windowsNoVmInstaller);
        result.setOtherInstaller(otherInstaller);
        try
        {
            // Everything below runs under handlers for OutOfMemoryError, ThreadDeath from a
            // cancelled build, and any other Throwable.
            if(showProgress)
                progress.setStatus("Building");
            try
            {
                // join(0) waits without a time limit, so a running skeleton copy finishes before
                // anything reads the staging dirs.
                if(installer.getSkeletonThread() != null)
                {
                    if(showProgress)
                        progress.setStatus("Building Structure");
                    installer.getSkeletonThread().join(0L);
                }
            }
            catch(InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
            // Cancellation point: when the build thread has a pending stop request, stop() is
            // called on it, and a ThreadDeath reaching the handler below deletes the installers
            // dir. The same check repeats between the later steps.
            if(buildThread.stopRequested)
                buildThread.stop();
            // critical is set across script generation, the InstallScript copy and compression,
            // and cleared once those steps are done; how it is used is up to BuildThread.
            buildThread.critical = true;
            if(showProgress)
                progress.setStatus("Generating Script");
            updateComponentsWithOptions(frame, false, Preferences.getInstance().getBuildPause());
            if(buildThread.stopRequested)
                buildThread.stop();
            try
            {
                // Copies the freshly compiled project file into InstallerData/InstallScript.class.
                // The buffer is sized to the file length and filled with one read. A failure marks
                // the build as failed but later steps still run.
                InputStream tIn = new BufferedInputStream(new FileInputStream(projectFile));
                OutputStream tOut = new BufferedOutputStream(new FileOutputStream(new FileUtil(installerDataDir.getPath(), installScriptName)));
                byte inBuff[] = new byte[(int)projectFile.length()];
                tIn.read(inBuff);
                tOut.write(inBuff);
                tOut.flush();
                tIn.close();
                tOut.close();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                buildSuccess = false;
                errorMessage = exception.getMessage() + " (" + exception.getClass().getName() + ")";
            }
            if(buildThread.stopRequested)
                buildThread.stop();
            System.gc();
            if(showProgress)
                progress.setStatus("Compressing Files");
            // The tracker is cleared before compression. If anything during compression marks it,
            // the script is regenerated and copied again just below.
            RebuildTracker.reset();
            // Writes InstallerData/Installer.zip; a false return asks the build thread to stop.
            if(!compressFiles(null, installerZip.getPath()))
                buildThread.stop();
            if(RebuildTracker.needsRebuild())
            {
                updateComponentsWithOptions(frame, false, Preferences.getInstance().getBuildPause());
                if(buildThread.stopRequested)
                    buildThread.stop();
                try
                {
                    InputStream tIn = new BufferedInputStream(new FileInputStream(projectFile));
                    OutputStream tOut = new BufferedOutputStream(new FileOutputStream(new FileUtil(installerDataDir.getPath(), installScriptName)));
                    byte inBuff[] = new byte[(int)projectFile.length()];
                    tIn.read(inBuff);
                    tOut.write(inBuff);
                    tOut.flush();
                    tIn.close();
                    tOut.close();
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                    buildSuccess = false;
                    errorMessage = exception.getMessage() + " (" + exception.getClass().getName() + ")";
                }
            }
            buildThread.critical = false;
            if(buildThread.stopRequested)
                buildThread.stop();
            System.gc();
            if(showProgress)
                progress.setStatus("Cleaning");
            // The cleaning pass deletes everything in the MacOS, Windows and Solaris staging dirs
            // except names ending in the resource dir name, .dll, .bin or .exe. For example,
            // Setup.lax is deleted while resource and Setup.exe stay. The .lax files are written
            // again later by the Windows and Mac steps.
            FilenameFilter cleanFilter = 
            new FilenameFilter()
            {

                public boolean accept(File dir, String name)
                {
                    return !name.endsWith(getResourceDirName()) && !name.endsWith(".dll") && !name.endsWith(".bin") && !name.endsWith(".exe");
                }
            };
            String fileList[];
            fileList = macDir.list(cleanFilter);
            // On Mac OS the listing is sorted first, which only changes the order in which entries
            // are deleted.
            if(AppFlags.isMacOS)
                fileList = MacUtil.sort(fileList);
            for(int i = 0; i < fileList.length; i++)
            {
                FileUtil trash = new FileUtil(macDir.getPath() + separator + fileList[i]);
                trash.delete();
            }

            fileList = windowsDir.list(cleanFilter);
            if(AppFlags.isMacOS)
                fileList = MacUtil.sort(fileList);
            for(int i = 0; i < fileList.length; i++)
            {
                FileUtil trash = new FileUtil(windowsDir.getPath() + separator + fileList[i]);
                trash.delete();
            }

            fileList = solarisDir.list(cleanFilter);
            if(AppFlags.isMacOS)
                fileList = MacUtil.sort(fileList);
            for(int i = 0; i < fileList.length; i++)
            {
                FileUtil trash = new FileUtil(solarisDir.getPath() + separator + fileList[i]);
                trash.delete();
            }
            if(showProgress)
                progress.setStatus("Generating Wrappers");
            // For either Mac variant, the Mac launcher is copied to <name>.bin and its MacBinary
            // name is set to the installer name. Failures are printed and the build continues.
            if(installer.getWantMacOS() || installer.getWantMacOSNoVM())
            {
                try
                {
                    CopyFile.copy(macLauncher, macBinary);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                try
                {
                    MacBinaryUtil.setMacName(macBinary, installer.getInstallerName());
                }
                catch(IOException ioe)
                {
                    System.err.println("BuildInstaller: Couldn't rename Mac OS MacBinaried name.");
                }
            }
            if(buildThread.stopRequested)
                buildThread.stop();
            // install.zip is built when a pure Java installer is wanted, or when a Unix web
            // installer needs it, since both Unix self-extractor builders take installZip as their
            // payload.
            boolean wantPureJava = installer.getWantPureJava();
            boolean wantSolaris = installer.getWantSolaris();
            boolean wantUnixNoVM = installer.getWantUnixNoVM();
            boolean wantWeb = installer.getWantWeb();
            boolean wantUnixWeb = (wantSolaris || wantUnixNoVM) && wantWeb;
            if(wantPureJava || wantUnixWeb)
            {
                if(wantPureJava)
                {
                    if(showProgress)
                        progress.setStatus("Building Pure Java Installer");
                } else
                if(wantUnixWeb && showProgress)
                    progress.setStatus("Preparing UNIX Installer(s)");
                // mkdirs returns false when the dir already exists, so the loop stops as soon as
                // it is found; otherwise it retries every 300 ms.
                while(!otherDir.mkdirs())
                    try
                    {
                        if(!otherDir.exists())
                            Thread.sleep(300L);
                        else
                            break;
                    }
                    catch(InterruptedException ie) { }
                // install.zip receives IAClasses.zip, Installer.zip, the home copy of lax.jar and
                // InstallScript.class. The class is added relative to its own folder, and
                // cancellation is checked between additions.
                ZipEngine tZip = new ZipEngine(installZip.getAbsolutePath());
                if(buildThread.stopRequested)
                    buildThread.stop();
                tZip.addFile(iaClassesZip.getPath());
                if(buildThread.stopRequested)
                    buildThread.stop();
                tZip.addFile(installerZip.getPath());
                if(buildThread.stopRequested)
                    buildThread.stop();
                tZip.addFile(appDir.getPath() + separator + "lax.jar");
                if(buildThread.stopRequested)
                    buildThread.stop();
                try
                {
                    tZip.addRelativeFile(installScriptClass.getParent(), installScriptClass.getPath());
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                if(buildThread.stopRequested)
                    buildThread.stop();
                try
                {
                    tZip.finish();
                }
                catch(IOException ioexception)
                {
                    ioexception.printStackTrace();
                }
            } else
            {
                // When neither a pure Java nor a Unix web installer is wanted, the Other staging
                // dir is removed instead.
                otherDir.delete();
            }
            // The CD-ROM tree is built when the project asks for it or a preference forces it.
            // InstallerData is copied only if Solaris, Windows or Mac (with VM) output is wanted.
            if(installer.getWantCdRom() || Preferences.getInstance().getBuildCDAnyway())
            {
                if(showProgress)
                    progress.setStatus("Generating CD-ROM");
                while(!cdromDir.mkdirs())
                    try
                    {
                        if(!cdromDir.exists())
                            Thread.sleep(300L);
                        else
                            break;
                    }
                    catch(InterruptedException ie) { }
                try
                {
                    if(installer.getWantSolaris() || installer.getWantWindows() || installer.getWantMacOS())
                        CopyDirectory.copy(installerDataDir, cdromInstallerData);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                if(buildThread.stopRequested)
                    buildThread.stop();
                try
                {
                    // Each platform's CD-ROM folder is deleted and then recopied from its staging
                    // dir, so files left by older builds do not linger.
                    if(installer.getWantSolaris())
                    {
                        if(showProgress)
                            progress.setStatus("Generating Solaris CD-ROM");
                        if(cdromSolarisDir.exists())
                        {
                            try
                            {
                                Delete.delete(cdromSolarisDir.getPath());
                            }
                            catch(Exception e)
                            {
                                System.err.println("BuildInstaller: Couldn't delete Solaris CDROM directory.");
                            }
                        }
                        CopyDirectory.copy(solarisDir, cdromSolarisDir);
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                if(buildThread.stopRequested)
                    buildThread.stop();
                try
                {
                    if(installer.getWantWindows())
                    {
                        if(showProgress)
                            progress.setStatus("Generating Windows CD-ROM");
                        if(cdromWindowsDir.exists())
                        {
                            try
                            {
                                Delete.delete(cdromWindowsDir.getPath());
                            }
                            catch(Exception e)
                            {
                                System.err.println("BuildInstaller: Couldn't delete Windows CDROM directory.");
                            }
                        }
                        while(!cdromWindowsDir.mkdirs())
                            try
                            {
                                if(!cdromWindowsDir.exists())
                                    Thread.sleep(300L);
                                else
                                    break;
                            }
                            catch(InterruptedException ie) { }
                        CopyDirectory.copy(windowsDir, cdromWindowsDir);
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                try
                {
                    if(installer.getWantMacOS())
                    {
                        if(showProgress)
                            progress.setStatus("Generating Mac OS CD-ROM");
                        if(cdromMacDir.exists())
                        {
                            try
                            {
                                Delete.delete(cdromMacDir.getPath());
                            }
                            catch(Exception e)
                            {
                                System.err.println("BuildInstaller: Couldn't delete Mac OS CDROM directory.");
                            }
                        }
                        while(!cdromMacDir.mkdirs())
                            try
                            {
                                if(!cdromMacDir.exists())
                                    Thread.sleep(300L);
                                else
                                    break;
                            }
                            catch(InterruptedException ie) { }
                        CopyDirectory.copy(macDir, cdromMacDir);
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                if(buildThread.stopRequested)
                    buildThread.stop();
                try
                {
                    // The Other staging dir, which holds install.zip, is copied for the pure Java
                    // variant.
                    if(installer.getWantPureJava())
                        CopyDirectory.copy(otherDir, cdromOtherDir);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                if(buildThread.stopRequested)
                    buildThread.stop();
            }
            // The web self-extracting installers all go under InstData. Each variant below deletes
            // and recreates its own folder before writing into it.
            if(installer.getWantWeb())
            {
                if(showProgress)
                    progress.setStatus("Generating SEA Files");
                while(!webDir.mkdirs())
                    try
                    {
                        if(!webDir.exists())
                            Thread.sleep(300L);
                        else
                            break;
                    }
                    catch(InterruptedException ie) { }
                // The Solaris installer with a bundled VM needs both the project setting and
                // feature flag 4096.
                if(installer.getWantSolaris() && Installer.featureIsEnabled(4096))
                {
                    System.err.println("BuildInstaller: Building Solaris Install with VM");
                    if(showProgress)
                        progress.setStatus("Generating Solaris Install");
                    if(solarisWebDir.exists())
                    {
                        try
                        {
                            Delete.delete(solarisWebDir.getPath());
                        }
                        catch(Exception e)
                        {
                            System.err.println("BuildInstaller: Couldn't delete Solaris Web with VM directory.");
                        }
                    }
                    // The first mkdirs normally creates the folder; the loop then sees it exists
                    // and exits.
                    solarisWebDir.mkdirs();
                    while(!solarisWebDir.mkdirs())
                        try
                        {
                            if(!solarisWebDir.exists())
                                Thread.sleep(300L);
                            else
                                break;
                        }
                        catch(InterruptedException ie) { }
                    try
                    {
                        FileUtil outfile = new FileUtil(tempDir.getAbsolutePath(), "sis.sh");
                        String trailer[] = {
                            "", "if [ -f $ZIPLOC/sea_loc ] ; then", "rm -Rf $ZIPLOC", "fi", "", "exit 0", ""
                        };
                        AppFlags.concatFiles(outfile, unixSeaScript, unixLauncher);
                        AppFlags.appendLines(outfile, new byte[] {
                            10
                        }, trailer);
                        // SolarisSeaBuilder combines install.zip, the Solaris VM archive and the
                        // script into solarisVmInstaller with the project's Unix umask. Any
                        // failure here marks the whole build as failed.
                        SolarisSeaBuilder seaMaker = new SolarisSeaBuilder(installZip, solarisVm, outfile, solarisVmInstaller, 0x40000, installer.getUnixUmask());
                        seaMaker.build();
                        // The scratch script is deleted once the installer is built.
                        outfile.delete();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                        buildSuccess = false;
                        errorMessage = e.getMessage() + " (" + e.getClass().getName() + ")";
                    }
                }
                if(installer.getWantUnixNoVM())
                {
                    System.err.println("BuildInstaller: Building Solaris Install without VM");
                    if(showProgress)
                        progress.setStatus("Generating Unix Install");
                    if(unixNoVmDir.exists())
                    {
                        try
                        {
                            Delete.delete(unixNoVmDir.getPath());
                        }
                        catch(Exception e)
                        {
                            System.err.println("BuildInstaller: Couldn't delete Solaris Web without VM directory.");
                        }
                    }
                    unixNoVmDir.mkdirs();
                    while(!unixNoVmDir.mkdirs())
                        try
                        {
                            if(!unixNoVmDir.exists())
                                Thread.sleep(300L);
                            else
                                break;
                        }
                        catch(InterruptedException ie) { }
                    try
                    {
                        // Same scheme as the Solaris installer but without a VM, using use.sh as
                        // the head script and writing auis.sh. Failures here are only printed and
                        // do not fail the build.
                        FileUtil outfile = new FileUtil(tempDir.getAbsolutePath(), "auis.sh");
                        String trailer[] = {
                            "", "if [ -f $ZIPLOC/sea_loc ] ; then", "rm -Rf $ZIPLOC", "fi", "", "exit 0", ""
                        };
                        AppFlags.concatFiles(outfile, unixNoVmScript, unixLauncher);
                        AppFlags.appendLines(outfile, new byte[] {
                            10
                        }, trailer);
                        UnixSeaBuilder seaMaker = new UnixSeaBuilder(installZip, outfile, unixNoVmInstaller, 0x40000, installer.getUnixUmask());
                        seaMaker.build();
                        outfile.delete();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // The Windows installer with a VM also needs feature flag 4096.
                if(installer.getWantWindows() && Installer.featureIsEnabled(4096))
                {
                    System.err.println("BuildInstaller: Building Windows Install with VM");
                    if(showProgress)
                        progress.setStatus("Generating Windows Install + VM");
                    if(windowsVmDir.exists())
                    {
                        try
                        {
                            Delete.delete(windowsVmDir.getPath());
                        }
                        catch(Exception e)
                        {
                            System.err.println("BuildInstaller: Couldn't delete Windows Web directory.");
                        }
                    }
                    windowsVmDir.mkdirs();
                    while(!windowsVmDir.mkdirs())
                        try
                        {
                            if(!windowsVmDir.exists())
                                Thread.sleep(300L);
                            else
                                break;
                        }
                        catch(InterruptedException ie) { }
                    try
                    {
                        // The bundled JRE comes from a preference or from home/jre(Win32) and is
                        // copied into Windows/resource/jre, so it travels inside the Windows
                        // staging dir.
                        String tmpName = Preferences.getInstance().getStringProperty("designer.win32.bundled.vm.source", null);
                        if(tmpName == null)
                            tmpName = appDir.getPath() + separator + "jre(Win32)";
                        FileUtil tFile = new FileUtil(tmpName);
                        tFile = new FileUtil(tFile.getAbsolutePath());
                        CopyDirectory.copyToPath(tFile, windowsResourceDir.getPath() + separator + "jre");
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    // The LAX file points at resource\jre\ followed by the VM executable
                    // preference, which defaults to bin\jre.exe. Console, log, JIT and
                    // quit-other-apps settings come from Preferences, and write(1, ...) is the
                    // mode the Windows steps use.
                    LaxWriter wrapper = new LaxWriter(installer.getInstallerName(), Preferences.getInstance().getBuildInstallWithConsole(), Preferences.getInstance().getBuildInstallWithLogs(), Preferences.getInstance().getWin32JitName(), Preferences.getInstance().getBuildInstallQuitOtherApps(), "resource\\jre\\" + Preferences.getInstance().getStringProperty("installer.win32.bundled.vm.executable", "bin\\jre.exe"), "", "", "");
                    try
                    {
                        wrapper.write(1, windowsLax);
                    }
                    catch(IOException ioe)
                    {
                        ioe.printStackTrace();
                    }
                    try
                    {
                        // WindowsExeBuilder packs InstallerData and the Windows staging dir,
                        // together with the staged launcher and iase.exe, into windowsVmInstaller.
                        // A construction failure leaves exeMaker null, and then build is skipped.
                        FileUtil filesToZip[] = {
                            installerDataDir, windowsDir
                        };
                        WindowsExeBuilder exeMaker = null;
                        try
                        {
                            exeMaker = new WindowsExeBuilder(filesToZip, tempDir, windowsExe, tempDir, windowsVmInstaller, iaseExe, 393216);
                        }
                        catch(NullPointerException nullpointerexception)
                        {
                            nullpointerexception.printStackTrace();
                        }
                        catch(FileNotFoundException filenotfoundexception)
                        {
                            filenotfoundexception.printStackTrace();
                        }
                        try
                        {
                            if(exeMaker != null)
                                exeMaker.build();
                        }
                        catch(FileNotFoundException fnfe)
                        {
                            fnfe.printStackTrace();
                        }
                        catch(IOException ioe)
                        {
                            ioe.printStackTrace();
                        }
                        catch(NullPointerException npe)
                        {
                            npe.printStackTrace();
                        }
                        if(buildThread.stopRequested)
                            buildThread.stop();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // The no-VM Windows installer runs after the VM variant. It deletes the
                // resource/jre copied above, so the JRE is not bundled here, and writes a LAX file
                // with an empty VM path.
                if(installer.getWantWindowsNoVM())
                {
                    System.err.println("BuildInstaller: Building Windows Install without VM");
                    if(showProgress)
                        progress.setStatus("Generating Windows Install");
                    if(windowsNoVmDir.exists())
                    {
                        try
                        {
                            Delete.delete(windowsNoVmDir.getPath());
                        }
                        catch(Exception e)
                        {
                            System.err.println("BuildInstaller: Couldn't delete Windows Web directory.");
                        }
                    }
                    windowsNoVmDir.mkdirs();
                    while(!windowsNoVmDir.mkdirs())
                        try
                        {
                            if(!windowsNoVmDir.exists())
                                Thread.sleep(300L);
                            else
                                break;
                        }
                        catch(InterruptedException ie) { }
                    FileUtil tFile = new FileUtil(windowsResourceDir.getPath() + separator + "jre");
                    if(tFile.exists())
                    {
                        try
                        {
                            Delete.delete(tFile.getPath());
                        }
                        catch(Exception e)
                        {
                            System.err.println("BuildInstaller: Couldn't delete jre trying to make VM-less windows install.");
                        }
                    }
                    LaxWriter wrapper = new LaxWriter(installer.getInstallerName(), Preferences.getInstance().getBuildInstallWithConsole(), Preferences.getInstance().getBuildInstallWithLogs(), Preferences.getInstance().getWin32JitName(), Preferences.getInstance().getBuildInstallQuitOtherApps(), "", "", "", "");
                    try
                    {
                        wrapper.write(1, windowsLax);
                    }
                    catch(IOException ioe)
                    {
                        ioe.printStackTrace();
                    }
                    try
                    {
                        // msvcrt.dll, staged by buildSkeleton, is deleted from the Windows staging
                        // dir before packing. The CD-ROM copy was already made earlier with it
                        // included.
                        FileUtil tFile2 = new FileUtil(windowsDir + separator + "msvcrt.dll");
                        tFile2.delete();
                        FileUtil filesToZip[] = {
                            installerDataDir, windowsDir
                        };
                        WindowsExeBuilder exeMaker = null;
                        try
                        {
                            exeMaker = new WindowsExeBuilder(filesToZip, tempDir, windowsExe, tempDir, windowsNoVmInstaller, iaseExe, 393216);
                        }
                        catch(NullPointerException npe)
                        {
                            npe.printStackTrace();
                        }
                        catch(FileNotFoundException fnfe)
                        {
                            fnfe.printStackTrace();
                        }
                        try
                        {
                            if(exeMaker != null)
                                exeMaker.build();
                        }
                        catch(FileNotFoundException fnfe)
                        {
                            fnfe.printStackTrace();
                        }
                        catch(IOException ioe)
                        {
                            ioe.printStackTrace();
                        }
                        catch(NullPointerException npe)
                        {
                            npe.printStackTrace();
                        }
                        if(buildThread.stopRequested)
                            buildThread.stop();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // The Mac installer with a VM also needs feature flag 4096; its LAX file passes
                // "MRJ" and uses write mode 0.
                if(installer.getWantMacOS() && Installer.featureIsEnabled(4096))
                {
                    System.err.println("BuildInstaller: Building Mac OS Install with VM");
                    if(showProgress)
                        progress.setStatus("Generating Mac OS Install + VM");
                    if(macVmDir.exists())
                    {
                        try
                        {
                            Delete.delete(macVmDir.getPath());
                        }
                        catch(Exception e)
                        {
                            System.err.println("BuildInstaller: Couldn't delete Mac OS Web directory.");
                        }
                    }
                    macVmDir.mkdirs();
                    while(!macVmDir.mkdirs())
                        try
                        {
                            if(!macVmDir.exists())
                                Thread.sleep(300L);
                            else
                                break;
                        }
                        catch(InterruptedException ie) { }
                    LaxWriter wrapper = new LaxWriter(installer.getInstallerName(), Preferences.getInstance().getBuildInstallWithConsole(), Preferences.getInstance().getBuildInstallWithLogs(), Preferences.getInstance().getWin32JitName(), Preferences.getInstance().getBuildInstallQuitOtherApps(), "", "MRJ", "", "");
                    try
                    {
                        wrapper.write(0, macLax);
                    }
                    catch(IOException ioe)
                    {
                        ioe.printStackTrace();
                    }
                    // Every InstallerData file gets an empty flag. MacOS staging files get flags
                    // by case-insensitive name: the launcher binary gets "ML----", the five named
                    // support .bin files get "M-----" and all others get "".
                    FileUtil filesToZipInDir[] = installerDataDir.listChildren();
                    if(AppFlags.isMacOS)
                        filesToZipInDir = MacUtil.sort(filesToZipInDir);
                    String flagsToZipInDir[] = new String[filesToZipInDir.length];
                    for(int i = 0; i < flagsToZipInDir.length; i++)
                        flagsToZipInDir[i] = "";

                    FileUtil filesToZipInMacDir[] = macDir.listChildren();
                    if(AppFlags.isMacOS)
                        filesToZipInMacDir = MacUtil.sort(filesToZipInMacDir);
                    String flagsToZipInMacDir[] = new String[filesToZipInMacDir.length];
                    for(int j = 0; j < flagsToZipInMacDir.length; j++)
                        if(filesToZipInMacDir[j].getName().toLowerCase().equals(macBinary.getName().toLowerCase()))
                            flagsToZipInMacDir[j] = "ML----";
                        else
                        if(filesToZipInMacDir[j].getName().toLowerCase().equals("mam.bin") || filesToZipInMacDir[j].getName().toLowerCase().equals("mju.bin") || filesToZipInMacDir[j].getName().toLowerCase().equals("mf.bin") || filesToZipInMacDir[j].getName().toLowerCase().equals("mslppc.bin") || filesToZipInMacDir[j].getName().toLowerCase().equals("mnlmb.bin"))
                            flagsToZipInMacDir[j] = "M-----";
                        else
                            flagsToZipInMacDir[j] = "";

                    FileUtil filesToZipInMrjDirPart1[] = null;
                    String flagsToZipInMrjDirPart1[] = null;
                    FileUtil filesToZipInMrjDirPart2[] = new FileUtil[0];
                    FileUtil filesToZipInMrjDir[] = new FileUtil[0];
                    String flagsToZipInMrjDirPart2[] = new String[0];
                    String flagsToZipInMrjDir[] = new String[0];
                    if(Installer.featureIsEnabled(4096))
                    {
                        System.err.println("Looking for: " + macVmSource.getPath());
                        // When the configured VM installer is missing, the older technique bundles
                        // every non-directory file under System Folder and Extensions.
                        if(!macVmSource.exists())
                        {
                            System.err.println("Using old MRJ installer technique");
                            Vector tVector = macSystemFolder.listRecursive(true);
                            if(AppFlags.isMacOS)
                                tVector = MacUtil.sort(tVector);
                            // Directories are removed by walking the vector from the end, so a
                            // removal never shifts an element that has not been checked yet.
                            for(int k = tVector.size() - 1; k >= 0; k--)
                                if(((File)tVector.elementAt(k)).isDirectory())
                                    tVector.removeElementAt(k);

                            FileUtil systemFiles[] = new FileUtil[tVector.size()];
                            tVector.copyInto(systemFiles);
                            String systemFlags[] = new String[systemFiles.length];
                            for(int j = 0; j < systemFlags.length; j++)
                            {
                                // The flag carries the file's path relative to System Folder, with
                                // ':' separators, so a relative path Preferences/a.txt becomes
                                // "M----V:macs:Preferences:a.txt".
                                String retString = systemFiles[j].getPath().substring(macSystemFolder.getPath().length());
                                retString = AppFlags.trimPath(retString);
                                retString = retString.replace('\\', '/');
                                systemFlags[j] = "M----V:macs:" + retString.replace('/', ':');
                            }

                            tVector = macExtensionsFolder.listRecursive(true);
                            if(AppFlags.isMacOS)
                                tVector = MacUtil.sort(tVector);
                            for(int k = tVector.size() - 1; k >= 0; k--)
                                if(((File)tVector.elementAt(k)).isDirectory())
                                    tVector.removeElementAt(k);

                            FileUtil extensionFiles[] = new FileUtil[tVector.size()];
                            tVector.copyInto(extensionFiles);
                            String extensionFlags[] = new String[extensionFiles.length];
                            for(int j = 0; j < extensionFlags.length; j++)
                            {
                                // Extensions files are handled the same way, with the "extn" tag
                                // instead of "macs".
                                String retString = extensionFiles[j].getPath().substring(macExtensionsFolder.getPath().length());
                                retString = AppFlags.trimPath(retString);
                                retString = retString.replace('\\', '/');
                                extensionFlags[j] = "M----V:extn:" + retString.replace('/', ':');
                            }

                            // System Folder entries come first and Extensions entries follow, with
                            // files and flags kept index-aligned.
                            filesToZipInMrjDirPart1 = new FileUtil[systemFiles.length + extensionFiles.length];
                            flagsToZipInMrjDirPart1 = new String[systemFlags.length + extensionFlags.length];
                            for(int j = 0; j < systemFiles.length; j++)
                            {
                                filesToZipInMrjDirPart1[j] = systemFiles[j];
                                flagsToZipInMrjDirPart1[j] = systemFlags[j];
                            }

                            for(int j = 0; j < extensionFiles.length; j++)
                            {
                                filesToZipInMrjDirPart1[j + systemFiles.length] = extensionFiles[j];
                                flagsToZipInMrjDirPart1[j + systemFiles.length] = extensionFlags[j];
                            }

                        } else
                        {
                            // With the configured source present, a single entry is bundled and
                            // flagged "M----V:appl:" plus its path relative to mrj2.
                            System.err.println("Using new MRJ installer technique");
                            filesToZipInMrjDirPart1 = new FileUtil[1];
                            flagsToZipInMrjDirPart1 = new String[1];
                            filesToZipInMrjDirPart1[0] = macVmSource;
                            // A source outside the mrj dir, as the preference may name, keeps only
                            // its name.
                            String retString = macVmSource.getPath().startsWith(mrjDir.getPath() + separator) ? macVmSource.getPath().substring(mrjDir.getPath().length()) : macVmSource.getName();
                            retString = AppFlags.trimPath(retString);
                            retString = retString.replace('\\', '/');
                            flagsToZipInMrjDirPart1[0] = "M----V:appl:" + retString.replace('/', ':');
                        }
                    }
                    // The main payload lists the InstallerData entries first and the MacOS staging
                    // entries after them, with each flag at the same index as its file.
                    FileUtil tA[] = new FileUtil[filesToZipInDir.length + filesToZipInMacDir.length];
                    String tS[] = new String[flagsToZipInDir.length + flagsToZipInMacDir.length];
                    for(int j = 0; j < flagsToZipInDir.length; j++)
                    {
                        tA[j] = filesToZipInDir[j];
                        tS[j] = flagsToZipInDir[j];
                    }

                    for(int j = 0; j < flagsToZipInMacDir.length; j++)
                    {
                        tA[j + filesToZipInDir.length] = filesToZipInMacDir[j];
                        tS[j + filesToZipInDir.length] = flagsToZipInMacDir[j];
                    }

                    MacInstallerBuilder mb = null;
                    try
                    {
                        // MacInstallerBuilder receives the main payload, the VM files and flags,
                        // the Mac stub and the installer name, and writes macVmInstaller.
                        mb = new MacInstallerBuilder(Preferences.getInstance().getNoMangle(), tA, tS, tempDir, filesToZipInMrjDirPart1, flagsToZipInMrjDirPart1, tempDir, macVmInstaller, macStub, installer.getInstallerName(), 294912);
                    }
                    catch(NullPointerException npe)
                    {
                        npe.printStackTrace();
                    }
                    catch(FileNotFoundException fnfe)
                    {
                        fnfe.printStackTrace();
                    }
                    try
                    {
                        mb.build();
                    }
                    catch(FileNotFoundException fnfe)
                    {
                        fnfe.printStackTrace();
                    }
                    catch(IOException ioe)
                    {
                        ioe.printStackTrace();
                    }
                    catch(NullPointerException npe)
                    {
                        npe.printStackTrace();
                    }
                }
                // The Mac installer without a VM repeats the main payload and flag rules of the VM
                // variant but bundles no VM files.
                if(installer.getWantMacOSNoVM())
                {
                    System.err.println("BuildInstaller: Building Mac OS Install without VM");
                    if(showProgress)
                        progress.setStatus("Generating Mac OS Install");
                    if(macNoVmDir.exists())
                    {
                        try
                        {
                            Delete.delete(macNoVmDir.getPath());
                        }
                        catch(Exception e)
                        {
                            System.err.println("BuildInstaller: Couldn't delete Mac OS Web directory.");
                        }
                    }
                    macNoVmDir.mkdirs();
                    while(!macNoVmDir.mkdirs())
                        try
                        {
                            if(!macNoVmDir.exists())
                                Thread.sleep(300L);
                            else
                                break;
                        }
                        catch(InterruptedException ie) { }
                    LaxWriter wrapper = new LaxWriter(installer.getInstallerName(), Preferences.getInstance().getBuildInstallWithConsole(), Preferences.getInstance().getBuildInstallWithLogs(), Preferences.getInstance().getWin32JitName(), Preferences.getInstance().getBuildInstallQuitOtherApps(), "", "MRJ", "", "");
                    try
                    {
                        wrapper.write(0, macLax);
                    }
                    catch(IOException ioe)
                    {
                        ioe.printStackTrace();
                    }
                    FileUtil filesToZipInDir[] = installerDataDir.listChildren();
                    if(AppFlags.isMacOS)
                        filesToZipInDir = MacUtil.sort(filesToZipInDir);
                    String flagsToZipInDir[] = new String[filesToZipInDir.length];
                    for(int i = 0; i < flagsToZipInDir.length; i++)
                        flagsToZipInDir[i] = "";

                    FileUtil filesToZipInMacDir[] = macDir.listChildren();
                    if(AppFlags.isMacOS)
                        filesToZipInMacDir = MacUtil.sort(filesToZipInMacDir);
                    String flagsToZipInMacDir[] = new String[filesToZipInMacDir.length];
                    for(int j = 0; j < flagsToZipInMacDir.length; j++)
                        if(filesToZipInMacDir[j].getName().toLowerCase().equals(macBinary.getName().toLowerCase()))
                            flagsToZipInMacDir[j] = "ML----";
                        else
                        if(filesToZipInMacDir[j].getName().toLowerCase().equals("mam.bin") || filesToZipInMacDir[j].getName().toLowerCase().equals("mju.bin") || filesToZipInMacDir[j].getName().toLowerCase().equals("mf.bin") || filesToZipInMacDir[j].getName().toLowerCase().equals("mslppc.bin") || filesToZipInMacDir[j].getName().toLowerCase().equals("mnlmb.bin"))
                            flagsToZipInMacDir[j] = "M-----";
                        else
                            flagsToZipInMacDir[j] = "";

                    FileUtil filesToZipInMrjDir[] = new FileUtil[0];
                    FileUtil filesToZipInMrjDirPart2[] = new FileUtil[0];
                    String flagsToZipInMrjDir[] = new String[0];
                    String flagsToZipInMrjDirPart2[] = new String[0];
                    FileUtil tA[] = new FileUtil[filesToZipInDir.length + filesToZipInMacDir.length];
                    String tS[] = new String[flagsToZipInDir.length + flagsToZipInMacDir.length];
                    for(int j = 0; j < flagsToZipInDir.length; j++)
                    {
                        tA[j] = filesToZipInDir[j];
                        tS[j] = flagsToZipInDir[j];
                    }

                    for(int j = 0; j < flagsToZipInMacDir.length; j++)
                    {
                        tA[j + filesToZipInDir.length] = filesToZipInMacDir[j];
                        tS[j + filesToZipInDir.length] = flagsToZipInMacDir[j];
                    }

                    // All four VM arrays are empty, so tA2 and tS2 are empty and the builder gets
                    // no VM files.
                    FileUtil tA2[] = new FileUtil[filesToZipInMrjDir.length + filesToZipInMrjDirPart2.length];
                    String tS2[] = new String[flagsToZipInMrjDir.length + flagsToZipInMrjDirPart2.length];
                    for(int j = 0; j < flagsToZipInMrjDir.length; j++)
                    {
                        tA2[j] = filesToZipInMrjDir[j];
                        tS2[j] = flagsToZipInMrjDir[j];
                    }

                    for(int j = 0; j < flagsToZipInMrjDirPart2.length; j++)
                    {
                        tA2[j + filesToZipInMrjDir.length] = filesToZipInMrjDirPart2[j];
                        tS2[j + filesToZipInMrjDir.length] = flagsToZipInMrjDirPart2[j];
                    }

                    MacInstallerBuilder mb = null;
                    try
                    {
                        mb = new MacInstallerBuilder(Preferences.getInstance().getNoMangle(), tA, tS, tempDir, tA2, tS2, tempDir, macNoVmInstaller, macStub, installer.getInstallerName(), 294912);
                    }
                    catch(NullPointerException npe)
                    {
                        npe.printStackTrace();
                    }
                    catch(FileNotFoundException fnfe)
                    {
                        fnfe.printStackTrace();
                    }
                    try
                    {
                        mb.build();
                    }
                    catch(FileNotFoundException fnfe)
                    {
                        fnfe.printStackTrace();
                    }
                    catch(IOException ioe)
                    {
                        ioe.printStackTrace();
                    }
                    catch(NullPointerException npe)
                    {
                        npe.printStackTrace();
                    }
                }
                // The pure Java web installer is simply the Other staging dir, which holds
                // install.zip, copied to InstData/Other.
                if(installer.getWantPureJava())
                {
                    System.err.println("BuildInstaller: Building Other Platforms Install");
                    if(showProgress)
                        progress.setStatus("Copying Pure Java Install");
                    try
                    {
                        CopyDirectory.copy(otherDir, otherWebDir);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                if(buildThread.stopRequested)
                    buildThread.stop();
                // Feature flag 32768 adds the install applet: the com and images folders,
                // WebInst.cab, WebInst.jar, the splash image and the generated install.htm.
                if(Installer.featureIsEnabled(32768))
                {
                    System.err.println("BuildInstaller: Creating Install Applet");
                    if(showProgress)
                        progress.setStatus("Creating Install Applet");
                    try
                    {
                        CopyDirectory.copy(webComDir, new File(webDir, "com"));
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    try
                    {
                        CopyDirectory.copy(webImagesDir, new File(webDir, "images"));
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    try
                    {
                        CopyFile.copy(webCab, new File(webDir, webCab.getName()));
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    try
                    {
                        CopyFile.copy(webJar, new File(webDir, webJar.getName()));
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    // The splash is copied from disk when it is there, else from the resource
                    // lookup of "path/name".
                    String userSplashSourceLoc = installer.getUserSplashPath() + "/" + installer.getUserSplashName();
                    FileUtil userSplashFile = new FileUtil(installer.getUserSplashPath(), installer.getUserSplashName());
                    // When neither the file nor the resource can be opened, splashIn is null and
                    // no splash is written.
                    InputStream splashIn = userSplashFile.exists() ? new FileInputStream(userSplashFile) : AppFlags.getResourceStream(userSplashSourceLoc);
                    if(splashIn != null)
                        try
                        {
                            FileOutputStream tOut = new FileOutputStream(splashFile);
                            AppFlags.copyStream(splashIn, tOut, 0x10000);
                            splashIn.close();
                            tOut.flush();
                            tOut.close();
                            if(userSplashFile.exists())
                            {
                                System.err.println("BuildInstaller: copying " + userSplashFile.getPath() + " to " + splashFile.getPath());
                                userSplashFile.copyTo(splashFile);
                            }
                        }
                        catch(IOException ioe)
                        {
                            ioe.printStackTrace();
                        }
                    // HTML generation comes last because generateHtml reads the sizes of the
                    // installers written above. Its failures are printed and do not fail the
                    // build.
                    System.out.println("Preparing HTML Generation!!");
                    try
                    {
                        generateHtml();
                    }
                    catch(IOException ioexception)
                    {
                        System.out.println("HTML Generation Failed!!");
                        ioexception.printStackTrace();
                    }
                    catch(Exception e)
                    {
                        System.out.println("HTML Generation Failed!!");
                        e.printStackTrace();
                    }
                }
            }
        }
        catch(OutOfMemoryError e)
        {
            // Running out of memory fails the build with an advice message instead of ending the
            // thread.
            buildSuccess = false;
            errorMessage = "Out of memory.";
            suggestion = "Quit other applications and build again.";
        }
        catch(ThreadDeath td)
        {
            // A cancelled build deletes the partial installers dir, closes the window and clears
            // the building flag. It then rethrows so the thread still terminates; the result is
            // never set on this path.
            System.err.println("BuildInstaller: Canceled build,");
            System.err.println("BuildInstaller: deleting " + installersDir.getPath());
            try
            {
                if(installersDir.exists())
                    Delete.delete(installersDir.getPath());
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            if(showProgress)
            {
                progress.setVisible(false);
                progress.dispose();
            }
            setBuilding(false);
            throw td;
        }
        catch(Throwable t)
        {
            // Any other Throwable fails the build with its message and class name as the reason.
            t.printStackTrace();
            buildSuccess = false;
            errorMessage = t.getMessage() + " (" + t.getClass().getName() + ")";
            suggestion = "Contact technical support.";
        }
        System.gc();
        // On success, Unix permissions are applied, the installer is marked complete and no longer
        // pending, the building flag is cleared and the result is set to 1.
        if(buildSuccess)
        {
            if(AppFlags.isUnix)
                UnixPermissions.getInstance().apply(false);
            System.err.println("BuildInstaller: Build Successful.");
            if(showProgress)
                if(result.wantsSuccessDialog())
                {
                    // When the caller wants a success dialog, the progress window stays open with
                    // a bold status line.
                    Font originalFont = progress.getStatusLabel().getFont();
                    // The stop button is relabelled OK and closes the window.
                    progress.getStatusLabel().setFont(new Font(originalFont.getName(), Font.BOLD, originalFont.getSize()));
                    progress.setStatus("Build Successful");
                    progress.getButton().setLabel("OK");
                    progress.finish();
                    Button stopButton = progress.getButton();
                    stopButton.addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent actionEvent)
                        {
                            progress.setVisible(false);
                            progress.dispose();
                        }
                    });
                } else
                {
                    progress.setVisible(false);
                    progress.dispose();
                }
            installer.setBuildComplete(true);
            installer.setBuildPending(false);
            installer.setScriptChanged(false);
            setBuilding(false);
            result.setResult(1);
        } else
        {
            System.err.println("BuildInstaller: Build Failed.");
            System.err.println("BuildInstaller: Reason: " + errorMessage);
            System.err.println("BuildInstaller: Suggestion: " + suggestion);
            if(showProgress)
            {
                progress.setVisible(false);
                progress.dispose();
                // The anonymous thread can only capture effectively final locals, and errorMessage
                // and suggestion are reassigned above, so unchanged copies are captured instead.
                String suggestionCopy = suggestion;
                String errorCopy = errorMessage;
                Thread errorThread = new Thread()
                {
                    public void run()
                    {
                        JOptionPane.showMessageDialog(null, new String[] {
                            "InstallAnywhere experienced an error and could not complete", "the build.", "\n", "Suggestion: " + suggestionCopy, "\n", "Reason: " + errorCopy
                        }, null, JOptionPane.WARNING_MESSAGE);
                    }
                };
                // The failure dialog runs on its own priority-2 thread, so this method can go on
                // to reset the flags and finish.
                errorThread.setPriority(2);
                errorThread.start();
            }
            // Failure clears the complete and pending flags, clears the building flag and sets the
            // result to 0.
            installer.setBuildComplete(false);
            installer.setBuildPending(false);
            installer.setScriptChanged(false);
            setBuilding(false);
            result.setResult(0);
        }
    }

    public boolean compressFiles(Frame frame, String installFile)
    {
        // Writes installFile in two stages. First tempDir/user.zip is built from custom code,
        // along with a manifest listing its entries. Then the installer's own data, user.zip and
        // its entries, the manifest, the splash, the locale files and preinstaller.properties are
        // written through ZipLayer. Returns false without writing when okToBuild is false.
        System.err.println("BuildInstaller: Compressing Files");
        if(!isOkToBuild())
        {
            System.err.println("BuildInstaller: it's not OK to build.");
            return false;
        }
        BaseDialog progressWindow = null;
        // A busy dialog appears only when a frame is given; buildAll passes null.
        if(frame != null)
        {
            progressWindow = new BaseDialog(frame, "Building", false);
            progressWindow.add("Center", new BusyIndicator());
            progressWindow.pack();
            progressWindow.setVisible(true);
        }
        ZipEngine userZipper = new ZipEngine(userZip.getAbsolutePath());
        // user.zip is written without compression.
        userZipper.setCompression(false);
        FileUtil manifest = new FileUtil(userZip.getParent(), "manifest");
        try
        {
            // The empty anchor entry comes first, so user.zip has at least one entry even when
            // there is no custom code.
            userZipper.addEmptyEntry("__resourceanchor.class", 0);
            installer.zipCustomCode(userZipper);
            userZipper.finish();
            // The manifest gets one line per user.zip entry name, in the zip's entry order. An
            // IOException here is printed, and packing continues with whatever was written.
            BufferedWriter manifestOut = new BufferedWriter(new FileWriter(manifest));
            ZipFile userZipReader = new ZipFile(userZip);
            for(Enumeration e = userZipReader.entries(); e.hasMoreElements();)
            {
                ZipEntry entry = (ZipEntry)e.nextElement();
                manifestOut.write(entry.getName());
                manifestOut.newLine();
            }

            manifestOut.close();
            userZipReader.close();
        }
        catch(IOException e)
        {
            System.err.println("Problem creating user.zip");
            e.printStackTrace();
        }
        FileUtil installerLocation = new FileUtil(Installer.getHomeDirectory());
        ZipEngine destZipper = null;
        ZipLayer destZipLayer;
        try
        {
            // The destination zip is stored uncompressed by default. Entries added with
            // ZipEntry.DEFLATED below request compression individually.
            destZipper = new ZipEngine(installFile);
            destZipLayer = new ZipLayer(destZipper, installer);
            destZipper.setCompression(false);
            try
            {
                installer.zipTo(destZipLayer);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            // user.zip is added whole, and each of its entries is also re-added, deflated, under
            // its own name.
            destZipper.addFile(userZip.getAbsolutePath());
            // The installer reads the manifest's entries, and loads custom code, from its own root.
            try
            {
                ZipFile userEntries = new ZipFile(userZip);
                for(Enumeration e = userEntries.entries(); e.hasMoreElements();)
                {
                    ZipEntry entry = (ZipEntry)e.nextElement();
                    destZipper.addStream(entry.getName(), userEntries.getInputStream(entry), ZipEntry.DEFLATED);
                }
                userEntries.close();
            }
            catch(IOException ioexception)
            {
                ioexception.printStackTrace();
            }
            // The manifest goes into the zip as cc/manifest.
            destZipLayer.addFileWithData(manifest.getParent(), null, manifest.getName(), null, null, ZipEntry.DEFLATED, "cc/manifest");
            try
            {
                // The splash is stored under splashName. If the user's image cannot be added, the
                // installer is switched to the default splash path and name, which changes the
                // project as well, and the add is tried once more.
                destZipLayer.addFileWithData(installer.getUserSplashPath(), "userSplashPath", installer.getUserSplashName(), "userSplashName", installer, ZipEntry.DEFLATED, splashName);
            }
            catch(Exception e)
            {
                installer.setUserSplashPath(Installer.defaultSplashPath);
                installer.setUserSplashName(Installer.defaultSplashName);
                try
                {
                    destZipLayer.addFileWithData(installer.getUserSplashPath(), "userSplashPath", installer.getUserSplashName(), "userSplashName", installer, ZipEntry.DEFLATED, splashName);
                }
                catch(Exception ex)
                {
                    System.err.println("Sorry, both your Splash Screen and the default are missing");
                    ex.printStackTrace();
                }
            }
            try
            {
                ExternalPropertyLoader elProp = installer.getExternalPropertyLoader();
                // Dynamic locale files go under locales/ and static ones under i18nresources/,
                // keeping only the file name, so /proj/x/custom_en becomes locales/custom_en. Each
                // file's failure is printed separately.
                Vector dynamicfilenames = elProp.getBuildDynamicFilenames();
                Vector staticfilenames = elProp.getBuildStaticFilenames();
                for(Enumeration e = dynamicfilenames.elements(); e.hasMoreElements();)
                {
                    String filename = (String)e.nextElement();
                    FileUtil fileFile = new FileUtil(filename);
                    String dest = "locales/" + fileFile.getName();
                    try
                    {
                        destZipLayer.addFileWithData(fileFile.getParent(), null, fileFile.getName(), null, null, ZipEntry.DEFLATED, dest);
                    }
                    catch(Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }

                for(Enumeration e = staticfilenames.elements(); e.hasMoreElements();)
                {
                    String filename = (String)e.nextElement();
                    FileUtil fileFile = new FileUtil(filename);
                    String dest = "i18nresources/" + fileFile.getName();
                    try
                    {
                        destZipLayer.addFileWithData(fileFile.getParent(), null, fileFile.getName(), null, null, ZipEntry.DEFLATED, dest);
                    }
                    catch(Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }

            }
            catch(Exception exception)
            {
                System.err.println("*** BuildInstaller caught this exception during i18n building:");
                exception.printStackTrace();
            }
            // preinstaller.properties records SplashName and Locales, where each locale is
            // followed by a space, so [en, fr] gives "en fr ". It is written to a temp file first
            // and then added to the zip.
            File in = new FileUtil(tempDir.getPath(), "tempPreInstallerProperties");
            Properties preInstData = new Properties();
            preInstData.put("SplashName", splashName);
            Vector buildList = installer.getLocalesToBuild();
            String prop = "";
            for(int j = 0; j < buildList.size(); j++)
                prop = prop + (String)buildList.elementAt(j) + " ";
            preInstData.put("Locales", prop);
            OutputStream preInstOut = null;
            try
            {
                preInstOut = new BufferedOutputStream(new FileOutputStream(in));
            }
            catch(IOException ioexception)
            {
                ioexception.printStackTrace();
            }
            if(preInstOut != null)
            {
                preInstData.save(preInstOut, "Information needed before the Installer is loaded.");
                try
                {
                    preInstOut.flush();
                    preInstOut.close();
                }
                catch(IOException ioe)
                {
                    ioe.printStackTrace();
                }
                try
                {
                    destZipLayer.addFileWithData(in.getParent(), null, in.getName(), null, null, ZipEntry.DEFLATED, "preinstaller.properties");
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch(ThreadDeath td)
        {
            // On cancellation the destination zip is finished so its file is closed, and the
            // ThreadDeath is rethrown.
            try
            {
                destZipper.finish();
            }
            catch(IOException ioe)
            {
                System.err.println("BuildInstaller: Couldn't close ZipEngine.");
            }
            throw td;
        }
        // The zip is closed through the layer, and its result becomes the return value; buildAll
        // asks the build thread to stop on false.
        boolean toReturn = destZipLayer.finishZip();
        if(!toReturn)
            System.err.println("BuildInstaller: zipper.closeStream() returned false!");
        if(frame != null)
        {
            progressWindow.setVisible(false);
            progressWindow.dispose();
        }
        return toReturn;
    }

    public void buildSkeleton()
    {
        // Creates the staging dirs, waits three seconds, then copies the launchers, uninstallers,
        // support libraries and InstallerData archives from the home directory into them. Each
        // copy has its own handler, so a missing source is printed and the rest still run.
        System.err.println("BuildInstaller: Building Skeleton");
        if(!isOkToBuild())
        {
            System.err.println("BuildInstaller: it's not OK to build.");
            return;
        }
        try
        {
            installerDataDir.mkdirs();
            macDir.mkdirs();
            solarisDir.mkdirs();
            solarisResourceDir.mkdirs();
            windowsDir.mkdirs();
            windowsResourceDir.mkdirs();
            otherDir.mkdirs();
            try
            { Thread.sleep(3000L); }
            catch(Exception exception)
            { }
            try
            { CopyFile.copy(macMnlmbSource, macMnlmbTarget); }
            catch(Exception e)
            { e.printStackTrace(); }
            // The Windows launcher is staged under the exeName current at this moment; buildAll
            // renames it when the installer name changes before building.
            try
            { CopyFile.copy(windowsLauncher, windowsExe); }
            catch(Exception e)
            { e.printStackTrace(); }
            try
            { CopyFile.copy(new FileUtil(appDir.getPath() + separator + "remove.exe"), new FileUtil(windowsResourceDir.getPath() + separator + "remove.exe")); }
            catch(Exception e)
            { e.printStackTrace(); }
            try
            { CopyFile.copy(new FileUtil(appDir.getPath() + separator + "remove.sh"), new FileUtil(solarisResourceDir.getPath() + separator + "remove.sh")); }
            catch(Exception e)
            { e.printStackTrace(); }
            try
            { CopyFile.copy(new FileUtil(appDir.getPath() + separator + "lawin32khs.exe"), new FileUtil(windowsResourceDir.getPath() + separator + "lawin32khs.exe")); }
            catch(Exception e)
            { e.printStackTrace(); }
            try
            { CopyFile.copy(new FileUtil(appDir.getPath() + separator + "iawin32.dll"), new FileUtil(windowsResourceDir.getPath() + separator + "iawin32.dll")); }
            catch(Exception e)
            { e.printStackTrace(); }
            try
            { CopyFile.copy(new FileUtil(appDir.getPath() + separator + "jdglue.zip"), new FileUtil(windowsResourceDir.getPath() + separator + "jdglue.zip")); }
            catch(Exception e)
            { e.printStackTrace(); }
            try
            { CopyFile.copy(new FileUtil(appDir.getPath() + separator + "IAClasses.zip"), new FileUtil(installerDataDir.getPath() + separator + "IAClasses.zip")); }
            catch(Exception e)
            { e.printStackTrace(); }
            try
            { CopyFile.copy(new FileUtil(appDir.getPath() + separator + "lax.jar"), new FileUtil(installerDataDir.getPath() + separator + "lax.jar")); }
            catch(Exception e)
            { e.printStackTrace(); }
            try
            { CopyFile.copy(new FileUtil(appDir.getPath() + separator + "msvcrt.dll"), new FileUtil(windowsDir.getPath() + separator + "msvcrt.dll")); }
            catch(Exception e)
            { e.printStackTrace(); }
        }
        catch(ThreadDeath td)
        {
            // Only ThreadDeath is caught, and it is rethrown at once so cancellation ends the
            // skeleton thread.
            throw td;
        }
    }

    /**
     * Fills "zghtml.*" properties and streams home/web/install.htm through PropertyFilterStream
     * into install.htm in the installers dir. Paths are relative to the installers dir for the
     * page and to the web dir for the applet, always with '/' and each space as %20.
     */
    private void generateHtml()
        throws IOException
    {
        Properties info = new Properties();
        // Both bases end with a separator, so relativeTo gives paths below them. Backslashes are
        // then turned into '/' for use in the page.
        String installerFileDir = installersDir.getPath() + AppFlags.fileSeparator;
        String webDirDir = webDir.getPath() + AppFlags.fileSeparator;
        String trueStr = (new Boolean(true)).toString();
        String falseStr = (new Boolean(false)).toString();
        info.put("zghtml.bool.true", trueStr);
        info.put("zghtml.bool.false", falseStr);
        // The date is formatted in the default locale when the page is generated.
        info.put("zghtml.datetime", (new Date()).toLocaleString());
        info.put("zghtml.splashscreen.path", splashFile.relativeTo(installerFileDir).replace('\\', '/'));
        try
        {
            // AWT returns -1 for a height or width that is not known yet. The image is not waited
            // for here, so the size keys may hold -1.
            Image tmp = AppFlags.loadImage(splashFile.getPath(), new java.awt.Canvas());
            SimpleImageObserver tmpIO = new SimpleImageObserver();
            info.put("zghtml.splashscreen.height", Integer.toString(tmp.getHeight(tmpIO)));
            info.put("zghtml.splashscreen.width", Integer.toString(tmp.getWidth(tmpIO)));
        }
        catch(Exception e)
        {
            System.err.println("Couldn't get size of splash screen.");
            e.printStackTrace();
        }
        info.put("zghtml.prodname", installer.getProductName());
        info.put("zghtml.installername", installer.getInstallerName());
        // For each platform, the .vm and .novm booleans are always written, but the name, path,
        // applet path, byte size and readable size only for the wanted variants. When both
        // variants are wanted, installername.<platform> ends up with the no-VM name because it is
        // written second.
        String platform = "macos";
        info.put("zghtml.bool." + platform + ".vm", (new Boolean(installer.getWantMacOS())).toString());
        info.put("zghtml.bool." + platform + ".novm", (new Boolean(installer.getWantMacOSNoVM())).toString());
        if(installer.getWantMacOS())
        {
            info.put("zghtml.installername." + platform, macVmInstaller.getName());
            info.put("zghtml." + platform + ".vm.path", macVmInstaller.relativeTo(installerFileDir).replace('\\', '/'));
            info.put("zghtml.applet." + platform + ".vm.path", macVmInstaller.relativeTo(webDirDir).replace('\\', '/'));
            info.put("zghtml." + platform + ".vm.size", Long.toString(macVmInstaller.length()));
            info.put("zghtml." + platform + ".vm.size.readable", macVmInstaller.readableSize());
        }
        if(installer.getWantMacOSNoVM())
        {
            info.put("zghtml.installername." + platform, macNoVmInstaller.getName());
            info.put("zghtml." + platform + ".novm.path", macNoVmInstaller.relativeTo(installerFileDir).replace('\\', '/'));
            info.put("zghtml.applet." + platform + ".novm.path", macNoVmInstaller.relativeTo(webDirDir).replace('\\', '/'));
            info.put("zghtml." + platform + ".novm.size", Long.toString(macNoVmInstaller.length()));
            info.put("zghtml." + platform + ".novm.size.readable", macNoVmInstaller.readableSize());
        }
        platform = "win32";
        info.put("zghtml.bool." + platform + ".vm", (new Boolean(installer.getWantWindows())).toString());
        info.put("zghtml.bool." + platform + ".novm", (new Boolean(installer.getWantWindowsNoVM())).toString());
        if(installer.getWantWindows())
        {
            info.put("zghtml.installername." + platform, windowsVmInstaller.getName());
            info.put("zghtml." + platform + ".vm.path", windowsVmInstaller.relativeTo(installerFileDir).replace('\\', '/'));
            info.put("zghtml.applet." + platform + ".vm.path", windowsVmInstaller.relativeTo(webDirDir).replace('\\', '/'));
            info.put("zghtml." + platform + ".vm.size", Long.toString(windowsVmInstaller.length()));
            info.put("zghtml." + platform + ".vm.size.readable", windowsVmInstaller.readableSize());
        }
        if(installer.getWantWindowsNoVM())
        {
            info.put("zghtml.installername." + platform, windowsNoVmInstaller.getName());
            info.put("zghtml." + platform + ".novm.path", windowsNoVmInstaller.relativeTo(installerFileDir).replace('\\', '/'));
            info.put("zghtml.applet." + platform + ".novm.path", windowsNoVmInstaller.relativeTo(webDirDir).replace('\\', '/'));
            info.put("zghtml." + platform + ".novm.size", Long.toString(windowsNoVmInstaller.length()));
            info.put("zghtml." + platform + ".novm.size.readable", windowsNoVmInstaller.readableSize());
        }
        platform = "solaris";
        info.put("zghtml.bool." + platform + ".vm", (new Boolean(installer.getWantSolaris())).toString());
        info.put("zghtml.bool." + platform + ".novm", (new Boolean(installer.getWantUnixNoVM())).toString());
        if(installer.getWantSolaris())
        {
            info.put("zghtml.installername." + platform, solarisVmInstaller.getName());
            info.put("zghtml." + platform + ".vm.path", solarisVmInstaller.relativeTo(installerFileDir).replace('\\', '/'));
            info.put("zghtml.applet." + platform + ".vm.path", solarisVmInstaller.relativeTo(webDirDir).replace('\\', '/'));
            info.put("zghtml." + platform + ".vm.size", Long.toString(solarisVmInstaller.length()));
            info.put("zghtml." + platform + ".vm.size.readable", solarisVmInstaller.readableSize());
        }
        if(installer.getWantUnixNoVM())
        {
            info.put("zghtml.installername." + platform + "", unixNoVmInstaller.getName());
            info.put("zghtml." + platform + ".novm.path", unixNoVmInstaller.relativeTo(installerFileDir).replace('\\', '/'));
            info.put("zghtml.applet." + platform + ".novm.path", unixNoVmInstaller.relativeTo(webDirDir).replace('\\', '/'));
            info.put("zghtml." + platform + ".novm.size", Long.toString(unixNoVmInstaller.length()));
            info.put("zghtml." + platform + ".novm.size.readable", unixNoVmInstaller.readableSize());
        }
        // "unix" is an extra key family. Its vm flag is always false, and its no-VM entries copy
        // the Unix no-VM installer's data.
        String platforms[] = {
            "unix"
        };
        for(int i = 0; i < platforms.length; i++)
            info.put("zghtml.bool." + platforms[i] + ".vm", falseStr);

        boolean unixes = installer.getWantUnixNoVM();
        for(int i = 0; i < platforms.length; i++)
            info.put("zghtml.bool." + platforms[i] + ".novm", unixes ? trueStr : falseStr);

        if(unixes)
        {
            for(int i = 0; i < platforms.length; i++)
            {
                info.put("zghtml.installername." + platforms[i], unixNoVmInstaller.getName());
                info.put("zghtml." + platforms[i] + ".novm.path", unixNoVmInstaller.relativeTo(installerFileDir).replace('\\', '/'));
                info.put("zghtml.applet." + platforms[i] + ".novm.path", unixNoVmInstaller.relativeTo(webDirDir).replace('\\', '/'));
                info.put("zghtml." + platforms[i] + ".novm.size", Long.toString(unixNoVmInstaller.length()));
                info.put("zghtml." + platforms[i] + ".novm.size.readable", unixNoVmInstaller.readableSize());
            }

        }
        info.put("zghtml.bool.other.vm", falseStr);
        info.put("zghtml.bool.other.novm", (new Boolean(installer.getWantPureJava())).toString());
        if(installer.getWantPureJava())
        {
            info.put("zghtml.installername.other", otherInstaller.getName());
            info.put("zghtml.other.novm.path", otherInstaller.relativeTo(installerFileDir).replace('\\', '/'));
            info.put("zghtml.applet.other.novm.path", otherInstaller.relativeTo(webDirDir).replace('\\', '/'));
            info.put("zghtml.other.novm.size", Long.toString(otherInstaller.length()));
            info.put("zghtml.other.novm.size.readable", otherInstaller.readableSize());
        }
        // any.vm is true when any with-VM variant is wanted, and any.novm when any no-VM or pure
        // Java variant is wanted.
        info.put("zghtml.bool.any.vm", (new Boolean(installer.getWantMacOS() || installer.getWantWindows() || installer.getWantSolaris())).toString());
        info.put("zghtml.bool.any.novm", (new Boolean(installer.getWantMacOSNoVM() || installer.getWantWindowsNoVM() || installer.getWantUnixNoVM() || installer.getWantPureJava())).toString());
        // Counts one each for wantsMacOSPlatform, wantsWindowsPlatform, Solaris, Unix without VM
        // and pure Java, so the two Mac variants add at most one.
        int numberplatforms = 0;
        if(installer.wantsMacOSPlatform())
            numberplatforms++;
        if(installer.wantsWindowsPlatform())
            numberplatforms++;
        if(installer.getWantSolaris())
            numberplatforms++;
        if(installer.getWantUnixNoVM())
            numberplatforms++;
        if(installer.getWantPureJava())
            numberplatforms++;
        info.put("zghtml.applet.numberplatforms", (new Integer(numberplatforms)).toString());
        // Values of keys ending in .path or starting with zghtml.installername. get each space
        // replaced by %20, so "My App.exe" becomes My%20App.exe.
        for(Enumeration keys = info.keys(); keys.hasMoreElements();)
        {
            String key = (String)keys.nextElement();
            if(key.endsWith(".path") || key.startsWith("zghtml.installername."))
                info.put(key, ((String)info.get(key)).replace(" ", "%20"));
        }
        // The template home/web/install.htm is filtered into install.htm directly in the
        // installers dir, one level above webDir.
        FileUtil htmlInFile = new FileUtil(Installer.getHomeDirectory() + AppFlags.fileSeparator + "web" + AppFlags.fileSeparator + "install.htm");
        FileUtil htmlOutFile = new FileUtil(installerFileDir + "install.htm");
        InputStream htmlIn = null;
        OutputStream htmlOut = null;
        try
        {
            htmlIn = new FileInputStream(htmlInFile);
            htmlOut = new FileOutputStream(htmlOutFile);
        }
        catch(FileNotFoundException fnfe)
        {
            System.out.println("HTML Source File not found! Expected it at: " + htmlInFile);
        }
        // The template is read through PropertyFilterStream, which gets the info table. The
        // one-byte buffer is written each time it fills or the stream ends, so output goes out a
        // byte at a time.
        byte buffer[] = new byte[1];
        int amountInBuffer = 0;
        boolean done = false;
        boolean bufferFull = false;
        int amountRead = 0;
        PropertyFilterStream charsFilter = new PropertyFilterStream(htmlIn, info);
        try
        {
            while(!done) 
            {
                for(bufferFull = false; !bufferFull && !done;)
                {
                    amountRead = charsFilter.read(buffer, amountInBuffer, buffer.length - amountInBuffer);
                    if(amountRead == -1)
                        done = true;
                    else
                        amountInBuffer += amountRead;
                    if(amountInBuffer == buffer.length)
                        bufferFull = true;
                }

                htmlOut.write(buffer, 0, amountInBuffer);
                amountInBuffer = 0;
            }
            htmlIn.close();
            htmlOut.flush();
            htmlOut.close();
        }
        catch(IOException ioe)
        {
            System.err.println("HTML Generation failed!");
            ioe.printStackTrace();
        }
        // On Mac OS, the page gets file type TEXT and creator MOSS through MRJFileUtils.
        if(AppFlags.isMacOS)
        {
            MRJFileUtils.setFileType(htmlOutFile, new MRJOSType("TEXT"));
            MRJFileUtils.setFileCreator(htmlOutFile, new MRJOSType("MOSS"));
        }
    }

    public static void compileScript(Frame frame, File scriptFile, File compileDir, boolean showProgress)
    {
        // Compiles the script inside this VM with gjc.v6.Main. When gjc cannot be loaded, a
        // message is shown and the current thread is stopped if it is a BuildThread.
        System.err.println("BuildInstaller: Compiling Script");
        System.err.println("BuildInstaller: Compiling in this VM.");
        boolean showProgressWindow = showProgress && frame != null;
        ProgressWindow workingBox = null;
        try
        {
            Class.forName("gjc.v6.Main");
        }
        catch(ClassNotFoundException cnf)
        {
            System.err.println("BuildInstaller: gjc is not present, aborting build.");
            String okMsg[] = {
                "OK"
            };
            Frame msgWindow;
            if(showProgress)
                msgWindow = AppFlags.getFrame(workingBox);
            else
            {
                msgWindow = new Frame("invisible");
                msgWindow.addNotify();
                BaseDialog.prepareFrame(msgWindow);
            }
            (new MessageDialog(msgWindow, "The build failed because gjc was not present.", okMsg)).setVisible(true);
            try
            {
                ((BuildThread)Thread.currentThread()).stop();
            }
            catch(ClassCastException cce) { }
        }
        if(showProgressWindow)
        {
            workingBox = new ProgressWindow(frame, "Compiling Script", false, false);
            workingBox.setVisible(true);
        }
        String scriptFileName = FileUtil.nameOf(scriptFile);
        FileUtil scriptFileLoc = null;
        // A name not ending in .java has its last four characters removed and is passed through
        // NameUtil.toJavaName before ".java" is appended, so MyApp.iap is compiled as
        // toJavaName("MyApp") + ".java".
        if(!scriptFileName.endsWith(".java"))
        {
            String scriptClassName = NameUtil.toJavaName(scriptFileName.substring(0, scriptFileName.length() - 4));
            scriptFileLoc = new FileUtil(scriptFile.getParent() + separator + scriptClassName + ".java");
        } else
        {
            scriptFileLoc = new FileUtil(scriptFile);
        }
        // The compile classpath starts with home/support3.zip and then adds each remaining entry
        // of this VM's class path, each followed by AppFlags.pathSeparator.
        StringBuffer classpath = new StringBuffer();
        classpath.append(Installer.getHomeDirectory().getPath() + separator + "support3.zip" + AppFlags.pathSeparator);
        StringTokenizer classtok = new StringTokenizer(System.getProperty("java.class.path"), System.getProperty("path.separator"));
        while(classtok.hasMoreTokens())
        {
            String tmp = classtok.nextToken();
            String lower = tmp.toLowerCase().replace('\\', '/');
            // system class archives are left out of the compile classpath
            if(!lower.endsWith("lib/classes.zip") && !lower.endsWith("lib/classes.jar") && !lower.endsWith("lib/rt.jar") && !lower.endsWith("lib/i18n.jar") && !lower.endsWith("classes/classes.zip") && !lower.endsWith("trustlib/tclasses.zip") && !lower.endsWith("jreclasses.zip") && !lower.endsWith("jdkclasses.zip") && !lower.endsWith("classes.ms.zip"))
                classpath.append(tmp + AppFlags.pathSeparator);
        }
        // gjc gets the source path and a -classpath option; no output directory is passed, and the
        // callers look for the class beside the source.
        String gjcargs[] = {
            scriptFileLoc.getPath(), "-classpath", classpath.toString()
        };
        System.err.println("## BuildInstaller: classpath = " + classpath.toString());
        try
        {
            // Any Throwable from the compiler shows an error message. The current BuildThread is
            // then stopped, or the VM exits with status 290 when the caller is not a BuildThread.
            Main.main(gjcargs);
        }
        catch(Throwable t)
        {
            System.err.println("Exception during project compilation: ");
            t.printStackTrace();
            String okMsg[] = {
                "OK"
            };
            String generalBuildFailedMsg = "The build (or save) failed due to errors in the script.\nPlease report this to feedback@vendor.example";
            Frame msgWindow;
            if(showProgressWindow)
                msgWindow = AppFlags.getFrame(workingBox);
            else
            {
                msgWindow = new Frame("invisible");
                msgWindow.addNotify();
                BaseDialog.prepareFrame(msgWindow);
            }
            (new MessageDialog(msgWindow, generalBuildFailedMsg, okMsg)).setVisible(true);
            try
            {
                ((BuildThread)Thread.currentThread()).stop();
            }
            catch(ClassCastException cce)
            {
                System.exit(290);
            }
        }
        // The source is deleted after compiling, so only the .class file is left for the caller.
        scriptFileLoc.delete();
        if(showProgressWindow)
        {
            workingBox.setVisible(false);
            workingBox.dispose();
        }
    }


    //public static methods of BuildInstaller:
    public static Installer loadProject(File projectFile, File compileDir)
        throws IllegalArgumentException
    {
        // Rejects names not ending in .iap, ignoring case. It copies the project bytes to
        // InstallScript.class in the first class path directory other than ".", so the compiled
        // script can be loaded from there.
        System.err.println("BuildInstaller: Loading Project");
        System.err.println("BuildInstaller: Asked to load " + projectFile.getPath());
        String filename = projectFile.getPath();
        if(!filename.toLowerCase().endsWith(".iap"))
        {
            System.err.println(filename + " is not a project file");
            throw new IllegalArgumentException("not a project file");
        }
        String classpath = AppFlags.classPath;
        StringTokenizer st = new StringTokenizer(classpath, AppFlags.pathSeparator);
        String tempPath = null;
        FileUtil tempFile = null;
        while(st.hasMoreElements())
        {
            tempPath = (String)st.nextElement();
            tempFile = new FileUtil(tempPath);
            if(tempFile.isDirectory() && !tempPath.equals("."))
                break;
        }

        System.err.println("BuildInstaller: loadInstaller: using " + tempFile.getAbsolutePath() + " as the load directory.");
        String className = "InstallScript.class";
        File scriptClass = new FileUtil(tempPath + separator + className);
        // An old InstallScript.class is deleted first; if that fails, it waits five seconds and
        // tries once more.
        if(scriptClass.exists())
            if(!scriptClass.delete())
            {
                System.err.println("@@@ Failed to delete old InstallScript.class");
                try
                {
                    Thread.sleep(5000L);
                }
                catch(InterruptedException interruptedexception) { }
                System.err.println("@@@ Trying again");
                scriptClass.delete();
            } else
            {
                System.err.println("@@@ Deleted old InstallScript.class");
            }
        InputStream is = null;
        try
        {
            is = new BufferedInputStream(new FileInputStream(projectFile), 0x10000);
            // The buffer is sized to the project file's length and filled with one read, then
            // written out as the class file.
            byte buffer[] = new byte[(int)projectFile.length()];
            is.read(buffer);
            if(is != null)
                try
                {
                    is.close();
                }
                catch(IOException ioe)
                {
                    System.err.println("@@@ 1");
                }
            is = null;
            OutputStream os = null;
            try
            {
                os = new BufferedOutputStream(new FileOutputStream(scriptClass), 0x10000);
                os.write(buffer);
                os.flush();
            }
            finally
            {
                if(os != null)
                    try
                    {
                        os.close();
                    }
                    catch(IOException ioe)
                    {
                        System.err.println("@@@ 2");
                    }
            }
        }
        catch(IOException e)
        {
            // Any IOException while copying makes the load return null.
            return null;
        }
        finally
        {
            if(is != null)
                try
                {
                    is.close();
                }
                catch(IOException ioexception)
                {
                    System.err.println("@@@ 1");
                }
        }
        try
        {
            Class cls = null;
            try
            {
                // A loader of its own defines the class, so each project opened in this VM gets its
                // own InstallScript.
                cls = ScriptWriter.loadClass(scriptClass);
            }
            catch(Throwable t)
            {
                // When the copy will not load as a class, it is treated as Java source.
                // compileBackupProject looks for "public class " near its start, compiles it and
                // loads the result.
                cls = compileBackupProject(scriptClass, compileDir);
            }
            if(cls == null)
            {
                String message = "InstallAnywhere was unable to load this project.\nPlease contact support@vendor.example.\nYou may be asked to attach this project file\nto an email. (reason 9)";
                Frame loadingFailedWindow = new Frame();
                loadingFailedWindow.addNotify();
                BaseDialog.prepareFrame(loadingFailedWindow);
                (new MessageDialog(loadingFailedWindow, message)).setVisible(true);
                return null;
            }
            // The script's static loadScript builds the Installer. A null result means the script
            // refused to load, and its version fields are read to choose a message.
            Installer result = (Installer)cls.getMethod("loadScript").invoke(null);
            if(result == null)
            {
                int reason = 1;
                int acceptableMajor = 3;
                int acceptableMinor = 0;
                int acceptableRevision = -1;
                int foundMajor = 0;
                int foundMinor = 0;
                int foundRevision = 0;
                String foundText = "[undetermined version]";
                String thisText = Installer.getVersionString();
                String loadingFailedMsg = "InstallAnywhere was unable to load this project.\nPlease contact support@vendor.example.\nYou may be asked to attach this project file\nto an email. (reason 2)";
                try
                {
                    // If any of the four version fields cannot be read, reason becomes 7 and the
                    // general message is shown.
                    foundMajor = cls.getField("majorVersion").getInt(null);
                    foundMinor = cls.getField("minorVersion").getInt(null);
                    foundRevision = cls.getField("revisionVersion").getInt(null);
                    foundText = (String)cls.getField("scriptVersion").get(null);
                }
                catch(NoSuchFieldException e) 
                {reason = 7;}
                catch(SecurityException e) 
                {reason = 7;}
                catch(IllegalArgumentException e) 
                {reason = 7;}
                catch(IllegalAccessException e) 
                {reason = 7;}
                if(reason == 1)
                {
                    // The found version is compared with 3.0 field by field, major first. For
                    // example, a found major of 2 gives the "earlier version" message, naming the
                    // found and running versions.
                    if(acceptableMajor > foundMajor)
                        loadingFailedMsg = "InstallAnywhere was unable to load this project.\nIt was created by an earlier version (" + foundText + ")\nof InstallAnywhere.  You are using " + thisText + ".";
                    else
                    if(acceptableMajor < foundMajor)
                        loadingFailedMsg = "InstallAnywhere was unable to load this project.\nIt was created by a more recent version (" + foundText + ")\nof InstallAnywhere.  You are using " + thisText + ".";
                    else
                    if(acceptableMinor > foundMinor)
                        loadingFailedMsg = "InstallAnywhere was unable to load this project.\nIt was created by an earlier version (" + foundText + ")\nof InstallAnywhere.  You are using " + thisText + ".";
                    else
                    if(acceptableMinor < foundMinor)
                        loadingFailedMsg = "InstallAnywhere was unable to load this project.\nIt was created by a more recent version (" + foundText + ")\nof InstallAnywhere.  You are using " + thisText + ".";
                    else
                    if(acceptableRevision > foundRevision)
                        loadingFailedMsg = "InstallAnywhere was unable to load this project.\nIt was created by an earlier version (" + foundText + ")\nof InstallAnywhere.  You are using " + thisText + ".";
                    else
                    if(acceptableRevision < foundRevision)
                        loadingFailedMsg = "InstallAnywhere was unable to load this project.\nIt was created by a more recent version (" + foundText + ")\nof InstallAnywhere.  You are using " + thisText + ".";
                    else
                        loadingFailedMsg = "InstallAnywhere was unable to load this project.\nPlease contact support@vendor.example.\nYou may be asked to attach this project file\nto an email. (reason 5)";
                } else
                {
                    loadingFailedMsg = "InstallAnywhere was unable to load this project.\nPlease contact support@vendor.example.\nYou may be asked to attach this project file\nto an email. (reason 7)";
                }
                Frame loadingFailedWindow = new Frame();
                loadingFailedWindow.addNotify();
                BaseDialog.prepareFrame(loadingFailedWindow);
                (new MessageDialog(loadingFailedWindow, loadingFailedMsg)).setVisible(true);
                return null;
            }
            // Once loaded, the project is bound to RebuildTracker, authorised, initialised, given
            // compatibility flags from its script version and marked pending, incomplete and
            // unchanged.
            RebuildTracker.setInstaller(result);
            result.checkAuthorization();
            result.initLoaded();
            applyScriptVersionFlags(cls);
            // The window name is the file name up to its first dot, so My.App.iap gives "My".
            result.setInstallerWindowName(FileUtil.nameOf(projectFile).substring(0, FileUtil.nameOf(projectFile).indexOf('.')));
            result.setBuildPending(true);
            result.setBuildComplete(false);
            result.setScriptChanged(false);
            // The scratch class file is removed once the Installer object exists.
            scriptClass.delete();
            return result;
        }
        catch(Exception e)
        {
            // Any other failure, including reflective calls and the cast, makes the load return
            // null.
            return null;
        }
    }

    /**
     * Renames the given file to a .java source named after its public class and compiles it.
     */
    public static Class compileBackupProject(File file, File compileDir)
    {
        System.err.println("BuildInstaller: Compiling Backup Project");
        InputStream tmpInstream = null;
        try
        {
            tmpInstream = new BufferedInputStream(new FileInputStream(file));
        }
        catch(FileNotFoundException e)
        {
            e.printStackTrace();
        }
        // Only the first 2048 bytes are searched for the class declaration.
        byte filehead[] = new byte[2048];
        try
        {
            tmpInstream.read(filehead);
            tmpInstream.close();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        String filestring = new String(filehead);
        // When "public class " is missing, indexOf returns -1 and nameStart becomes 12, one less
        // than the 13-character marker; that case returns null.
        int nameStart = filestring.indexOf("public class ") + "public class ".length();
        if(nameStart == "public class ".length() - 1)
            return null;
        // The name runs from nameStart while characters are Java letters or digits, so "public
        // class InstallScript extends" yields InstallScript.
        int nameEnd = nameStart + 1;
        for(char c = filestring.charAt(nameEnd); Character.isJavaLetterOrDigit(c); c = filestring.charAt(nameEnd))
            nameEnd++;

        String scriptName = filestring.substring(nameStart, nameEnd);
        String projectPath = file.getParent();
        String separator = AppFlags.fileSeparator;
        if(!projectPath.endsWith(separator))
            projectPath = projectPath + separator;
        String javaName = scriptName + ".java";
        String sourcePath = projectPath + javaName;
        File sourceFile = new FileUtil(sourcePath);
        if(sourceFile.exists())
            sourceFile.delete();
        // The file is renamed to <Name>.java in its own folder, replacing any file of that name,
        // and then compiled there.
        file.renameTo(sourceFile);
        compileScript(null, sourceFile, compileDir, false);
        try
        {
            // The compiled <Name>.class is loaded from the same folder; any failure returns null.
            return ScriptWriter.loadClass(new File(projectPath + scriptName + ".class"));
        }
        catch(Throwable t)
        {
            return null;
        }
    }

    public static void runBatch(String argv[])
    {
        // Runs with "-b <project> [flags]". Design-time mode is set and key information is loaded
        // before the flags are read. An argument list not starting with -b does nothing.
        Beans.setDesignTime(true);
        Installer.getKeyInfo();
        if(argv[0].equals("-b"))
            if(!Installer.featureIsEnabled(0x20000))
                System.out.println("Batch building is not available in this version of InstallAnywhere.");
            else
            if(argv.length > 1)
            {
                // Surrounding quote characters are stripped from the project path, which is then
                // made absolute.
                String arg = AppFlags.stripChar(argv[1], '"');
                File build_proj_file = new File(arg);
                build_proj_file = new File(build_proj_file.getAbsolutePath());
                if(build_proj_file.exists())
                {
                    Installer installer = loadProject(build_proj_file, new File(System.getProperty("user.dir")));
                    // A project that cannot be loaded ends the VM with status 112.
                    if(installer == null)
                    {
                        System.err.println("The project " + build_proj_file.getAbsolutePath() + " could not be loaded.  Terminating build.");
                        System.exit(112);
                        return;
                    }
                    installer.setProjectFile(build_proj_file);
                    // Each flag is + or - followed by m, mv, o, s, u, w or wv; for example "+wv"
                    // turns on Windows with VM and "-m" turns off Mac without VM. Unknown letters
                    // are only logged. Flags shorter than two characters exit with 102, and flags
                    // not starting with + or - exit with 103.
                    for(int i = 2; i < argv.length; i++)
                    {
                        String option = argv[i];
                        if(option.length() >= 2)
                        {
                            if(option.charAt(0) == '+')
                            {
                                switch(option.charAt(1))
                                {
                                case 'm':
                                    if(option.length() > 2 && option.charAt(2) == 'v')
                                        installer.setWantMacOS(true);
                                    else
                                        installer.setWantMacOSNoVM(true);
                                    break;

                                case 'o':
                                    installer.setWantPureJava(true);
                                    break;

                                case 's':
                                    installer.setWantSolaris(true);
                                    break;

                                case 'u':
                                    installer.setWantUnixNoVM(true);
                                    break;

                                case 'w':
                                    if(option.length() > 2 && option.charAt(2) == 'v')
                                        installer.setWantWindows(true);
                                    else
                                        installer.setWantWindowsNoVM(true);
                                    break;

                                default:
                                    System.err.println("Unknown platform \"" + option + "\"");
                                    break;
                                }
                            } else
                            if(option.charAt(0) == '-')
                            {
                                switch(option.charAt(1))
                                {
                                case 'm':
                                    if(option.length() > 2 && option.charAt(2) == 'v')
                                        installer.setWantMacOS(false);
                                    else
                                        installer.setWantMacOSNoVM(false);
                                    break;

                                case 'o':
                                    installer.setWantPureJava(false);
                                    break;

                                case 's':
                                    installer.setWantSolaris(false);
                                    break;

                                case 'u':
                                    installer.setWantUnixNoVM(false);
                                    break;

                                case 'w':
                                    if(option.length() > 2 && option.charAt(2) == 'v')
                                        installer.setWantWindows(false);
                                    else
                                        installer.setWantWindowsNoVM(false);
                                    break;

                                default:
                                    System.err.println("Unknown platform \"" + option + "\"");
                                    break;
                                }
                            } else
                            {
                                System.err.println("Build flags must be a + or - plus one of m, mv, w, wv, s or o");
                                System.exit(103);
                            }
                        } else
                        {
                            System.err.println("Build flags must be a + or - plus one of m, mv, w, wv, s or o");
                            System.exit(102);
                        }
                    }

                    // The variants chosen after the flags are applied are logged on one line.
                    System.err.print("\nBuildInstaller: ");
                    if(installer.getWantMacOS())
                        System.err.print("  Mac OS+VM");
                    if(installer.getWantWindows())
                        System.err.print("  Windows+VM");
                    if(installer.getWantMacOSNoVM())
                        System.err.print("  Mac OS");
                    if(installer.getWantWindowsNoVM())
                        System.err.print("  Windows");
                    if(installer.getWantSolaris())
                        System.err.print("  Solaris+VM");
                    if(installer.getWantUnixNoVM())
                        System.err.print("  UNIX");
                    if(installer.getWantPureJava())
                        System.err.print("  Others");
                    System.err.println();
                    // In batch mode the skeleton is built on this thread before the build starts,
                    // and the build runs with no frame and no progress window.
                    BuildInstaller.getInstance(installer).buildSkeleton();
                    BuildResult result = new BuildResult();
                    Thread buildThread = BuildInstaller.getInstance(installer).startBuild(null, result, false);
                    try
                    {
                        // The main thread waits for the build thread, then closes the builder,
                        // which deletes its temp dir.
                        buildThread.join();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    BuildInstaller.getInstance(installer).close();
                    // A result of 1 exits with status 0; any other result exits with 201. A
                    // missing project file exits with 101.
                    if(result.getResult() == 1)
                        System.exit(0);
                    else
                        System.exit(201);
                } else
                {
                    System.err.println("BuildInstaller: the project " + build_proj_file.getAbsolutePath() + " does not exist.");
                    System.exit(101);
                }
            } else
            {
                System.err.println("-b option requires more arguments");
            }
    }

    private static void applyScriptVersionFlags(Class cls) {
        try {
            // Reads the script's scriptVersion. Compatibility mode is turned off when the version
            // is at least "2.5.2" by string comparison or the edition rank is 5 or lower, and
            // turned on otherwise.
            String scriptVersionString = (String)cls.getField("scriptVersion").get(null);
            if (scriptVersionString != null && scriptVersionString.indexOf(' ') != -1) {
                // Only the text before the first space is compared; a value "2.5.3 x" gives
                // "2.5.3", and a value without a space is compared whole.
                scriptVersionString = scriptVersionString.substring(0, scriptVersionString.indexOf(' '));
            }

            // A null version falls through to the edition test, so with a rank above 5 it turns
            // legacy on.
            if (scriptVersionString != null && scriptVersionString.compareTo("2.5.2") >= 0 || Installer.rankEdition() <= 5) {
                CompatibilityFlags.setLegacy(false);
            }
            else {
                CompatibilityFlags.setLegacy(true);
            }
        }
        catch(NoSuchFieldException nsfe) {
            // A missing or inaccessible scriptVersion field turns legacy on and prints the
            // exception.
            CompatibilityFlags.setLegacy(true);
            nsfe.printStackTrace(System.err);
        }
        catch(IllegalAccessException iae) {
            CompatibilityFlags.setLegacy(true);
            iae.printStackTrace(System.err);
        }
    }

    public String getResourceDirName()
    {
        // Returns "resource" once initPaths has run; buildAll's cleaning filter uses it to keep
        // the resource folders.
        return resourceDirName;
    }

    private BuildInstaller(Installer installer)
        throws IllegalArgumentException
    {
        // A null installer is rejected before any counter or file state changes.
        if(installer == null)
            throw new IllegalArgumentException();
        // The counter is bumped first, so ids start at 1 and each one names a distinct temp dir.
        instanceCount++;
        instanceId = instanceCount;
        System.err.println("BuildInstaller: Instance " + instanceId);
        // A new builder is idle with build number 0; okToBuild is set by the temp-dir step below.
        building = Boolean.FALSE;
        buildNumber = new Integer(0);
        this.installer = installer;
        // prepareTempDir must run before initPaths, because all the staging paths are built from
        // tempDir. On failure prepareTempDir has already set okToBuild to FALSE.
        if(prepareTempDir(instanceId))
            okToBuild = Boolean.TRUE;
        initPaths();
    }
}
