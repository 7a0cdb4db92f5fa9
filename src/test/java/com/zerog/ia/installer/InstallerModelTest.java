/*
 * Checks the Installer model without the designer window: how bundles and actions are reached
 * through install sets, how a file's destination is built from magic folders and variables, and
 * how getters substitute variables. createProject gives each test a fresh project in run-time
 * mode. Variables are set through the static InstallPiece.variables table, not through the
 * project.
 */
package com.zerog.ia.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallFile;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.beans.Beans;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * A project built in code the way the wizard and the designer's tasks build it.
 */
public class InstallerModelTest
{
    private Installer installer;

    @Before
    public void createProject()
    {
        Beans.setDesignTime(false);
        installer = Installer.createNew(new File(System.getProperty("java.io.tmpdir"), "Demo.iap"), "Demo.iap");
    }

    /**
     * Copies an enumeration into a Vector so its size and contents can be asserted.
     */
    private static Vector list(Enumeration e)
    {
        Vector v = new Vector();
        while (e.hasMoreElements())
            v.addElement(e.nextElement());
        return v;
    }

    @Test
    public void bundlesAndActionsAreReachedThroughInstallSets()
    {
        InstallSet typical = installer.getDefaultInstallSet();
        // The new project has one root bundle, as the count of 2 after docs is added shows.
        InstallBundle application = (InstallBundle)installer.rootBundles.elementAt(0);
        InstallBundle docs = new InstallBundle();
        installer.addVisualChild(docs);
        typical.addInstallChild(docs);
        assertEquals(2, installer.rootBundles.size());
        assertEquals(2, list(typical.getInstallBundles()).size());

        // The action from getWizardME is an install child of the application bundle and is chosen
        // while the default set holds that bundle.
        Action launcher = installer.getWizardME();
        assertTrue(InstallPiece.isInstallChildOf(application, launcher));
        assertTrue(launcher.isChosen());

        // A rule whose checkSelf returns false drops docs from getInstallBundles, leaving only the
        // application bundle.
        docs.addRule(new Rule() {
            public boolean checkSelf()
            {
                return false;
            }
        });
        Vector passed = list(typical.getInstallBundles());
        assertEquals(1, passed.size());
        assertTrue(passed.contains(application));

        // Removing the application bundle from the default set unchooses the launcher; choosing
        // the second install set chooses it again.
        typical.removeInstallChild(application);
        assertFalse(InstallPiece.isInstallChildOf(typical, application));
        assertFalse(launcher.isChosen());
        installer.setChosenInstallSet((InstallSet)installer.installSets.elementAt(1));
        assertTrue(launcher.isChosen());
    }

    @Test
    public void destinationFollowsTheMagicFolder()
    {
        GhostDirectory installFolder = installer.getGhostDirectory(MagicFolder.get(155));
        InstallDirectory lib = new InstallDirectory();
        lib.setDestinationName("lib");
        installFolder.addVisualChild(lib);
        InstallFile jar = new InstallFile();
        jar.setDestinationName("demo.jar");
        lib.addVisualChild(jar);
        String sep = FileAction.sep;
        // With no variable set, the path is magic folder 156's path, then Demo, then lib, each
        // followed by the separator.
        assertEquals(MagicFolder.get(156).getPath() + sep + "Demo" + sep + "lib" + sep, jar.getDestinationPath());

        // Once $USER_INSTALL_DIR$ is set, it replaces that prefix: /opt/Demo, sep, lib, sep.
        InstallPiece.variables.setVariable("$USER_INSTALL_DIR$", "/opt/Demo");
        assertEquals("/opt/Demo" + sep + "lib" + sep, jar.getDestinationPath());
    }

    @Test
    public void gettersSubstituteVariables()
    {
        InstallSet set = installer.getDefaultInstallSet();
        // The name keeps its variable reference and is resolved on each get; the derived short
        // name is the resolved name cut to 7 characters, so Full Install gives Full In.
        set.setInstallSetName("$EDITION$ Install");
        InstallPiece.variables.setVariable("EDITION", "Full");
        assertEquals("Full Install", set.getInstallSetName());
        assertEquals("Full In", set.getShortName());
        set.setShortName("Full");
        // A short name set explicitly survives clone.
        assertEquals("Full", ((InstallSet)set.clone()).getShortName());
    }

    @Test
    public void copyIsNotLicensed()
    {
        assertFalse(Installer.getKeyInfo().startsWith("Licensed"));
    }
}
