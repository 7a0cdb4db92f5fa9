package unnamed;

public class NameUtil
{
    /**
     * Turns name into a valid Java identifier: each other character becomes '_', and a name that
     * cannot start an identifier gets a leading '_'.
     */
    public static String toJavaName(String name)
    {
        StringBuffer result = new StringBuffer(name.length() + 1);
        if(name.length() == 0 || !Character.isJavaIdentifierStart(name.charAt(0)))
            result.append('_');
        for(int i = 0; i < name.length(); i++)
            result.append(Character.isJavaIdentifierPart(name.charAt(i)) ? name.charAt(i) : '_');
        return result.toString();
    }
}
