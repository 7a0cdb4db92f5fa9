package unnamed;

import com.zerog.ia.installer.util.VariableManager;

/**
 * Where the VariableManager registers its singleton as its class loads. Its users read it from
 * VariableManager.instance, so nothing is kept here.
 */
public class VariableManagerRegistry
{
    public static void register(VariableManager vm)
    {
    }
}
