package unnamed;

import java.util.Hashtable;

/**
 * Unique reference names of a project.
 */
public class ReferenceRegistry
{
    private Hashtable table = new Hashtable();

    public Object lookup(String name)
    {
        return name == null ? null : table.get(name);
    }

    /**
     * Registers the object under the wanted name, or under that name with a number appended when
     * it is taken, and returns the name used.
     */
    public String register(String wanted, Object o)
    {
        String name = wanted;
        for (int n = 2; table.get(name) != null && table.get(name) != o; n++)
            name = wanted + n;
        table.put(name, o);
        return name;
    }

    public void remove(String name)
    {
        if (name != null)
            table.remove(name);
    }
}
