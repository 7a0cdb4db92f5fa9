/*
 * Tests installing and uninstalling file actions, and the reporting of failing actions. The first
 * test installs two folders, each holding one small file, into magic folder 161. It then replays
 * the install log backwards through each logged class's static receiveUninstallData: keep existed
 * before the install and stays, while data is removed. The second test runs an ExecFile and a
 * custom action that throws FatalInstallException through InstallFrame.runActions and expects both
 * in the installer's failures.
 */
package com.zerog.ia.installer.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.FatalInstallException;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallFrame;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.beans.Beans;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Files and folders installed into a magic folder, then removed through the install log; actions
 * that fail are reported to the installer.
 */
public class InstallFileTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The content is the name's own bytes, so the installed file's first line equals its name.
     */
    private static InstallFile file(String name)
    {
        InstallFile file = new InstallFile();
        file.setDestinationName(name);
        file.setSourceStream(new ByteArrayInputStream(name.getBytes()));
        return file;
    }

    @Test
    public void installedPiecesAreRemovedAgainButAFolderThatWasThereStays() throws Exception
    {
        Beans.setDesignTime(false);
        Installer installer = new Installer();
        // $USER_MAGIC_FOLDER_1$ is set to the temporary root before the ghost directory of magic
        // folder 161 is taken, and the folders are installed there.
        InstallPiece.variables.setVariable("$USER_MAGIC_FOLDER_1$", tmp.getRoot().getPath());
        File data = new File(tmp.getRoot(), "data"), keep = tmp.newFolder("keep");
        GhostDirectory folder = installer.getGhostDirectory(MagicFolder.get(161));
        InstallSet set = new InstallSet();
        installer.addVisualChild(set);
        // The set is added to the installer and chosen before any pieces are placed in it.
        installer.setChosenInstallSet(set);
        String[] names = { "data", "keep" };
        for (int i = 0; i < names.length; i++)
        {
            InstallDirectory dir = new InstallDirectory();
            dir.setDestinationName(names[i]);
            folder.addVisualChild(dir);
            dir.addVisualChild(file(names[i] + ".txt"));
            // The folder and its file join the chosen set, so both are installed when
            // folder.install runs.
            set.addInstallChildAndItsVisualChildren(dir);
        }

        folder.install();
        assertEquals("data.txt", new BufferedReader(new FileReader(new File(data, "data.txt"))).readLine());
        assertTrue(new File(keep, "keep.txt").isFile());

        Vector lines = new Vector();
        BufferedReader log = new BufferedReader(new FileReader(installer.getInstallLogFile()));
        for (String line; (line = log.readLine()) != null; )
            lines.addElement(line);
        log.close();
        // Four lines for the two folders and two files; each is a class name, a space, then that
        // class's uninstall data.
        assertEquals(4, lines.size());
        // Entries are undone in the reverse order of installation; an empty array of failures
        // means the entry was undone.
        for (int i = lines.size() - 1; i >= 0; i--)
        {
            String line = (String)lines.elementAt(i);
            String[] failed = (String[])Class.forName(line.substring(0, line.indexOf(' '))).getMethod("receiveUninstallData", new Class[] { String.class }).invoke(null, new Object[] { line.substring(line.indexOf(' ') + 1) });
            assertEquals(line, 0, failed.length);
        }
        // data, made by the install, is gone; keep, made beforehand, stays but is now empty.
        assertFalse(data.exists());
        assertTrue(keep.isDirectory());
        assertEquals(0, keep.list().length);
    }

    /**
     * Custom code whose install always throws FatalInstallException.
     */
    public static class FatalCode implements CustomCodeAction
    {
        public String getInstallStatusMessage() { return "fatal"; }
        public void install(InstallerProxy proxy) throws InstallException { throw new FatalInstallException(); }
        public void uninstall(UninstallerProxy proxy) {}
    }

    @Test
    public void failingPostInstallActionsAreReported()
    {
        Installer installer = new Installer();
        ExecFile exec = new ExecFile();
        exec.setCommandLineArgs("$EXECUTE_FILE_TARGET$");
        CustomAction custom = new CustomAction();
        custom.setClientClassFullName(FatalCode.class.getName());
        // Both actions get the installer, where runActions records failures; the failures must
        // equal this list, in this order.
        Vector actions = new Vector();
        actions.addElement(exec);
        actions.addElement(custom);
        exec.setInstaller(installer);
        custom.setInstaller(installer);
        InstallFrame frame = new InstallFrame("Demo");
        frame.runActions(actions);
        frame.dispose();
        assertEquals(actions, installer.failures);
    }
}
