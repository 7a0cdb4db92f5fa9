/*
 * Checks that a Find File/Folder action made through newInstance, as the palette makes it,
 * searches magic folder 155. update points that folder at the temporary root, and the first search
 * hit must be the path of app.txt there.
 */
package com.zerog.ia.installer.actions;

import static org.junit.Assert.assertEquals;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A Find File/Folder action as the designer's palette makes it.
 */
public class FindFileOrFolderTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void newActionFindsAFileInTheInstallFolder() throws Exception
    {
        File app = tmp.newFile("app.txt");
        MagicFolder.get(155).update(tmp.getRoot().getPath());
        FindFileOrFolder find = (FindFileOrFolder)FindFileOrFolder.class.newInstance();
        find.setFilenamePattern("app.txt");
        assertEquals(app.getPath(), find.search().elementAt(0));
    }
}
