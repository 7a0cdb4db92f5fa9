/*
 * Runs an installer end to end and then checks what its uninstaller removes. The project has a
 * docs folder, a shortcut to readme.txt and a guide.txt, and is built with design time on. It is
 * then unzipped and installed into a target folder with design time off. Two user files added
 * afterwards must survive the uninstall. The child JVM's combined output is captured to a file,
 * and the test reads the remaining files and the listed items from it.
 */
package com.zerog.ia.uninstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.InstallerRunTest;
import com.zerog.ia.installer.actions.CreateShortcut;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.beans.Beans;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.swing.ListModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.BuildInstaller;
import unnamed.BuildResult;

/**
 * A small project is built and installed through the built installer (InstallerRunTest's way),
 * then the uninstaller it left behind is run in its folder as a user runs it.
 */
public class UnInstallerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The user at the uninstaller: lets it run, reads what it lists, presses Done. */
    public static class User {
        /**
         * Runs in the child process. Each list entry is printed with an ITEM prefix so the test
         * can find and count the entries in the mixed output.
         */
        public static void main(String args[]) {
            UnInstaller.main(args);
            ListModel items = UnInstaller.itemList.getModel();
            for (int i = 0; i < items.getSize(); i++)
                System.out.println("ITEM " + items.getElementAt(i));
            UnInstaller.doneButton.doClick();
        }
    }

    @Test(timeout = 300000)
    public void removesWhatTheInstallMadeLeavesTheRestAndListsWhatItCouldNot() throws Exception {
        File work = tmp.getRoot(), src = tmp.newFolder("src"), target = new File(work, "installed"), docs = new File(target, "docs");
        Files.write(new File(src, "readme.txt").toPath(), "read me".getBytes());
        Files.write(new File(src, "guide.txt").toPath(), "guide".getBytes());
        Beans.setDesignTime(true);
        Installer project = Installer.createNew(new File(work, "Demo.iap"), "Demo");
        // A new project holds a root bundle at index 0, and the pieces below are added to it.
        InstallBundle bundle = (InstallBundle)project.rootBundles.elementAt(0);
        GhostDirectory folder = project.getGhostDirectory(MagicFolder.get(155));
        InstallDirectory docsFolder = new InstallDirectory();
        docsFolder.setDestinationName("docs");
        folder.addVisualChild(docsFolder);
        CreateShortcut link = new CreateShortcut();
        link.setDestinationName("Read Me");
        // FileAction.addFile adds readme.txt to the folder and returns that action, which becomes
        // the shortcut's target.
        link.setTargetAction((FileAction)FileAction.addFile(folder, new File(src, "readme.txt")));
        folder.addVisualChild(link);
        // Adding the shortcut and its target with their visual parents puts the folder chain into
        // the bundle as well. guide.txt joins under docsFolder the same way.
        bundle.addInstallChildAndItsVisualParents(link);
        bundle.addInstallChildAndItsVisualParents(link.getTargetAction());
        bundle.addInstallChildAndItsVisualParents(FileAction.addFile(docsFolder, new File(src, "guide.txt")));
        BuildInstaller builder = BuildInstaller.getInstance(project);
        // The project is saved through updateComponents before buildSkeleton and startBuild. join
        // waits for the build thread to end before close.
        builder.updateComponents(null, false);
        builder.buildSkeleton();
        BuildResult result = new BuildResult();
        builder.startBuild(null, result, false).join();
        builder.close();
        // Design time is switched off before installing so the built installer runs as at install
        // time.
        Beans.setDesignTime(false);
        InstallerRunTest.unzip(result.otherInstaller, new File(work, "installer"));
        InstallerRunTest.run(new File(work, "installer"), target);
        // The install must have made the shortcut as a symbolic link and put guide.txt into docs.
        assertTrue(Files.isSymbolicLink(new File(target, "Read Me").toPath()) && new File(docs, "guide.txt").isFile());
        // These two mine.txt files do not come from the install, so the uninstaller must keep
        // them. docs cannot be removed while it holds one.
        Files.write(new File(target, "mine.txt").toPath(), "kept".getBytes());
        Files.write(new File(docs, "mine.txt").toPath(), "kept".getBytes());

        // The launcher's class path, and this class for the user.
        String classPath = String.join(File.pathSeparator, new File(target, "uninstaller.jar").getPath(), new File(target, "resource").getPath(),
                new File(target, "user.zip").getPath(), new File(User.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath());
        File output = new File(work, "output.txt");
        // The child starts in the target folder, as a user would start the uninstaller there.
        // Output goes to a file so the child never blocks on a full pipe.
        Process user = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classPath, User.class.getName())
                .directory(target).redirectErrorStream(true).redirectOutput(output).start();
        // Waits at most 60 seconds. destroy stops a child that did not end and has no effect once
        // it has.
        boolean ended = user.waitFor(60, TimeUnit.SECONDS);
        user.destroy();
        String out = new String(Files.readAllBytes(output.toPath()));
        assertTrue(out, ended && user.exitValue() == 0);
        // Gives removal up to ten seconds (100 × 100 ms) to bring the target down to the two
        // expected entries.
        for (int i = 0; i < 100 && target.list().length > 2; i++)
            Thread.sleep(100);

        String[] left = target.list();
        Arrays.sort(left);
        assertEquals(Arrays.asList("docs", "mine.txt"), Arrays.asList(left));
        assertEquals(Arrays.asList("mine.txt"), Arrays.asList(docs.list()));
        // Exactly one item may be listed: the docs folder, which still holds mine.txt. A single
        // ITEM marker means indexOf equals lastIndexOf.
        assertTrue(out, out.contains("ITEM Unable to remove folder: " + docs + "\n"));
        assertTrue(out, out.indexOf("ITEM ") == out.lastIndexOf("ITEM "));
    }
}
