/*
 * Keeps installer-builder settings in one Preferences object whose Properties come from
 * Projects.properties, in the first classpath directory whose name ends in "resource". getInstance
 * builds the object and loads the file on first use. After that, callers read settings through the
 * getters and change them through the setters or addProjectFile, each of which marks the object
 * dirty. save writes the file only when it is dirty, storing the recent-project list under the
 * keys Project0 to Project4 with the most recent first, and finalize calls save.
 */
package com.zerog.ia.installer.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.AppFlags;
import unnamed.FileUtil;

public class Preferences
{
    /**
     * Resolved once in the constructor; load reads it and save writes it.
     */
    public File propertiesFile;
    public Properties properties;
    public static Preferences instance = null;
    /**
     * Recent project files, most recent at index 0; save writes only the first projectKeys.length
     * entries.
     */
    public Vector projectFiles;
    /**
     * One fixed key per recent-project slot; their count limits how many entries save keeps.
     */
    public static final String[] projectKeys = {"Project0", "Project1", "Project2", "Project3", "Project4"};
    /**
     * Set by every mutator and cleared at the end of save; while it is false, save returns without
     * writing.
     */
    public boolean dirty = false;
    public static String propertiesHeader = "@(#)Projects.properties\n#\n#Resource strings for IAProject Files (*.iap)";

    public void finalize()
    {
        save();
    }

    /**
     * The first call creates the object and loads the file, so every later caller gets the same
     * loaded settings.
     */
    public static Preferences getInstance()
    {
        if (instance == null)
        {
            instance = new Preferences();
            instance.load();
        }
        return instance;
    }

    private void load()
    {
        // With no file there are no keys and no project files, so every getter falls back to its
        // default.
        if (!propertiesFile.exists())
        {
            return;
        }

        try
        {
            FileInputStream in = new FileInputStream(propertiesFile);
            try
            {
                properties.load(in);
            }
            finally
            {
                in.close();
            }
        }
        catch (IOException ioe)
        {
            // A read error is only printed; the project list below is still built from whatever
            // the Properties object holds.
            System.out.println(ioe);
        }

        // Slots are read in key order, so the list stays most-recent-first; empty slots and paths
        // that no longer exist are dropped, and later entries move up.
        for (int i = 0; i < projectKeys.length; i++)
        {
            String prop = properties.getProperty(projectKeys[i], "");
            if (!prop.equals(""))
            {
                File f = new File(prop);
                if (f.exists())
                {
                    projectFiles.addElement(f);
                }
            }
        }
    }

    public void save()
    {
        if (!dirty)
        {
            return;
        }

        // Slots past the end of the list are written as "", which clears paths left by an earlier
        // save; entries after the fifth are not stored. Example: with two files, Project0 and
        // Project1 get absolute paths and Project2 to Project4 become "".
        for (int i = 0; i < projectKeys.length; i++)
        {
            if (i < projectFiles.size())
            {
                properties.put(projectKeys[i], ((File) projectFiles.elementAt(i)).getAbsolutePath());
            }
            else
            {
                properties.put(projectKeys[i], "");
            }
        }

        try
        {
            FileOutputStream fos = new FileOutputStream(propertiesFile);
            properties.save(fos, propertiesHeader);
            fos.flush();
            fos.close();
        }
        catch (IOException ioe)
        {
            System.out.println(ioe);
            System.out.println("Your properties file is probably locked!");
        }

        dirty = false;
    }

    /**
     * Moves projectFile to the front, first removing any equal entry, and returns the index it had
     * before, or -9 when it was absent. Example: for [A, B, C], adding B gives [B, A, C] and
     * returns 1.
     */
    public int addProjectFile(File projectFile)
    {
        int index = -9;

        for (int i = 0; i < projectFiles.size(); i++)
        {
            if (projectFile.equals(projectFiles.elementAt(i)))
            {
                index = i;
                projectFiles.removeElementAt(i);
            }
        }

        projectFiles.insertElementAt(projectFile, 0);

        dirty = true;

        return index;
    }

    public Vector getProjectFiles()
    {
        return projectFiles;
    }

    public File getProjectFile(int index)
    {
        return (File) projectFiles.elementAt(index);
    }

    private Preferences()
    {
        properties = new Properties();
        // The file sits directly inside the directory from getResourceDirectory, joined with the
        // platform file separator.
        propertiesFile = new File(getResourceDirectory().getPath() + System.getProperty("file.separator") + "Projects.properties");
        projectFiles = new Vector(projectKeys.length);
    }

    /**
     * Returns a FileUtil for the first classpath entry whose normalized, lowercased text ends with
     * "resource", or null when no entry does. Example: ".../Resource" matches, ".../resources"
     * does not.
     */
    public static File getResourceDirectory()
    {
        File resourceDir = null;
        StringTokenizer classPathTokens = new StringTokenizer(AppFlags.classPath, AppFlags.pathSeparator);
        while (classPathTokens.hasMoreElements())
        {
            String token = (String) classPathTokens.nextElement();
            token = AppFlags.normalizePath(token);
            if (token.toLowerCase().endsWith("resource"))
            {
                resourceDir = new FileUtil(token);
                break;
            }
        }

        return resourceDir;
    }

    /**
     * True when WhichGUI is unset or exactly "Wizard"; any other value, such as the "Advanced"
     * written by setStartupWizard(false), gives false.
     */
    public boolean getStartupWizard()
    {
        String key = "WhichGUI";
        String value = properties.getProperty(key);
        return (value == null || value.equals("Wizard"));
    }

    public void setStartupWizard(boolean newValue)
    {
        properties.put("WhichGUI", newValue ? "Wizard" : "Advanced");
        dirty = true;
    }

    /**
     * A missing key counts as true; otherwise only "true" in any letter case is true, so "yes"
     * gives false.
     */
    public boolean getBooleanPropertyDefaultTrue(String key)
    {
        String value = properties.getProperty(key);
        return (value == null || value.toLowerCase().equals("true"));
    }

    /**
     * The comparison ignores case, so "TRUE" gives true, unlike the build-flag getters below.
     */
    public boolean getBooleanProperty(String key, boolean defaultValue)
    {
        String value = properties.getProperty(key);
        return (value == null) ? defaultValue : value.toLowerCase().equals("true");
    }

    public void setBooleanProperty(String key, boolean newValue)
    {
        properties.put(key, newValue ? "true" : "false");
        dirty = true;
    }

    /**
     * Integer.decode accepts decimal, hex with 0x or #, and octal with a leading 0, so "010"
     * yields 8; text that is not a number throws NumberFormatException.
     */
    public int getIntProperty(String key, int defaultValue)
    {
        String value = properties.getProperty(key);
        return (value == null) ? defaultValue : Integer.decode(value).intValue();
    }

    public void setProperty(String key, String newValue)
    {
        properties.put(key, newValue);
        dirty = true;
    }

    public String getStringProperty(String key, String defaultValue)
    {
        String val = properties.getProperty(key);
        return (val == null) ? defaultValue : val;
    }

    /**
     * The build-flag getters compare against "true" with case intact and treat a missing key as
     * false, so "TRUE" gives false.
     */
    public boolean getBuildCDAnyway()
    {
        String key = "CDAnyway";
        String value = properties.getProperty(key);
        return (value != null && value.equals("true"));
    }

    public boolean getBuildInstallWithConsole()
    {
        String key = "InstallWithConsole";
        String value = properties.getProperty(key);
        return (value != null && value.equals("true"));
    }

    public boolean getBuildInstallWithLogs()
    {
        String key = "InstallWithLogs";
        String value = properties.getProperty(key);
        return (value != null && value.equals("true"));
    }

    public boolean getBuildPause()
    {
        String key = "BuildPause";
        String value = properties.getProperty(key);
        return (value != null && value.equals("true"));
    }

    /**
     * Inverted: true unless the key holds exactly "true", so a missing key gives true.
     */
    public boolean getBuildInstallQuitOtherApps()
    {
        String key = "InstallQuitOtherApps";
        String value = properties.getProperty(key);
        return (!(value != null && value.equals("true")));
    }

    public boolean getNoMangle()
    {
        String key = "NoMangle";
        String value = properties.getProperty(key);
        return (value != null && value.equals("true"));
    }

    /**
     * Null when the key is unset.
     */
    public String getWin32JitName()
    {
        String key = "Win32JitName";
        String value = properties.getProperty(key);
        return value;
    }

}     // Preferences
