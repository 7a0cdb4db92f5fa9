/*
 * Drives the ProjectWizard panels by clicking their buttons from the test thread and answering
 * each file dialog from a helper thread. Preferences is reset and a temporary resource folder is
 * put first on AppFlags.classPath. After a second reset, the new wizard reads the recent list the
 * first one left. The walk saves Walk.iap, sets the name and install folder, adds a file and a
 * folder, searches for main classes twice, picks tool.jar for the class path and saves. The
 * reopened wizard must show the same values and stay unmodified while paging.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.ia.installer.util.magicfolders.InstallDirMF;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A new project walked through the wizard's steps holds what was entered, and opens again from
 * the recent-projects list.
 */
public class ProjectWizardTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void newProjectWalkedThroughTheStepsOpensAgainFromRecentProjects() throws Exception
    {
        String classPath = AppFlags.classPath;
        // AppFlags.classPath and the Preferences singleton are global. Both are restored or
        // cleared in finally so other tests are not affected.
        AppFlags.classPath = folder.newFolder("resource").getPath() + AppFlags.pathSeparator + classPath;
        try
        {
            Preferences.instance = null;
            File dir = folder.newFolder("project");
            File lib = folder.newFolder("app", "lib");
            ProjectSaveLoadTest.write(new File(lib.getParentFile(), "readme.txt"), "read me");
            // tool.jar holds a compiled com.example.Main, so the main class search has one class
            // to find.
            writeMainJar(new File(lib, "tool.jar"), folder.newFolder("src"));

            ProjectWizard wizard = new ProjectWizard(false);
            // Save As writes the project file itself: loading it right away already gives the
            // product name "Walk".
            clickAndChoose(wizard.introPanel.saveAsButton, dir, "Walk.iap");
            assertEquals("Walk", BuildInstaller.loadProject(new File(dir, "Walk.iap"), dir).getProductName());
            wizard.introPanel.getButtonBar().getNextButton().doClick();
            assertEquals(wizard.locationPanel, wizard.currentPanel);
            wizard.locationPanel.productNameField.setText("Walk Product");
            wizard.locationPanel.installFolderField.setText("WalkHome");
            wizard.locationPanel.getButtonBar().getNextButton().doClick();
            clickAndChoose(wizard.optionsPanel.addFilesButton, lib.getParentFile(), "readme.txt");
            wizard.optionsPanel.getButtonBar().getNextButton().doClick();
            // With only readme.txt added there is no class in the files, and the list must be in
            // mode 2.
            findMainClasses(wizard.mainClassPanel);
            assertEquals(2, wizard.mainClassPanel.mainClassList.getMode());
            // Going back and adding lib with tool.jar gives two entries in fileNames.
            wizard.mainClassPanel.getButtonBar().getBackButton().doClick();
            clickAndChoose(wizard.optionsPanel.addFolderButton, lib, "tool.jar");
            assertEquals(2, wizard.optionsPanel.fileNames.size());
            wizard.optionsPanel.getButtonBar().getNextButton().doClick();
            // Records any selection event fired off the event dispatch thread. The search must
            // change the list only on that thread.
            final Vector offEventThread = new Vector();
            wizard.mainClassPanel.mainClassList.addListSelectionListener(new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent e)
                {
                    if(!EventQueue.isDispatchThread())
                        offEventThread.addElement(e);
                }
            });
            // The second search runs with tool.jar added and must put com.example.Main in the
            // field.
            findMainClasses(wizard.mainClassPanel);
            assertEquals("com.example.Main", wizard.mainClassPanel.mainClassField.getText());
            assertTrue("search result selected off the event thread", offEventThread.isEmpty());
            wizard.mainClassPanel.getButtonBar().getNextButton().doClick();
            assertEquals(wizard.jarPanel, wizard.currentPanel);
            // Component 1 of the jar panel's boxes is the check box for tool.jar. After the click,
            // tool.jar is the only class path entry, which the reopened project shows.
            JCheckBox jar = (JCheckBox)wizard.jarPanel.boxes.getComponent(1);
            assertTrue(jar.getText(), jar.getText().endsWith("tool.jar"));
            jar.doClick();
            wizard.jarPanel.getButtonBar().getNextButton().doClick();
            assertEquals(wizard.mainClassChooserPanel, wizard.currentPanel);
            // Edits made through the panels mark the project modified until saveInstaller writes
            // it.
            assertTrue(wizard.getInstaller().isModified());
            wizard.saveInstaller();
            wizard.dispose();

            // A fresh Preferences instance reads the saved recent list, and the new wizard
            // preselects Walk.iap from it.
            Preferences.instance = null;
            ProjectWizard reopened = new ProjectWizard(false);
            assertEquals(new File(dir, "Walk.iap").getAbsoluteFile(), reopened.getSelectedFile().getAbsoluteFile());
            reopened.introPanel.getOpenExistingRadio().doClick();
            reopened.introPanel.getButtonBar().getNextButton().doClick();
            // Allows up to 30 seconds (300 × 100 ms) for the wizard to reach the location panel
            // after opening.
            for(int i = 0; i < 300 && reopened.currentPanel != reopened.locationPanel; i++)
                Thread.sleep(100L);
            Installer installer = reopened.getInstaller();
            assertEquals("Walk Product", reopened.locationPanel.productNameField.getText());
            assertEquals("WalkHome", ((InstallDirMF)MagicFolder.get(155)).getMagicFolderPath());
            assertEquals("com.example.Main", installer.getWizardME().getMainClass());
            assertEquals(1, installer.getClasspath().size());
            assertEquals("tool.jar", ((FileAction)installer.getClasspath().elementAt(0)).getSourceName());
            reopened.locationPanel.getButtonBar().getNextButton().doClick();
            assertEquals(2, reopened.optionsPanel.fileNames.size());
            reopened.optionsPanel.getButtonBar().getNextButton().doClick();
            reopened.mainClassPanel.getButtonBar().getBackButton().doClick();
            reopened.optionsPanel.getButtonBar().getNextButton().doClick();
            assertEquals("com.example.Main", reopened.mainClassPanel.mainClassField.getText());
            // Paging forward and back through a reopened project must not mark it modified.
            assertFalse(installer.isModified());
            reopened.dispose();
        }
        finally
        {
            AppFlags.classPath = classPath;
            Preferences.instance = null;
        }
    }

    /**
     * A jar holding a compiled class com.example.Main with a main method.
     */
    static void writeMainJar(File jar, File work) throws Exception
    {
        // Compiles the one-line source with the system Java compiler into work and asserts exit
        // status 0. Only the class file goes into the jar, with no manifest.
        File source = new File(work, "Main.java");
        ProjectSaveLoadTest.write(source, "package com.example; public class Main { public static void main(String[] args) {} }");
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", work.getPath(), source.getPath()));
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar));
        out.putNextEntry(new ZipEntry("com/example/Main.class"));
        out.write(Files.readAllBytes(new File(work, "com/example/Main.class").toPath()));
        out.close();
    }

    /**
     * Clicks "Automatically Find Main Classes" and waits for the search to end.
     */
    static void findMainClasses(MainClassPanel panel) throws InterruptedException
    {
        // Polls searchFinished every 100 ms for at most 30 seconds, and returns after that even if
        // the flag is still false.
        panel.findButton.doClick();
        for(int i = 0; i < 300 && !panel.searchFinished; i++)
            Thread.sleep(100L);
    }

    /**
     * Clicks a button that opens a file dialog and picks dir/name in it, as a user would. The
     * dialog also starts in dir (user.dir), where some dialog peers go back to when hidden.
     */
    static void clickAndChoose(AbstractButton button, final File dir, final String name)
    {
        // Polls every 100 ms for a showing FileDialog, fills in dir with a trailing separator and
        // name, then hides it so the dialog returns with that choice. An interrupt ends the thread
        // without answering.
        Thread answer = new Thread() {
            public void run()
            {
                while(true)
                {
                    Window windows[] = Window.getWindows();
                    for(int i = 0; i < windows.length; i++)
                        if(windows[i] instanceof java.awt.FileDialog && windows[i].isShowing())
                        {
                            java.awt.FileDialog dialog = (java.awt.FileDialog)windows[i];
                            dialog.setDirectory(dir.getPath() + File.separator);
                            dialog.setFile(name);
                            dialog.setVisible(false);
                            return;
                        }
                    try
                    {
                        sleep(100L);
                    }
                    catch(InterruptedException e)
                    {
                        return;
                    }
                }
            }
        };
        answer.setDaemon(true);
        // The helper starts before the click, since a modal dialog keeps doClick from returning
        // until it is hidden.
        answer.start();
        String userDir = System.getProperty("user.dir");
        // user.dir is restored in finally, even if the click throws.
        System.setProperty("user.dir", dir.getPath() + File.separator);
        try
        {
            button.doClick();
        }
        finally
        {
            System.setProperty("user.dir", userDir);
        }
    }
}
