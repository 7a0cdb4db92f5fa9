/*
 * Drives the designer window on the AWT event thread to check that its tasks change the Installer
 * model. Each test switches to design time, creates a project in a temporary folder, shows it in a
 * new DesignerFrame, then presses task buttons, clicks tree rows and answers the dialogs they
 * open. Helpers post an action with invokeAndWait when it opens nothing modal. When the handler
 * will block in a modal dialog, they post it with invokeLater, poll Window.getWindows for the
 * dialog and answer it on the event thread. The frame field is shared with close, which disposes
 * the window and resets design time after each test.
 */
package com.zerog.ia.designer.customizers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import COM.neurondata.ui.grids.NdTree;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.DynamicLoader;
import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.InstallFile;
import com.zerog.ia.installer.actions.SetSerialNumber;
import com.zerog.ia.installer.rules.CompareVariable;
import com.zerog.ia.installer.steps.InstallProgress;
import com.zerog.ia.installer.steps.LicenseAgr;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.Beans;
import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.BuildInstaller;
import unnamed.DesignerFrame;
import unnamed.ProgressWindow;

/**
 * A project edited in the designer window as a user would: each task's buttons, tree cells and
 * dialogs change the Installer as the task code says.
 */
public class DesignerTasksTest
{
    /**
     * Gives each test a fresh root for the project file, the readme and the build output.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The window under test, assigned in each test and disposed in close.
     */
    private DesignerFrame frame;

    @After
    public void close()
    {
        frame.dispose();
        // Design time is turned back off so a later test in the same JVM does not start in
        // design-time mode.
        Beans.setDesignTime(false);
    }

    @Test
    public void tasksEditTheProject() throws Exception
    {
        Beans.setDesignTime(true);
        File readme = folder.newFile("readme.txt");
        // A new project holds two install sets, as the count of 3 after a single Add shows.
        Installer installer = Installer.createNew(new File(folder.getRoot(), "Demo.iap"), "Demo");
        frame = new DesignerFrame(false, folder.getRoot());
        frame.initialize();
        frame.setInstaller(installer);
        frame.setVisible(true);

        // Task 1 is cast to the install sets customizer; show first presses its task button so it
        // becomes the current task.
        TInstallSets sets = (TInstallSets)show(1);
        press(sets, sets.addButton);
        // The added set is appended last to the installer's install sets and becomes an install
        // child of the installer.
        InstallSet set = (InstallSet)installer.getInstallSets().lastElement();
        assertEquals(3, installer.getInstallSetCount());
        assertTrue(InstallPiece.isInstallChildOf(installer, set));
        // Pressing at x 40 in row 0 selects that row for Remove; afterwards the count is back to 2
        // and the default set must still be among the sets.
        click(sets.getTree(), 40, 0);
        press(sets, sets.removeButton);
        assertEquals(2, installer.getInstallSetCount());
        assertTrue(installer.getInstallSets().contains(installer.getDefaultInstallSet()));

        TBundles bundles = (TBundles)show(2);
        press(bundles, bundles.addButton);
        // Add selects the new bundle in the tree, which is how the test gets hold of it; it is not
        // yet an install child of set.
        InstallBundle bundle = (InstallBundle)bundles.getTree().getSelectedNode();
        assertFalse(InstallPiece.isInstallChildOf(set, bundle));
        // Per click's doc, x 8 in row 0 hits the root's expander box; -12 on the selected row then
        // hits the check cell of the last install set, which must make the bundle an install child
        // of set.
        click(bundles.getTree(), 8, 0);
        click(bundles.getTree(), -12, bundles.getTree().getSelectedRow());
        assertTrue(InstallPiece.isInstallChildOf(set, bundle));

        TActions actions = (TActions)show(3);
        // The readme is chosen in the file chooser; the new InstallFile is selected in the tree
        // and sits under the ghost directory of magic folder 155.
        pressAndAnswer(actions, actions.addFilesButton, readme);
        InstallFile file = (InstallFile)actions.getTree().getSelectedNode();
        assertEquals("readme.txt", file.getSourceName());
        assertSame(installer.getGhostDirectory(MagicFolder.get(155)), file.getVisualParent());
        // The action is chosen by its display name in the option pane and lands beside the
        // selected file, under the same visual parent.
        pressAndAnswer(actions, actions.addActionButton, "Set Serial Number");
        SetSerialNumber serial = (SetSerialNumber)actions.getTree().getSelectedNode();
        assertSame(file.getVisualParent(), serial.getVisualParent());
        try {
            // A folder path inside an archive that does not exist must throw FileNotFoundException
            // rather than give an empty listing.
            new DynamicLoader().loadClassesFromFolder(new File(folder.getRoot(), "gone.zip/com").getPath(), "com");
            fail("a missing archive was listed");
        } catch (FileNotFoundException expected) {
        }

        TInstaller installerTasks = (TInstaller)show(4);
        // The rules panel sits in the installer task's rules tab; the chosen rule becomes the
        // installer's first rule and marks the project modified.
        pressAndAnswer(installerTasks.rulesTab.rulesPanel, installerTasks.rulesTab.rulesPanel.addButton, "Compare Variable");
        assertTrue(installer.getRules().elementAt(0) instanceof CompareVariable);
        assertTrue(installer.isModified());
    }

    /**
     * A saved project shown in the designer is unchanged; after an edit, Quit asks to save it, and
     * Cancel keeps the designer open.
     */
    @Test
    public void quitAsksAboutUnsavedChanges() throws Exception
    {
        Beans.setDesignTime(true);
        Installer installer = Installer.createNew(new File(folder.getRoot(), "Demo.iap"), "Demo");
        // The builder updates the project before it is shown; the assertion below then holds that
        // showing it in the designer leaves it unmodified.
        BuildInstaller.getInstance(installer).updateComponents(null, false);
        frame = new DesignerFrame(false, folder.getRoot());
        frame.initialize();
        frame.setInstaller(installer);
        frame.setVisible(true);
        assertFalse(installer.isModified());

        ((TProjInfo)show(0)).productNameField.setText("Other");
        // Typing into the product name field of the project info task is enough to mark the
        // project modified.
        assertTrue(installer.isModified());
        // Quit is posted with invokeLater because its save prompt is modal and would keep
        // invokeAndWait from returning until it is answered.
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                frame.actionPerformed(new ActionEvent(frame.quitItem, ActionEvent.ACTION_PERFORMED, "Quit"));
            }
        });
        final JOptionPane prompt = (JOptionPane)find(JOptionPane.class);
        // The prompt offers Yes, No and Cancel.
        assertEquals(JOptionPane.YES_NO_CANCEL_OPTION, prompt.getOptionType());
        // Setting Cancel as the pane's value on the event thread closes the modal prompt.
        EventQueue.invokeAndWait(new Runnable()
        {
            public void run()
            {
                prompt.setValue(new Integer(JOptionPane.CANCEL_OPTION));
            }
        });
        // An empty task queued after the answer runs only once the quit handler has returned, so
        // the check below sees the final state.
        EventQueue.invokeAndWait(new Runnable()
        {
            public void run()
            {
            }
        });
        // Cancel must leave the designer window open.
        assertTrue(frame.isShowing());
    }

    /**
     * Build in the File menu on a project the wizard has staged, with the License Agreement step
     * turned on in the Steps tab: the progress window reports success and the installers exist.
     */
    @Test
    public void buildFromTheDesignerWindow() throws Exception
    {
        Beans.setDesignTime(true);
        Installer installer = Installer.createNew(new File(folder.getRoot(), "Demo.iap"), "Demo");
        // The skeleton is built before the project is shown, as the wizard stages it.
        BuildInstaller.getInstance(installer).buildSkeleton();
        frame = new DesignerFrame(false, folder.getRoot());
        frame.initialize();
        frame.setInstaller(installer);
        frame.setVisible(true);
        TInstaller installerTasks = (TInstaller)show(4);
        // The steps tab's task button makes that tab current before its tree is clicked.
        press(installerTasks, installerTasks.stepsTab.getTaskButton());
        // The check cell of row 1 turns on the License Agreement step, which is steps element 1.
        click(installerTasks.stepsTab.stepTree, -12, 1);
        assertTrue(((LicenseAgr)installer.steps.elementAt(1)).getEnabled());
        // a click on the Install step's check only warns; the step stays on
        click(installerTasks.stepsTab.stepTree, -12, 7);
        // The click on row 7 opens a modal warning; OK dismisses it, and the step at index 7 must
        // still be enabled.
        final JOptionPane warning = (JOptionPane)find(JOptionPane.class);
        EventQueue.invokeAndWait(new Runnable()
        {
            public void run()
            {
                warning.setValue(new Integer(JOptionPane.OK_OPTION));
            }
        });
        assertTrue(((InstallProgress)installer.steps.elementAt(7)).getEnabled());

        // Build is posted with invokeLater so the test thread stays free to poll for the progress
        // window.
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                frame.actionPerformed(new ActionEvent(frame.buildItem, ActionEvent.ACTION_PERFORMED, "Build"));
            }
        });
        ProgressWindow progress = null;
        // Polls every 100 ms for up to 1200 tries, about two minutes, for a showing ProgressWindow
        // whose status reads Build Successful.
        for (int tries = 0; tries < 1200 && progress == null; tries++, Thread.sleep(100))
        {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++)
                if (windows[i] instanceof ProgressWindow && windows[i].isShowing() && ((ProgressWindow)windows[i]).getStatusLabel().getText().equals("Build Successful"))
                    progress = (ProgressWindow)windows[i];
        }
        assertTrue("no successful build shown", progress != null);
        // The window's button gets an action event labelled like the button, on the event thread,
        // and that must hide the window.
        final Button ok = progress.getButton();
        EventQueue.invokeAndWait(new Runnable()
        {
            public void run()
            {
                ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, ok.getLabel()));
            }
        });
        assertFalse(progress.isShowing());
        // The build leaves a zip under InstData/Other and a .bin under InstData/Unix/Others in the
        // Demo_Installers folder beside the project.
        assertTrue(new File(folder.getRoot(), "Demo_Installers/InstData/Other/install.zip").isFile());
        assertTrue(new File(folder.getRoot(), "Demo_Installers/InstData/Unix/Others/Demo.bin").isFile());
    }

    private TaskCustomizer show(int task) throws Exception
    {
        // The task button is pressed through the frame's own action listener; the same customizer
        // object is then returned from frame.tasks.
        press(frame, frame.tasks[task].getTaskButton());
        return frame.tasks[task];
    }

    /**
     * Waits on invokeAndWait, so it suits only buttons whose handler opens no modal dialog;
     * otherwise the test thread would hang.
     */
    private static void press(final ActionListener listener, final Object source) throws Exception
    {
        EventQueue.invokeAndWait(new Runnable()
        {
            public void run()
            {
                listener.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, ""));
            }
        });
    }

    /**
     * Presses the button, then answers the dialog it opens: a file for a file chooser, else the
     * choice in an option pane.
     */
    private static void pressAndAnswer(final ActionListener listener, final Object source, final Object answer) throws Exception
    {
        // The press is posted and not waited on, because its handler stays inside the modal dialog
        // until the dialog is answered.
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                listener.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, ""));
            }
        });
        // A File answer means a file chooser is expected; any other answer goes into an option
        // pane.
        final Component dialog = find(answer instanceof File ? JFileChooser.class : JOptionPane.class);
        EventQueue.invokeAndWait(new Runnable()
        {
            public void run()
            {
                // setSelectedFiles then approveSelection ends the chooser as an Open click would;
                // for an option pane the input value is set first, because setting the value
                // closes the dialog.
                if (dialog instanceof JFileChooser)
                {
                    ((JFileChooser)dialog).setSelectedFiles(new File[] {(File)answer});
                    ((JFileChooser)dialog).approveSelection();
                }
                else
                {
                    ((JOptionPane)dialog).setInputValue(answer);
                    ((JOptionPane)dialog).setValue(new Integer(JOptionPane.OK_OPTION));
                }
            }
        });
        // the pressed button's handler ends once its dialog has closed
        EventQueue.invokeAndWait(new Runnable()
        {
            public void run()
            {
            }
        });
    }

    /**
     * Polls the showing windows every 100 ms for up to 100 tries, about ten seconds, and returns
     * the first component of the type found in the first window that has one; otherwise the test
     * fails.
     */
    private static Component find(Class type) throws Exception
    {
        for (int tries = 0; tries < 100; tries++, Thread.sleep(100))
        {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++)
                if (windows[i].isShowing() && find(windows[i], type) != null)
                    return find(windows[i], type);
        }
        throw new AssertionError("no " + type.getName() + " shown");
    }

    /**
     * Depth-first search in child order; a child of the type is returned before anything inside
     * it, and null means none was found.
     */
    private static Component find(Container container, Class type)
    {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++)
        {
            Component found = type.isInstance(children[i]) ? children[i] : children[i] instanceof Container ? find((Container)children[i], type) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * Presses the mouse in the given row and waits until the tree has handled it, x pixels from the left edge (or from the right edge when
     * negative): 8 is the expander box of a root, -12 the check cell of the last install set.
     */
    private static void click(NdTree tree, int x, int row) throws Exception
    {
        // Events go to the view of the scroll pane that is the tree's first child component, where
        // the rows are drawn.
        final JComponent rows = (JComponent)((JScrollPane)tree.getComponent(0)).getViewport().getView();
        // Rows are taken as 18 pixels high, so the press lands mid-row: row 2 gives y 45. A
        // negative x counts from the right edge, so -12 on a 300-pixel view gives x 288.
        final MouseEvent click = new MouseEvent(rows, MouseEvent.MOUSE_PRESSED, 0, 0, x < 0 ? rows.getWidth() + x : x, row * 18 + 9, 1, false);
        EventQueue.invokeAndWait(new Runnable()
        {
            public void run()
            {
                rows.dispatchEvent(click);
            }
        });
        // the tree handles the press once the focus has moved
        EventQueue.invokeAndWait(new Runnable()
        {
            public void run()
            {
            }
        });
    }
}
