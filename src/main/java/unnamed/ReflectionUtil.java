package unnamed;

import com.zerog.ia.api.pub.CustomCodeAction;

/**
 * Checks of classes loaded from the author's code.
 */
public class ReflectionUtil
{
    /**
     * Throws unless the class is custom code.
     */
    public static void verify(Class c)
    {
        if (!CustomCodeAction.class.isAssignableFrom(c))
            throw new RuntimeException(c.getName() + " is not a custom code action");
    }
}
