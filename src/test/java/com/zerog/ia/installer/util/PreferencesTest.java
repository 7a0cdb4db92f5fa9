/*
 * Checks the recent-projects list of the Preferences singleton across a save and a fresh load. A
 * temporary resource folder is placed first on AppFlags.classPath, and the singleton is reset
 * before and after.
 */
package com.zerog.ia.installer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.AppFlags;

public class PreferencesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void recentProjectsKeepFiveMostRecentExisting() throws Exception {
        String classPath = AppFlags.classPath;
        // AppFlags.classPath is global, so the original value is kept and restored in the finally
        // block. Preferences.instance is cleared there too, so later tests load their own.
        AppFlags.classPath = tmp.newFolder("resource").getPath() + File.separator + AppFlags.pathSeparator + classPath;
        try {
            Preferences.instance = null;
            Preferences prefs = Preferences.getInstance();
            File[] p = new File[6];
            for (int i = 0; i < p.length; i++) {
                p[i] = tmp.newFile("p" + i + ".iap");
                // After six adds, most recent first, the list is p5, p4, p3, p2, p1. p0 has been
                // dropped to keep five.
                prefs.addProjectFile(p[i]);
            }
            // p2 sits at index 3 of that list, which is the value returned. It then moves to the
            // front, giving p2, p5, p4, p3, p1.
            assertEquals(3, prefs.addProjectFile(p[2]));
            prefs.save();
            assertTrue(p[4].delete());

            // Clearing the singleton forces a reload of what was saved. p4 was deleted, so it is
            // left out and four entries remain in their saved order.
            Preferences.instance = null;
            Vector files = Preferences.getInstance().getProjectFiles();
            assertEquals(4, files.size());
            assertEquals(p[2].getAbsoluteFile(), files.elementAt(0));
            assertEquals(p[5].getAbsoluteFile(), files.elementAt(1));
            assertEquals(p[3].getAbsoluteFile(), files.elementAt(2));
            assertEquals(p[1].getAbsoluteFile(), files.elementAt(3));
        } finally {
            AppFlags.classPath = classPath;
            Preferences.instance = null;
        }
    }
}
