/*
 * File subclass with static naming helpers, plus instance helpers that copy a file, list folder
 * trees, format sizes, build relative paths and make parent folders. listRecursive walks the tree
 * depth first through listChildren, and listContents turns that walk into path strings. relativeTo
 * normalizes both paths with AppFlags and compares them segment by segment.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A File with the path helpers of the builder, the installer and the uninstaller.
 */
public class FileUtil extends File
{
    public FileUtil()
    {
        // Empty path: exists() is false, and getAbsolutePath() gives the current working folder.
        super("");
    }

    public FileUtil(String path)
    {
        super(path);
    }

    public FileUtil(String parent, String name)
    {
        super(parent, name);
    }

    public FileUtil(File file)
    {
        super(file.getPath());
    }

    public static String nameOf(File f)
    {
        return f.getName();
    }

    public static String getDisplayName(File f)
    {
        return f.getAbsolutePath();
    }

    /**
     * Fails unless the file exists and may be rewritten.
     */
    public static void prepareFile(File f) throws IOException
    {
        // Folders fail too, since isFile is false for them.
        if (!f.isFile() || !f.canWrite())
            throw new IOException("Cannot rewrite " + f.getPath());
    }

    public void copyTo(FileUtil dest) throws IOException
    {
        InputStream in = new FileInputStream(this);
        // FileOutputStream creates or truncates dest, and its parent folder must already exist
        // (resolveMissing can make it).
        OutputStream out = new FileOutputStream(dest);
        AppFlags.copyStream(in, out, 0x10000);
        in.close();
        out.close();
    }

    public FileUtil[] listChildren()
    {
        String[] names = list();
        // list() returns null when this is not a folder or cannot be read, which becomes an empty
        // array rather than an exception.
        FileUtil[] children = new FileUtil[names == null ? 0 : names.length];
        for (int i = 0; i < children.length; i++)
            children[i] = new FileUtil(getPath(), names[i]);
        return children;
    }

    /**
     * Paths of listRecursive(withDirectories).
     */
    public String[] listContents(boolean withDirectories)
    {
        Vector files = listRecursive(withDirectories);
        String[] paths = new String[files.size()];
        for (int i = 0; i < paths.length; i++)
            paths[i] = ((File) files.elementAt(i)).getPath();
        return paths;
    }

    /**
     * Every file under this folder, each folder before its contents.
     */
    public Vector listRecursive(boolean withDirectories)
    {
        Vector result = new Vector();
        FileUtil[] children = listChildren();
        for (int i = 0; i < children.length; i++)
        {
            // With withDirectories false, folders are left out of the result but are still
            // descended into.
            if (!children[i].isDirectory() || withDirectories)
                result.addElement(children[i]);
            if (children[i].isDirectory())
                for (Enumeration e = children[i].listRecursive(withDirectories).elements(); e.hasMoreElements(); )
                    result.addElement(e.nextElement());
        }
        return result;
    }

    /**
     * Such as "512 bytes", "12 KB" or "3.4 MB".
     */
    public String readableSize()
    {
        long size = length();
        if (size < 1024)
            return size + " bytes";
        // Rounds to the nearest KB: 1536 bytes gives (1536 + 512) / 1024 = 2 KB.
        if (size < 1024 * 1024)
            return (size + 512) / 1024 + " KB";
        // Tenths of a MB, rounded: 3,565,158 bytes gives (35,651,580 + 524,288) / 1,048,576 = 34,
        // shown as 3.4 MB.
        long tenths = (size * 10 + 512 * 1024) / (1024 * 1024);
        return tenths / 10 + "." + tenths % 10 + " MB";
    }

    /**
     * The path of this file from the folder dir, climbing with ".." where needed.
     */
    public String relativeTo(String dir)
    {
        String[] from = AppFlags.split(AppFlags.normalizePath(new File(dir).getAbsolutePath()), "/\\");
        String[] to = AppFlags.split(AppFlags.normalizePath(getAbsolutePath()), "/\\");
        int common = 0;
        // Counts the leading segments both paths share. For folder /a/b/c and file /a/d/e.txt only
        // a is shared, which yields ../../d/e.txt. A file equal to dir yields an empty string.
        while (common < from.length && common < to.length && from[common].equals(to[common]))
            common++;
        StringBuffer path = new StringBuffer();
        for (int i = common; i < from.length; i++)
            path.append("..").append(separator);
        for (int i = common; i < to.length; i++)
            path.append(to[i]).append(i + 1 < to.length ? separator : "");
        return path.toString();
    }

    /**
     * Makes the folders a missing file would sit in.
     */
    public void resolveMissing()
    {
        // getParent is null for a bare name, which needs no folder; mkdirs makes every missing
        // level.
        if (getParent() != null)
            new File(getParent()).mkdirs();
    }
}
