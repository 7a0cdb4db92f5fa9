/*
 * Round-trips a project through save and load. The first test builds a project that touches many
 * piece types and saves it with updateComponents, which also leaves SaveTestBackup.iap. It loads
 * the project again, checks chosen settings, and requires the loaded project and the backup to
 * write the same script text as the backup. The second test gives loadProject a file that is not a
 * project and reads the message of the dialog that appears. write and read are shared with
 * ProjectWizardTest.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.actions.DumpDebugInfo;
import com.zerog.ia.installer.actions.ExecFile;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.actions.MakeRegEntry;
import com.zerog.ia.installer.rules.DateChk;
import com.zerog.ia.installer.util.BindingWin32;
import com.zerog.ia.installer.util.PropertyData;
import com.zerog.ia.installer.util.magicfolders.InstallDirMF;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.Window;
import java.beans.Beans;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.FileReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A project saved through updateComponents opens again through loadProject.
 */
public class ProjectSaveLoadTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savedProjectOpensWithEverySetting() throws Exception
    {
        // Beans design time is a JVM-wide flag and stays on after this test.
        Beans.setDesignTime(true);
        File dir = folder.getRoot();
        File project = new File(dir, "SaveTest.iap");
        File lib = folder.newFolder("app", "lib");
        write(new File(dir, "app/readme.txt"), "read me");
        write(new File(lib, "tool.jar"), "jar");

        // The wizard's project, files added to the install folder as the Add Files step does.
        Installer installer = Installer.createNew(project, "SaveTest.iap");
        GhostDirectory installFolder = installer.getGhostDirectory(MagicFolder.get(155));
        FileAction readme = (FileAction)FileAction.addFile(installFolder, new File(dir, "app/readme.txt"));
        // addDir adds the lib folder with tool.jar, next to readme.txt, which was added as a
        // single file.
        FileAction.addDir(installFolder, lib);
        ((InstallDirMF)MagicFolder.get(155)).setMagicFolderPath("SaveTestHome");

        MakeExecutable launcher = installer.getWizardME();
        launcher.setMainClass("com.example.Main");
        // A launcher property and an icon binding named after the launcher's reference name give
        // the save a nested property and a nested object to write.
        launcher.setPropertyList(new PropertyData("lax.nl.java.option.additional", "-Xmx64m", "heap", installer));
        BindingWin32 icon = new BindingWin32(null, null, null, null);
        icon.setInstaller(installer);
        icon.setReferenceName(launcher.getReferenceName() + "Icon");
        icon.setLargeIconPath(dir.getPath());
        icon.setLargeIconName("large.gif");
        launcher.setExecutableIcon(icon);

        // An action with properties, an install set and a bundle with links, a step, a rule.
        DumpDebugInfo dump = new DumpDebugInfo();
        dump.setInstaller(installer);
        dump.setPrintingToFile(true);
        dump.setOutputPath("$USER_INSTALL_DIR$/debug.txt");
        // Selects the first available module so the selected list is non-empty and can be compared
        // after loading.
        dump.getSelectedModules().addElement(dump.getAvailableModules().elementAt(0));
        installer.getPostInstallActions().addElement(dump);
        InstallSet docsSet = new InstallSet();
        installer.addVisualChild(docsSet);
        // The set is both a visual and an install child of the installer. The bundle is a visual
        // child of the installer and an install child of the set.
        installer.addInstallChild(docsSet);
        docsSet.setInstallSetName("Docs Only");
        InstallBundle docs = new InstallBundle();
        installer.addVisualChild(docs);
        docs.setBundleName("Documents");
        docsSet.addInstallChild(docs);
        // Adding readme with its visual parents also makes the install folder an install child of
        // the bundle, which the check after loading relies on.
        docs.addInstallChildAndItsVisualParents(readme);
        // Step 1 gets a title with quotes and é, so the saved text must escape both and keep them.
        Step license = (Step)installer.steps.elementAt(1);
        license.setEnabled(true);
        license.setTitle("Terms \"and\" Conditions\u00e9");
        DateChk rule = new DateChk();
        // Only the criteria is checked after loading. The description is covered by the script
        // comparison.
        rule.setComparisonCriteria(2);
        rule.setDescription("after the date");
        docs.addRule(rule);
        MakeRegEntry regEntry = new MakeRegEntry();
        installFolder.addVisualChild(regEntry);
        // addToInstallTree places each action in the install tree as well as under the folder. The
        // registry key is read back after loading.
        regEntry.addToInstallTree();
        regEntry.setKey("HKEY_CURRENT_USER\\Software\\SaveTest");
        ExecFile execFile = new ExecFile();
        installFolder.addVisualChild(execFile);
        execFile.addToInstallTree();

        // The backup left by the save is what the script comparisons below use.
        BuildInstaller.getInstance(installer).updateComponents(null, false);
        assertTrue(new File(dir, "SaveTestBackup.iap").exists());
        ((InstallDirMF)MagicFolder.get(155)).setMagicFolderPath(null);
        // loadProject returns null when it cannot open a file, as the second test shows, so
        // non-null here means the load worked.
        Installer loaded = BuildInstaller.loadProject(project, dir);
        assertNotNull(loaded);

        assertEquals("SaveTest", loaded.getProductName());
        assertEquals("SaveTestHome", ((InstallDirMF)MagicFolder.get(155)).getMagicFolderPath());
        assertEquals("com.example.Main", loaded.getWizardME().getMainClass());
        assertEquals("-Xmx64m", loaded.getWizardME().getPropertyValue("lax.nl.java.option.additional"));
        assertEquals("large.gif", loaded.getWizardME().getExecutableIcon().getLargeIconName());
        DumpDebugInfo loadedDump = (DumpDebugInfo)loaded.getPostInstallActions().elementAt(0);
        assertEquals("$USER_INSTALL_DIR$/debug.txt", loadedDump.getOutputPath());
        assertEquals(dump.getSelectedModules(), loadedDump.getSelectedModules());
        // The added set is expected at index 2, after the install sets the new project already
        // had.
        InstallSet loadedSet = (InstallSet)loaded.installSets.elementAt(2);
        assertEquals("Docs Only", loadedSet.getInstallSetName());
        InstallBundle loadedDocs = (InstallBundle)loadedSet.getInstallChildren().nextElement();
        assertEquals("Documents", loadedDocs.getBundleName());
        GhostDirectory loadedFolder = loaded.getGhostDirectory(MagicFolder.get(155));
        // The loaded readme action is found by its source name among the install folder's visual
        // children.
        FileAction loadedReadme = null;
        for(int i = 0; i < loadedFolder.getNumberVisualChildren(); i++)
            if("readme.txt".equals(((FileAction)loadedFolder.getVisualChildAt(i)).getSourceName()))
                loadedReadme = (FileAction)loadedFolder.getVisualChildAt(i);
        assertTrue(InstallPiece.isInstallChildOf(loadedDocs, loadedReadme));
        assertTrue(InstallPiece.isInstallChildOf(loadedDocs, loadedFolder));
        assertEquals(2, ((DateChk)loadedDocs.getRules().elementAt(0)).getComparisonCriteria());
        assertEquals(license.getTitle(), ((Step)loaded.steps.elementAt(1)).getTitle());
        assertTrue(((Step)loaded.steps.elementAt(1)).getEnabled());
        assertEquals(regEntry.getKey(), ((MakeRegEntry)loaded.getChildrenOfType(MakeRegEntry.class).nextElement()).getKey());

        // Every other piece, link and value: the opened project writes the same script again.
        File again = new File(dir, "again.java");
        // again.java is overwritten by each writeScript call and compared with the backup written
        // by the save.
        ScriptWriter.writeScript(again, loaded);
        assertEquals(read(new File(dir, "SaveTestBackup.iap")), read(again));

        // The backup holds the source, which is compiled when it is opened.
        Installer fromBackup = BuildInstaller.loadProject(new File(dir, "SaveTestBackup.iap"), dir);
        assertNotNull(fromBackup);
        ScriptWriter.writeScript(again, fromBackup);
        assertEquals(read(new File(dir, "SaveTestBackup.iap")), read(again));

        // A script version without a space opens too.
        File noSpace = new File(dir, "NoSpace.iap");
        // replaceFirst swaps the first scriptVersion value, whatever it was, for "3.0".
        write(noSpace, read(new File(dir, "SaveTestBackup.iap")).replaceFirst("scriptVersion = \"[^\"]*\"", "scriptVersion = \"3.0\""));
        assertNotNull(BuildInstaller.loadProject(noSpace, dir));
    }

    @Test
    public void fileThatIsNoProjectGivesTheLoadFailure() throws Exception
    {
        // The file holds plain text, so loadProject must fail, show a MessageDialog and return
        // null.
        File junk = folder.newFile("Junk.iap");
        write(junk, "no project here");
        final String shown[] = new String[1];
        // Polls every 100 ms for a showing MessageDialog, keeps its message and disposes it so the
        // load can go on without a user. shown[0] becoming non-null ends the loop.
        Thread closer = new Thread() {
            public void run()
            {
                while(shown[0] == null)
                {
                    Window windows[] = Window.getWindows();
                    for(int i = 0; i < windows.length; i++)
                        if(windows[i] instanceof MessageDialog && windows[i].isShowing())
                        {
                            shown[0] = ((MessageDialog)windows[i]).message;
                            windows[i].dispose();
                        }
                    try
                    {
                        sleep(100L);
                    }
                    catch(InterruptedException e) { }
                }
            }
        };
        // As a daemon, the closer cannot keep the JVM alive if no dialog ever appears.
        closer.setDaemon(true);
        closer.start();
        assertNull(BuildInstaller.loadProject(junk, folder.getRoot()));
        // Waits at most ten seconds for the closer to finish.
        closer.join(10000L);
        // The bytes stay in the load directory, the first on the class path; no later load may meet them.
        File loadDirectory = new File(ProjectSaveLoadTest.class.getProtectionDomain().getCodeSource().getLocation().getPath());
        new File(loadDirectory, "InstallScript.class").delete();
        // The message is also the assertion text, so a different message is shown on failure. It
        // must end with "(reason 9)".
        assertTrue(shown[0], shown[0].endsWith("(reason 9)"));
    }

    /**
     * Writes text in the platform charset. It is package-private so ProjectWizardTest can use it.
     */
    static void write(File file, String text) throws IOException
    {
        FileWriter out = new FileWriter(file);
        out.write(text);
        out.close();
    }

    /**
     * Reads the whole file char by char in the platform charset, matching write.
     */
    static String read(File file) throws IOException
    {
        StringBuffer text = new StringBuffer();
        Reader in = new FileReader(file);
        for(int c = in.read(); c != -1; c = in.read())
            text.append((char)c);
        in.close();
        return text.toString();
    }
}
