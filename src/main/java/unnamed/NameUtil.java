package unnamed;

public class NameUtil
{
    /**
     * Turns name into a valid Java identifier.
     */
    public static String toJavaName(String name)
    {
        throw new RuntimeException("UNFILLED");
    }
}
