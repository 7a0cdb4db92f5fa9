package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

/**
 * Mac OS helpers of the build: alias resolution and Finder order. Off Mac OS there are no aliases;
 * the Finder order is the order of the paths ignoring case.
 */
public class MacUtil
{
    public static String resolvePath(String path)
    {
        return path;
    }

    public static String[] sort(String names[])
    {
        Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    public static FileUtil[] sort(FileUtil files[])
    {
        Arrays.sort(files, new Comparator()
        {
            public int compare(Object a, Object b)
            {
                return ((FileUtil)a).getPath().compareToIgnoreCase(((FileUtil)b).getPath());
            }
        });
        return files;
    }

    public static Vector sort(Vector files)
    {
        FileUtil array[] = new FileUtil[files.size()];
        files.copyInto(array);
        sort(array);
        Vector result = new Vector(array.length);
        for(int i = 0; i < array.length; i++)
            result.addElement(array[i]);
        return result;
    }
}
