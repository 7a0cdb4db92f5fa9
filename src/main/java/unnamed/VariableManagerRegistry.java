package unnamed;

import com.zerog.ia.installer.util.VariableManager;

/**
 * Holds the VariableManager singleton.
 */
public class VariableManagerRegistry
{
    public static VariableManager manager;

    public static void register(VariableManager vm)
    {
        manager = vm;
    }
}
