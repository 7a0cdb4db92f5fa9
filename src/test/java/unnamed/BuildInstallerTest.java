/*
 * Builds small projects through BuildInstaller and inspects the output files byte by byte. It
 * checks the install.zip with its runtime and payload, the Unix script installer that ends with
 * that zip, and the download page. It also checks a Mac installer with a bundled VM and the data
 * fork size MacBinary writes. A last test runs the batch build in a child JVM and checks its exit
 * codes. saveProject creates and saves a project and records the payload action in the field file;
 * build then runs the build steps in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.beans.Beans;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.InstallerRunTest;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

public class BuildInstallerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set by saveProject to the readme.txt file action, so the first test can look up its entry
     * name in the payload.
     */
    private FileAction file;

    @Test(timeout = 300000)
    public void startBuildMakesUnixAndPureJavaInstallersWithPayloadAndPage() throws Exception {
        Installer installer = saveProject();
        installer.setInstallerName("QA Setup 3");
        BuildResult result = build(installer);

        // install.zip carries the runtime and Installer.zip, which holds the project's file.
        File unpacked = tmp.newFolder("install");
        InstallerRunTest.unzip(result.otherInstaller, unpacked);
        assertTrue(new File(unpacked, "IAClasses.zip").isFile());
        assertTrue(new File(unpacked, "InstallScript.class").isFile());
        ZipFile payload = new ZipFile(new File(unpacked, "Installer.zip"));
        // The payload entry is looked up under the name resolveArchivePath gives for the file's
        // source path and name.
        assertNotNull(payload.getEntry(installer.resolveArchivePath(file.getSourcePath(), file.getSourceName())));
        payload.close();

        // The Unix installer is a shell script followed by the same install.zip.
        File unix = result.unixNoVmInstaller;
        // The first nine bytes must be exactly "#!/bin/sh". They are decoded as ISO8859_1, so each
        // byte maps to one char.
        assertEquals("#!/bin/sh", new String(read(unix, 0, 9), "ISO8859_1"));
        long zipLength = result.otherInstaller.length();
        // The last zipLength bytes of the Unix installer must equal the whole install.zip, byte
        // for byte.
        assertTrue(Arrays.equals(read(result.otherInstaller, 0, (int)zipLength), read(unix, unix.length() - zipLength, (int)zipLength)));

        // Reads up to 100000 bytes of the page; read takes fewer when the file is shorter.
        String page = new String(read(new File(result.installersDir, "install.htm"), 0, 100000), "ISO8859_1").trim();
        assertTrue(page.indexOf("<title>Demo Installers</title>") != -1);
        // a space in a path or installer name is %20 on the page
        assertTrue(page.indexOf("href=\"InstData/Unix/Others/QA%20Setup%203.bin\"") != -1);
        assertTrue(page.indexOf("<code>sh QA%20Setup%203.bin</code>") != -1);
        assertTrue(page.indexOf("href=\"InstData/Other/install.zip\"") != -1);
        // saveProject turns Windows off, so the page must not mention it. No HTML comment may be
        // left in the page either.
        assertFalse(page.indexOf("Windows") != -1);
        assertFalse(page.indexOf("<!--") != -1);
    }

    @Test(timeout = 300000)
    public void macInstallerHoldsItsNameAndAVmFromAnotherFolder() throws Exception {
        File vm = tmp.newFile("mrjinstaller");
        // The VM source preference is set only while saveProject runs and is removed before the
        // build. The Mac installer must therefore get the VM from what the project took in at that
        // time.
        Preferences.getInstance().setProperty("designer.macos.bundled.vm.source", vm.getPath());
        Installer installer;
        try {
            installer = saveProject();
        } finally {
            Preferences.getInstance().properties.remove("designer.macos.bundled.vm.source");
        }
        installer.setInstallerName("Caf\u00e9");
        // Turns off the two platforms saveProject wanted and turns on the Mac one, whose output is
        // result.macVmInstaller.
        installer.setWantUnixNoVM(false);
        installer.setWantPureJava(false);
        installer.setWantMacOS(true);
        BuildResult result = build(installer);
        ZipFile mac = new ZipFile(result.macVmInstaller);
        assertNotNull(mac.getEntry("appl/mrjinstaller"));
        // The launcher entry sits in a folder named after the installer, so the non-ASCII name
        // must survive into zip entry names.
        DataInputStream launcher = new DataInputStream(mac.getInputStream(mac.getEntry("Caf\u00e9/Caf\u00e9.bin")));
        byte header[] = new byte[128];
        launcher.readFully(header);
        mac.close();
        // The header keeps the name's length in byte 1 and the name from byte 2, so this reads
        // back exactly the stored name.
        assertEquals("Caf\u00e9", new String(header, 2, header[1]));
    }

    @Test
    public void newDataForkKeepsToItsSizeWhenTheStreamHoldsMore() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 128-byte header is followed by a 5000-byte stream with a declared size of 2100. Only
        // the 2100 bytes are written, rounded up to 2176, the next multiple of 128 (17 × 128),
        // giving 2304 bytes in all.
        MacBinary.writeDataFork(new ByteArrayInputStream(new byte[128]), new ByteArrayInputStream(new byte[5000]), 2100, out);
        assertEquals(128 + 2176, out.size());
    }

    @Test(timeout = 300000)
    public void batchStartReturnsItsExitCodes() throws Exception {
        String project = saveProject().getProjectFile().getPath();
        // "+u" with "-o" must build the Unix installer but not install.zip, as the two file checks
        // below confirm.
        assertEquals(0, batch(new String[] {project, "+u", "-o"}));
        assertTrue(new File(tmp.getRoot(), "Demo_Installers/InstData/Unix/Others/Demo.bin").isFile());
        assertFalse(new File(tmp.getRoot(), "Demo_Installers/InstData/Other/install.zip").exists());
        // A missing project gives exit code 101, a bare "+" gives 102 and an option "xu" gives
        // 103.
        assertEquals(101, batch(new String[] {new File(tmp.getRoot(), "Missing.iap").getPath()}));
        assertEquals(102, batch(new String[] {project, "+"}));
        assertEquals(103, batch(new String[] {project, "xu"}));
    }

    /**
     * A new project with one file in the install folder, built for Unix and Pure Java only, saved.
     */
    private Installer saveProject() throws Exception {
        // Beans design time is a JVM-wide flag and stays on after this method returns.
        Beans.setDesignTime(true);
        File payload = tmp.newFile("readme.txt");
        FileWriter w = new FileWriter(payload);
        w.write("payload\n");
        w.close();
        Installer installer = Installer.createNew(new File(tmp.getRoot(), "Demo.iap"), "Demo");
        // The payload goes into the folder from MagicFolder.get(155), and the returned action is
        // kept in file.
        file = (FileAction)FileAction.addFile(installer.getGhostDirectory(MagicFolder.get(155)), payload);
        installer.setWantMacOSNoVM(false);
        installer.setWantWindowsNoVM(false);
        installer.setWantUnixNoVM(true);
        installer.setWantPureJava(true);
        // The project is saved here, so the batch test can open Demo.iap from disk.
        BuildInstaller.getInstance(installer).updateComponents(null, false);
        return installer;
    }

    /**
     * Builds the project as the designer's Build does and checks that the build succeeded.
     */
    private static BuildResult build(Installer installer) throws Exception {
        // buildSkeleton runs before startBuild. Joining the returned thread makes sure the result
        // is complete before close.
        BuildInstaller builder = BuildInstaller.getInstance(installer);
        builder.buildSkeleton();
        BuildResult result = new BuildResult();
        builder.startBuild(null, result, false).join();
        builder.close();
        assertEquals(1, result.getResult());
        return result;
    }

    private int batch(String args[]) throws Exception {
        // Five fixed arguments come first: this JVM's java launcher, -cp with this JVM's class
        // path, unnamed.ProjectWizard and -b. The caller's arguments follow from index 5.
        String command[] = new String[args.length + 5];
        command[0] = System.getProperty("java.home") + "/bin/java";
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        command[3] = "unnamed.ProjectWizard";
        command[4] = "-b";
        System.arraycopy(args, 0, command, 5, args.length);
        ProcessBuilder pb = new ProcessBuilder(command).directory(tmp.getRoot()).redirectErrorStream(true);
        // Output goes to batch.log so the child never stalls on a full pipe. waitFor returns the
        // child's exit code.
        pb.redirectOutput(new File(tmp.getRoot(), "batch.log"));
        return pb.start().waitFor();
    }

    private static byte[] read(File f, long from, int max) throws Exception {
        RandomAccessFile r = new RandomAccessFile(f, "r");
        // Reads at most max bytes starting at offset from, or fewer when the file ends first.
        // readFully throws if it cannot fill the array.
        byte b[] = new byte[(int)Math.min(max, r.length() - from)];
        r.seek(from);
        r.readFully(b);
        r.close();
        return b;
    }
}
