/*
 * Static tables that map piece classes to a display label and an optional icon path. register
 * fills them, and lookups return null for a class that was never registered.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Labels and icons of the piece classes, registered from their static blocks.
 */
public class StepLabels
{
    private static Hashtable labels = new Hashtable();
    private static Hashtable icons = new Hashtable();

    public static void register(Class c, String label, String iconPath)
    {
        labels.put(c, label);
        // A null icon path leaves any earlier icon for the class in place.
        if (iconPath != null)
            icons.put(c, iconPath);
    }

    public static String getLabel(Class c)
    {
        return (String) labels.get(c);
    }

    /**
     * Gives the same result as getLabel.
     */
    public static String forStep(Class c)
    {
        return getLabel(c);
    }

    public static String getIconPath(Class c)
    {
        return (String) icons.get(c);
    }
}
