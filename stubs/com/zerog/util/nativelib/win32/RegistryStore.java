// Stand-in for the Windows registry that Registry reaches through the natives of iawin32.dll: keys
// and values are kept in a file in the user's home, so that what an install writes can be read,
// and deleted again at uninstall time. Names are compared without case, as Windows does.
package com.zerog.util.nativelib.win32;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class RegistryStore
{
    /**
     * The names of the top keys, whose handles are 0x80000000 and up.
     */
    public static final String TOP_KEYS[] = {"HKEY_CLASSES_ROOT", "HKEY_CURRENT_USER", "HKEY_LOCAL_MACHINE", "HKEY_USERS", "HKEY_PERFORMANCE_DATA", "HKEY_CURRENT_CONFIG", "HKEY_DYN_DATA"};
    /**
     * The key paths of the handles given out, handle 0x100 first; a handle stays valid.
     */
    private static Vector handles = new Vector();

    /**
     * Opens key\subKey; Win32 error 2 (not found) when it does not exist.
     */
    public static synchronized int openKey(int key, String subKey) throws Win32Exception
    {
        String path = pathOf(key, subKey);
        if (path.indexOf('\\') > 0 && load().get(path) == null)
            throw new Win32Exception("2");
        return handleOf(path);
    }

    /**
     * Opens key\subKey, first making it and the keys above it where they are missing.
     */
    public static synchronized int createKey(int key, String subKey) throws Win32Exception
    {
        String path = pathOf(key, subKey);
        Properties p = load();
        for (int i = path.indexOf('\\'); i > 0; )
        {
            i = path.indexOf('\\', i + 1);
            p.put(i < 0 ? path : path.substring(0, i), "");
        }
        save(p);
        return handleOf(path);
    }

    /**
     * Only checks the handle, which stays valid.
     */
    public static synchronized void closeKey(int key) throws Win32Exception
    {
        pathOf(key, "");
    }

    /**
     * Deletes key\subKey and its values; Win32 error 5 (access denied) while it has subkeys.
     */
    public static synchronized void deleteKey(int key, String subKey) throws Win32Exception
    {
        String path = pathOf(key, subKey);
        Properties p = load();
        if (p.get(path) == null)
            throw new Win32Exception("2");
        if (subKeyCount(p, path) > 0)
            throw new Win32Exception("5");
        for (Enumeration e = ((Properties)p.clone()).keys(); e.hasMoreElements(); )
        {
            String name = (String)e.nextElement();
            if (name.equals(path) || name.startsWith(path + "\\\\"))
                p.remove(name);
        }
        save(p);
    }

    public static synchronized int subKeyCount(int key) throws Win32Exception
    {
        return subKeyCount(load(), pathOf(key, ""));
    }

    /**
     * The value name of key, the default value for "" or null; Win32 error 2 when it is not set.
     */
    public static synchronized String getValue(int key, String name) throws Win32Exception
    {
        String value = load().getProperty(valueOf(key, name));
        if (value == null)
            throw new Win32Exception("2");
        return value;
    }

    public static synchronized void setValue(int key, String name, String value) throws Win32Exception
    {
        Properties p = load();
        p.put(valueOf(key, name), value);
        save(p);
    }

    public static synchronized void deleteValue(int key, String name) throws Win32Exception
    {
        Properties p = load();
        if (p.remove(valueOf(key, name)) == null)
            throw new Win32Exception("2");
        save(p);
    }

    private static int subKeyCount(Properties p, String path)
    {
        int count = 0;
        for (Enumeration e = p.keys(); e.hasMoreElements(); )
        {
            String name = (String)e.nextElement();
            if (name.startsWith(path + "\\") && name.indexOf('\\', path.length() + 1) < 0)
                count++;
        }
        return count;
    }

    /**
     * A key is stored under its path, each value under the key's path, two backslashes and the
     * value's name.
     */
    private static String valueOf(int key, String name) throws Win32Exception
    {
        return pathOf(key, "") + "\\\\" + (name == null ? "" : name.toLowerCase());
    }

    /**
     * The path of subKey below the key of handle key, in lower case; Win32 error 6 (invalid
     * handle) for a handle never given out.
     */
    private static String pathOf(int key, String subKey) throws Win32Exception
    {
        String path;
        int top = key - 0x80000000;
        if (top >= 0 && top < TOP_KEYS.length)
            path = TOP_KEYS[top].toLowerCase();
        else if (key >= 0x100 && key < 0x100 + handles.size())
            path = (String)handles.elementAt(key - 0x100);
        else
            throw new Win32Exception("6");
        for (StringTokenizer t = new StringTokenizer(subKey.toLowerCase(), "\\"); t.hasMoreTokens(); )
            path += "\\" + t.nextToken();
        return path;
    }

    private static int handleOf(String path)
    {
        if (!handles.contains(path))
            handles.addElement(path);
        return 0x100 + handles.indexOf(path);
    }

    private static File file()
    {
        return new File(System.getProperty("user.home"), ".win32registry");
    }

    /**
     * The stored keys and values; none before the first write.
     */
    private static Properties load()
    {
        Properties p = new Properties();
        try
        {
            FileInputStream in = new FileInputStream(file());
            p.load(in);
            in.close();
        }
        catch (IOException e)
        {
        }
        return p;
    }

    private static void save(Properties p) throws Win32Exception
    {
        try
        {
            FileOutputStream out = new FileOutputStream(file());
            p.store(out, "Windows registry stand-in");
            out.close();
        }
        catch (IOException e)
        {
            throw new Win32Exception("5");
        }
    }
}
