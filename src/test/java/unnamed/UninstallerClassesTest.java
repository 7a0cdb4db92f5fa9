/*
 * Each test writes an install log into a temporary folder, passes it to the Uninstaller singleton
 * through initialize and then loadLogData, and inspects the UninstallClass entries in its
 * classMap. The log starts with an Installer line and an InstallUninstaller line holding the
 * folder path, followed by one line per logged action.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zerog.ia.installer.actions.None;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The uninstaller finds the class of every line the actions log, and None for a line it cannot
 * load.
 */
public class UninstallerClassesTest
{
    /**
     * JUnit gives each test a fresh folder and deletes it afterwards, so both tests can name their
     * log install.log.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void everyLoggedClassIsFoundAndAnUnknownOneIsNone() throws Exception
    {
        String p = "com.zerog.ia.installer.actions.";
        String[] logged = { p + "InstallFile", p + "InstallZipfile", p + "InstallDirectory", p + "MakeExecutable", p + "CreateShortcut", p + "MakeRegEntry", p + "EditEnvironment", p + "CustomAction" };
        File log = tmp.newFile("install.log");
        FileWriter out = new FileWriter(log);
        // com.example.Gone is a class name that cannot be loaded, placed among the real action
        // lines.
        out.write("com.zerog.ia.installer.Installer en My App\n" + p + "InstallUninstaller 1 0 1 " + tmp.getRoot() + "\ncom.example.Gone x\n");
        for (int i = 0; i < logged.length; i++)
            out.write(logged[i] + " 0 x\n");
        out.close();

        Uninstaller uninstaller = Uninstaller.getInstance();
        uninstaller.initialize(log);
        uninstaller.loadLogData();
        assertSame(None.class, uninstaller.noneUninstallClass.actionClass);
        // An unloadable name is mapped to the one shared None entry, not to a new entry per name.
        assertSame(uninstaller.noneUninstallClass, uninstaller.classMap.get("com.example.Gone"));
        // The class name is the assertion message, so a failure names the line whose class was
        // wrong.
        for (int i = 0; i < logged.length; i++)
            assertSame(logged[i], Class.forName(logged[i]), ((Uninstaller.UninstallClass)uninstaller.classMap.get(logged[i])).actionClass);
        assertEquals(5, uninstaller.getActiveCategories().size());
    }

    @Test
    public void theDisplayNameOfALoggedInstallFileLineIsItsPath() throws Exception
    {
        // The space in the file name checks that the display name keeps the whole path rather than
        // only its first word.
        String path = new File(tmp.getRoot(), "Read Me.txt").getPath(), line = "com.zerog.ia.installer.actions.InstallFile 0 " + path;
        File log = tmp.newFile("install.log");
        FileWriter out = new FileWriter(log);
        out.write("com.zerog.ia.installer.Installer en My App\ncom.zerog.ia.installer.actions.InstallUninstaller 1 0 1 " + tmp.getRoot() + "\n" + line + "\n");
        out.close();

        Uninstaller uninstaller = Uninstaller.getInstance();
        uninstaller.initialize(log);
        uninstaller.loadLogData();
        assertEquals(path, ((Uninstaller.UninstallClass)uninstaller.classMap.get("com.zerog.ia.installer.actions.InstallFile")).getDisplayName(line));
    }
}
