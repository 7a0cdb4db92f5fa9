package com.zerog.ia.uninstaller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

import javax.swing.ListModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The uninstaller run as a user runs it, in its own folder, over the install.log and files an
 * install leaves (laid down here in the form InstallUninstaller and the actions log them).
 */
public class UnInstallerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The program in the uninstaller's folder: runs it, prints what it lists, then presses Done. */
    public static void main(String args[]) {
        UnInstaller.main(args);
        ListModel items = UnInstaller.itemList.getModel();
        for (int i = 0; i < items.getSize(); i++)
            System.out.println("ITEM " + items.getElementAt(i));
        UnInstaller.doneButton.doClick();
    }

    @Test
    public void removesWhatTheInstallMadeAndListsWhatItCouldNot() throws Exception {
        File app = tmp.newFolder("App"), home = new File(app, "Uninstall_App"), lib = new File(app, "lib"), data = new File(app, "data");
        File[] made = {new File(app, "readme.txt"), new File(lib, "a.jar"), new File(data, "b.dat"), new File(home, "user.zip")};
        new File(home, "resource").mkdirs();
        lib.mkdir();
        data.mkdir();
        for (File f : made)
            Files.write(f.toPath(), "x".getBytes());
        File link = new File(tmp.getRoot(), "App Link"), mine = new File(app, "mine.txt"), mineToo = new File(data, "mine.dat");
        Files.createSymbolicLink(link.toPath(), made[0].toPath());
        Files.write(mine.toPath(), "kept".getBytes());
        Files.write(mineToo.toPath(), "kept".getBytes());
        Files.copy(Paths.get("resource", "remove.sh"), new File(home, "resource/remove.sh").toPath(), StandardCopyOption.REPLACE_EXISTING);
        String p = "com.zerog.ia.installer.actions.";
        Files.write(new File(home, "install.log").toPath(), String.join("\n",
                "com.zerog.ia.installer.Installer en My App",
                p + "InstallDirectory false " + app,
                p + "InstallUninstaller 1 3 2 " + home,
                p + "InstallFile 0 " + made[3],
                p + "InstallDirectory false " + home + "/resource",
                p + "InstallFile 0 " + home + "/resource/remove.sh",
                p + "InstallFile 0 " + made[0],
                p + "InstallDirectory false " + lib,
                p + "InstallFile 0 " + made[1],
                p + "InstallDirectory false " + data,
                p + "InstallFile 0 " + made[2],
                p + "CreateShortcut false " + link, "").getBytes());

        String classPath = "";
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
            classPath += File.pathSeparator + new File(entry).getAbsolutePath();
        File output = new File(tmp.getRoot(), "output.txt");
        Process run = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classPath.substring(1), getClass().getName())
                .directory(home).redirectErrorStream(true).redirectOutput(output).start();
        boolean ended = run.waitFor(60, TimeUnit.SECONDS);
        run.destroy();
        String out = new String(Files.readAllBytes(output.toPath()));
        assertTrue(out, ended && run.exitValue() == 0);
        for (int i = 0; i < 100 && home.exists(); i++)
            Thread.sleep(100);

        assertFalse(home.exists());
        assertFalse(lib.exists());
        for (File f : made)
            assertFalse(f.getPath(), f.exists());
        assertFalse(Files.exists(link.toPath(), LinkOption.NOFOLLOW_LINKS));
        assertTrue(mine.exists() && mineToo.exists());
        assertTrue(out, out.contains("ITEM Unable to remove folder: " + data + "\n"));
        assertFalse(out, out.contains("ITEM Unable to remove folder: " + app + "\n"));
    }
}
