/*
 * Keeps installer variables in one shared table, keyed by names stripped of their $ delimiters and
 * outer whitespace, and expands "$NAME$" references in text from that table. Until setInstaller
 * runs, substitution is off and expandString returns non-blank text unchanged. setInstaller copies
 * the installer's setting and also empties the table. expandString splits text on $ and looks up
 * each enclosed name through getVariable, then expands the value it finds again. The expanding
 * list stops a name from being expanded inside itself. The comparison helpers and the operator
 * table work on the values' toString text.
 */
package com.zerog.ia.installer.util;

import com.zerog.ia.installer.Installer;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.AppFlags;
import unnamed.UpdatableValue;
import unnamed.VariableManagerRegistry;

public class VariableManager
{
    /**
     * The field initializer runs before the static block, so the registration below receives the
     * built object.
     */
    public static VariableManager instance = new VariableManager();
    /**
     * Maps each comparison phrase to a one-character code.
     */
    public static final Hashtable comparisonOperators;

    static
    {
        VariableManagerRegistry.register(instance);
        comparisonOperators = new Hashtable();
        comparisonOperators.put("ends with", new Character('e'));
        comparisonOperators.put("begins with", new Character('b'));
        comparisonOperators.put("contains", new Character('c'));
        comparisonOperators.put("does not equal", new Character('!'));
        comparisonOperators.put("equals", new Character('='));
    }

    public Hashtable variables;
    public transient Installer installer = null;
    public transient boolean substitutionEnabled = false;
    // Names whose values are being expanded.
    private transient Vector expanding = new Vector();

    private VariableManager()
    {
        variables = new Hashtable();
    }

    public static VariableManager getInstance()
    {
        return instance;
    }

    /**
     * Discards every variable set before, so it has to run before variables are put.
     */
    public void setInstaller(Installer installer)
    {
        this.installer = installer;
        this.substitutionEnabled = installer.isVariableSubstitutionEnabled();
        variables = new Hashtable();
    }

    /**
     * name must be non-null, because normalizeName trims it before the null check here. A null
     * value is stored as "". Returns the previous value: null for a new key, or "" when name is
     * empty and nothing is stored.
     */
    public synchronized Object putVariable(String name, Object value)
    {
        Object oldVal = "";
        String key = VariableManager.normalizeName(name);

        if (value == null)
        {
            value = "";
        }

        if (!name.equals("") && name != null)
        {
            oldVal = variables.get(key);
            // An existing UpdatableValue is updated in place rather than replaced, so anything
            // holding that object sees the new value.
            if (oldVal instanceof UpdatableValue)
            {
                if (oldVal != null)
                {
                    ((UpdatableValue) oldVal).update(value);
                }
            }
            else
            {
                variables.put(key, value);
            }
        }

        return oldVal;
    }

    /**
     * Lookup uses the normalized name, so "$A$", " A " and "A" find the same entry; a null name
     * gives null.
     */
    public synchronized Object getVariable(String name)
    {
        Object val = null;

        if (name != null)
        {
            String key = VariableManager.normalizeName(name);
            val = variables.get(key);
            if (val == null && key.startsWith("prop."))
            {
                // "prop.<name>" is the Java system property <name> unless a variable of that name is set.
                val = System.getProperty(key.substring(5));
            }
        }

        return val;
    }

    public Object setVariable(String name, Object value)
    {
        return putVariable(name, value);
    }

    public String substitute(String str)
    {
        return expandString(str);
    }

    /**
     * Example: with A="x", "a$A$b" becomes "axb". Unknown names expand to "", as does a name
     * inside its own value. Input that is null or only whitespace returns "" even when
     * substitution is off.
     */
    public synchronized String expandString(String str)
    {
        String outStr = "";

        if (str == null || str.trim().length() <= 0)
        {
            return outStr;
        }

        if (this.substitutionEnabled)
        {
            // With delimiters returned as tokens, "a$A$b" yields a, $, A, $, b; consecutive $
            // produce no empty token between them, so "$$" expands to "".
            StringTokenizer st = new StringTokenizer(str, "$", true);
            boolean expandVar = false;
            String token = "";

            while (st.hasMoreTokens())
            {
                token = st.nextToken();
                if (token.equals("$"))
                {
                    // Each $ switches between literal text and a variable name; a $ that opens a
                    // name at the very end is kept, so "a$" stays "a$".
                    expandVar = !expandVar;
                    if (expandVar && !st.hasMoreTokens())
                    {
                        outStr += "$";
                    }
                }
                else
                {
                    if (!expandVar || st.hasMoreTokens())
                    {
                        outStr += resolveToken(token, expandVar);
                    }
                    else
                    {
                        // A name left unclosed at the end is kept literally with its $, so "cost
                        // $5" stays "cost $5".
                        outStr += "$" + token;
                    }
                }
            }
        }
        else
        {
            outStr = str;
        }

        return outStr;
    }

    /**
     * Example: " $A$ " and "$A" both give "A"; name must be non-null.
     */
    public static String normalizeName(String name)
    {
        // Strip leading and trailing '$'s and whitespace; the closing
        // delimiter may be missing.
        StringBuffer subst = new StringBuffer();

        name = name.trim();
        if (name.startsWith("$"))
        {
            if (name.endsWith("$"))
            {
                subst.append(name.substring(1, name.length() - 1));
            }
            else
            {
                // No trailing '$', so strip only the leading one.
                subst.append(name.substring(1, name.length()));
            }
        }
        else
        {
            if (name.endsWith("$"))
            {
                subst.append(name.substring(0, name.length() - 1));
            }
            else
            {
                subst.append(name);
            }
        }
        return subst.toString();
    }

    private String resolveToken(String token, boolean expandVar)
    {
        String output = "";
        Object expandedValue = null;

        if (expandVar)
        {
            // These four names come back with their $ delimiters instead of being looked up.
            if (token.equals("CMD_LINE_ARGUMENTS"))
            {
                output = "$CMD_LINE_ARGUMENTS$";
            }
            else if (token.equals("SYS_CLASSPATH"))
            {
                output = "$SYS_CLASSPATH$";
            }
            else if (token.equals("ENV_CLASSPATH"))
            {
                output = "$ENV_CLASSPATH$";
            }
            else if (token.equals("VM_CLASSPATH"))
            {
                output = "$VM_CLASSPATH$";
            }
            else
            {
                expandedValue = getVariable(token);

                // The token stays in expanding while its value is expanded, so a reference back to
                // it gives "". Example: with A="<$A$>", A expands to "<>". Unset names also give
                // "". Java monitors are re-entrant, so the nested synchronized expandString call
                // does not block.
                if (expandedValue != null && !expanding.contains(token))
                {
                    expanding.addElement(token);
                    String value = expandString(expandedValue.toString());
                    expanding.removeElement(token);
                    output += value;
                }
            }
        }
        else
        {
            output += token;
        }

        return output;
    }

    /**
     * Prints key=value lines sorted by key; the cast expects String keys, which is what
     * putVariable stores.
     */
    public void dumpVariables(PrintStream out)
    {
        Enumeration keysEnum = variables.keys();
        Enumeration elementsEnum = variables.elements();
        Vector keysVec = new Vector();
        while (keysEnum.hasMoreElements())
        {
            keysVec.addElement(keysEnum.nextElement());
        }
        String[] keys = new String[keysVec.size()];
        for (int i = 0; i < keys.length; i++)
        {
            keys[i] = (String) keysVec.elementAt(i);
        }
        AppFlags.sort(keys, 0, keys.length - 1);
        for (int i = 0; i < keys.length; i++)
        {
            out.println(keys[i] + "=" + variables.get(keys[i]));
        }
    }

    /**
     * Both arguments must be non-null; this and the helpers below compare toString text with case
     * intact.
     */
    public boolean isEqual(Object varValue, Object testValue)
    {
        return (varValue.toString().equals(testValue.toString()));
    }

    public boolean isNotEqual(Object varValue, Object testValue)
    {
        return !(this.isEqual(varValue, testValue));
    }

    public boolean beginsWith(Object varValue, Object testValue)
    {
        boolean begins = false;
        String var = varValue.toString();
        String test = testValue.toString();
        // The length check only skips a call that would return false anyway.
        if (var.length() >= test.length())
        {
            begins = var.startsWith(test);
        }

        return begins;
    }

    public boolean endsWith(Object varValue, Object testValue)
    {
        boolean ends = false;
        String var = varValue.toString();
        String test = testValue.toString();
        if (var.length() >= test.length())
        {
            ends = var.endsWith(test);
        }

        return ends;
    }

    public boolean contains(Object varValue, Object testValue)
    {
        boolean contains = false;
        String var = varValue.toString();
        String test = testValue.toString();
        if (var.length() >= test.length())
        {
            // An empty test value is found in every string, so contains(x, "") is true.
            contains = var.indexOf(test) != -1;
        }

        return contains;
    }

    /**
     * Hashtable enumeration order is unspecified, so the phrases come back in no fixed order.
     */
    public static Enumeration getOperatorKeys()
    {
        return comparisonOperators.keys();
    }
}
