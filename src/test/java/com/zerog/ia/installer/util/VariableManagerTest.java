/*
 * Checks VariableManager.substitute on nested, unknown, self-referencing and literal dollar names.
 * It uses the shared singleton with substitution switched on.
 */
package com.zerog.ia.installer.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VariableManagerTest {

    @Test
    public void expandsNestedUnknownAndLiteralNames() {
        VariableManager vm = VariableManager.getInstance();
        vm.substitutionEnabled = true;
        // The name is given with its dollar signs and still matches $INNER$, which the value of
        // OUTER expands through.
        vm.putVariable("$INNER$", "lib");
        vm.putVariable("OUTER", "/opt/$INNER$/x");
        assertEquals("cp /opt/lib/x/a.jar", vm.substitute("cp $OUTER$/a.jar"));
        // An unknown name becomes empty.
        assertEquals("[]", vm.substitute("[$NO_SUCH_NAME$]"));
        // These four names are left exactly as written.
        assertEquals("run $CMD_LINE_ARGUMENTS$ $SYS_CLASSPATH$:$ENV_CLASSPATH$:$VM_CLASSPATH$",
                vm.substitute("run $CMD_LINE_ARGUMENTS$ $SYS_CLASSPATH$:$ENV_CLASSPATH$:$VM_CLASSPATH$"));
        assertEquals("cost $5", vm.substitute("cost $5"));
        vm.putVariable("SELF", "/opt/$SELF$/x");
        // SELF refers to itself. The inner $SELF$ expands to empty, giving "/opt//x/a" rather than
        // looping.
        assertEquals("/opt//x/a", vm.substitute("$SELF$/a"));
    }
}
