/*
 * Turns an Installer object graph into Java source whose loadScript() rebuilds that graph once
 * compiled and run. writeScript seeds the walk with ref(installer), so the Installer becomes o0,
 * then records the Installer's lists and the settings of each magic folder. ref, writeProperties
 * and expression call one another recursively, and each newly met object gets the next field
 * number. Statements collect in eight phase vectors that write joins in a fixed order, then splits
 * into methods s0, s1, … of at most 400 statements each.
 */
package unnamed;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.ScriptObject;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Writes an Installer project as the Java source of the class InstallScript, whose static
 * loadScript() rebuilds the Installer tree once the source is compiled. Each object of the project
 * becomes a static field oN (o0 is the Installer), made with its no-argument constructor; the
 * statements that fill them follow in the order creation, properties, visual tree, install links,
 * rules, the Installer's lists, reference names, magic folder settings.
 */
public class ScriptWriter
{
    /**
     * Statements of one method of the script at most, so that none grows past the class file limit.
     */
    public static final int STATEMENTS_PER_METHOD = 400;

    /**
     * The index of an object here is the N of its field oN; membership is decided by identity
     * (==), not equals.
     */
    public Vector objects = new Vector();
    /**
     * Each phase vector holds source statements of one kind; write emits them in the order of its
     * phases array.
     */
    public Vector creates = new Vector();
    public Vector properties = new Vector();
    public Vector tree = new Vector();
    public Vector links = new Vector();
    public Vector rules = new Vector();
    public Vector lists = new Vector();
    public Vector names = new Vector();
    public Vector folders = new Vector();

    public static void writeScript(File scriptFile, Installer installer) throws IOException
    {
        ScriptWriter writer = new ScriptWriter();
        // This must run first so that the Installer gets o0, which setInstaller(o0) and the list
        // expressions below rely on.
        writer.ref(installer);
        writer.writeList("o0.bundles", installer.bundles);
        writer.writeList("o0.rootBundles", installer.rootBundles);
        writer.writeList("o0.installSets", installer.installSets);
        writer.writeList("o0.billboards", installer.billboards);
        writer.writeList("o0.steps", installer.steps);
        writer.writeList("o0.getStartupActions()", installer.getStartupActions());
        writer.writeList("o0.getPreInstallActions()", installer.getPreInstallActions());
        writer.writeList("o0.getPostInstallActions()", installer.getPostInstallActions());
        writer.writeList("o0.getClasspath()", installer.getClasspath());
        writer.writeList("o0.getLocalesToBuild()", installer.getLocalesToBuild());
        // Magic folders are not created by the script; their properties are set on the instance
        // from MagicFolder.get(id), cast to the folder's own class.
        for(Enumeration e = MagicFolder.folders.elements(); e.hasMoreElements();)
        {
            MagicFolder folder = (MagicFolder)e.nextElement();
            writer.writeProperties("((" + typeName(folder.getClass()) + ")" + folderExpression(folder) + ")", folder, writer.folders);
        }
        writer.write(scriptFile);
    }

    public void write(File scriptFile) throws IOException
    {
        Vector all = new Vector();
        // Joining the phases in this order puts every creation before any setter or link, so no
        // statement names a field that is still null.
        Vector phases[] = {creates, properties, tree, links, rules, lists, names, folders};
        for(int i = 0; i < phases.length; i++)
            for(Enumeration e = phases[i].elements(); e.hasMoreElements();)
                all.addElement(e.nextElement());
        PrintWriter out = new PrintWriter(new FileWriter(scriptFile));
        out.println("// Project script written by " + getClass().getName() + ".");
        out.println("@SuppressWarnings(\"unchecked\")");
        out.println("public class InstallScript");
        out.println("{");
        out.println("    public static int majorVersion = 3;");
        out.println("    public static int minorVersion = 0;");
        out.println("    public static int revisionVersion = -1;");
        out.println("    public static String scriptVersion = " + literal(Installer.getVersionString() + " " + Installer.getDateString()) + ";");
        // One static field per object, typed by its runtime class.
        for(int i = 0; i < objects.size(); i++)
            out.println("    static " + typeName(objects.elementAt(i).getClass()) + " o" + i + ";");
        out.println();
        out.println("    public static com.zerog.ia.installer.Installer loadScript()");
        out.println("    {");
        // One call per chunk: with 950 statements, i takes 0, 400 and 800, giving calls s0(), s1()
        // and s2().
        for(int i = 0; i < all.size(); i += STATEMENTS_PER_METHOD)
            out.println("        s" + i / STATEMENTS_PER_METHOD + "();");
        out.println("        return o0;");
        out.println("    }");
        for(int i = 0; i < all.size(); i++)
        {
            // A method opens at each multiple of 400 and closes after its 400th statement or after
            // the last one; with 950 statements, s2 holds statements 800 to 949.
            if(i % STATEMENTS_PER_METHOD == 0)
                out.println("\n    static void s" + i / STATEMENTS_PER_METHOD + "()\n    {");
            out.println("        " + all.elementAt(i));
            if(i % STATEMENTS_PER_METHOD == STATEMENTS_PER_METHOD - 1 || i == all.size() - 1)
                out.println("    }");
        }
        out.println();
        // fill is emitted into the script: for a Vector it appends each element; for a Hashtable
        // it reads the array as key, value pairs, advancing i twice per entry.
        out.println("    static Object fill(Object c, Object a[])");
        out.println("    {");
        out.println("        for(int i = 0; i < a.length; i++)");
        out.println("            if(c instanceof java.util.Vector)");
        out.println("                ((java.util.Vector)c).addElement(a[i]);");
        out.println("            else");
        out.println("                ((java.util.Hashtable)c).put(a[i], a[++i]);");
        out.println("        return c;");
        out.println("    }");
        out.println("}");
        out.close();
        // PrintWriter does not throw on write errors, so checkError after close is the only way a
        // failed write becomes an exception.
        if(out.checkError())
            throw new IOException("Could not write " + scriptFile);
    }

    /**
     * The field that holds o in the script; the first time o is met, the statements that make and
     * fill it are written, and the objects it refers to are taken in.
     */
    public String ref(Object o)
    {
        // Linear identity search: two equal but distinct objects get separate fields.
        for(int i = 0; i < objects.size(); i++)
            if(objects.elementAt(i) == o)
                return "o" + i;
        // The name is taken and the object recorded before its properties and children are walked,
        // so a cycle leading back to o finds it here and returns its name instead of recursing
        // forever.
        String name = "o" + objects.size();
        objects.addElement(o);
        creates.addElement(name + " = new " + typeName(o.getClass()) + "();");
        // Any object with a public setInstaller method is linked to o0 right after it is created.
        if(findMethod(o, "setInstaller") != null)
            creates.addElement(name + ".setInstaller(o0);");
        writeProperties(name, o, properties);
        // Visual children, install children and rules go to separate phases; ref on a child may
        // first add every statement for that child.
        if(o instanceof InstallPiece)
        {
            InstallPiece piece = (InstallPiece)o;
            for(Enumeration e = piece.getVisualChildren(); e.hasMoreElements();)
                tree.addElement(name + ".addVisualChild(" + ref(e.nextElement()) + ");");
            for(Enumeration e = piece.getInstallChildren(); e.hasMoreElements();)
                links.addElement(name + ".addInstallChild(" + ref(e.nextElement()) + ");");
            for(Enumeration e = piece.getRules().elements(); e.hasMoreElements();)
                rules.addElement(name + ".addRule(" + ref(e.nextElement()) + ");");
        }
        // A reference name is written only when both accessors exist and the getter returns
        // non-null; it goes to the names phase, near the end of the script.
        Method getReferenceName = findMethod(o, "getReferenceName");
        if(getReferenceName != null && findMethod(o, "setReferenceName") != null)
        {
            try
            {
                Object referenceName = getReferenceName.invoke(o, new Object[0]);
                if(referenceName != null)
                    names.addElement(name + ".setReferenceName(" + literal((String)referenceName) + ");");
            }
            catch(Exception e)
            {
                // A failing getter is reported on stderr; only its statement is skipped.
                System.err.println("ScriptWriter: no reference name for " + o + ": " + e);
            }
        }
        return name;
    }

    /**
     * One setter call for each property that the static getSerializableProperties() of the class
     * names, through the class's own BeanInfo where it has one.
     */
    public void writeProperties(String target, Object o, Vector out)
    {
        Class c = o.getClass();
        String propertyNames[];
        PropertyDescriptor descriptors[] = null;
        try
        {
            // The static method is invoked with a null receiver; a class without it silently
            // contributes no properties, while any other failure is logged.
            propertyNames = (String[])c.getMethod("getSerializableProperties", new Class[0]).invoke(null, new Object[0]);
        }
        catch(NoSuchMethodException e)
        {
            return;
        }
        catch(Exception e)
        {
            System.err.println("ScriptWriter: no properties of " + c.getName() + ": " + e);
            return;
        }
        try
        {
            // The BeanInfo class, named after the class with the suffix BeanInfo, is optional: if
            // it cannot be loaded or built, descriptors stays null.
            descriptors = ((BeanInfo)Class.forName(c.getName() + "BeanInfo").newInstance()).getPropertyDescriptors();
        }
        catch(Exception e) { }
        for(int i = 0; propertyNames != null && i < propertyNames.length; i++)
        {
            try
            {
                PropertyDescriptor descriptor = null;
                // The last descriptor with a matching name wins; one lacking a read or write
                // method is replaced by a PropertyDescriptor built from the class's standard
                // getter and setter names.
                for(int j = 0; descriptors != null && j < descriptors.length; j++)
                    if(descriptors[j] != null && descriptors[j].getName().equals(propertyNames[i]))
                        descriptor = descriptors[j];
                if(descriptor == null || descriptor.getReadMethod() == null || descriptor.getWriteMethod() == null)
                    descriptor = new PropertyDescriptor(propertyNames[i], c);
                // The value is read from the live object and typed by the property type, so a
                // primitive setter gets an unboxed literal.
                Object value = descriptor.getReadMethod().invoke(o, new Object[0]);
                out.addElement(target + "." + descriptor.getWriteMethod().getName() + "(" + expression(value, descriptor.getPropertyType()) + ");");
            }
            catch(Exception e)
            {
                // Each property fails on its own: the error is logged and the rest are still
                // written.
                System.err.println("ScriptWriter: " + c.getName() + "." + propertyNames[i] + " not written: " + e);
            }
        }
    }

    /**
     * Replaces the content of the vector that expression names in the script by the elements of v.
     */
    public void writeList(String expression, Vector v)
    {
        // The list is emptied first so that after loading it holds exactly v's elements, whatever
        // it held before.
        lists.addElement(expression + ".removeAllElements();");
        for(Enumeration e = v.elements(); e.hasMoreElements();)
            lists.addElement(expression + ".addElement(" + expression(e.nextElement(), Object.class) + ");");
    }

    /**
     * Java expression of value for a place of the given type.
     */
    public String expression(Object value, Class type)
    {
        // A null is cast to the place's type, which lets the generated call pick the matching
        // overload.
        if(value == null)
            return "(" + typeName(type) + ")null";
        if(value instanceof String)
            return literal((String)value);
        // A folder becomes a lookup by id; the cast is added only when the place's type is a
        // proper subclass of MagicFolder.
        if(value instanceof MagicFolder)
            return MagicFolder.class.isAssignableFrom(type) && type != MagicFolder.class ? "(" + typeName(type) + ")" + folderExpression((MagicFolder)value) : folderExpression((MagicFolder)value);
        if(value instanceof ScriptObject)
            return ref(value);
        // Vectors and Hashtables become a fill call on a new instance of their runtime class. For
        // a Hashtable the array alternates key and value, matching fill's pairwise reading. The
        // trailing comma this leaves is legal in a Java array initializer.
        if(value instanceof Vector || value instanceof Hashtable)
        {
            StringBuffer elements = new StringBuffer();
            if(value instanceof Vector)
                for(Enumeration e = ((Vector)value).elements(); e.hasMoreElements();)
                    elements.append(expression(e.nextElement(), Object.class)).append(", ");
            else
                for(Enumeration e = ((Hashtable)value).keys(); e.hasMoreElements();)
                {
                    Object key = e.nextElement();
                    elements.append(expression(key, Object.class)).append(", ").append(expression(((Hashtable)value).get(key), Object.class)).append(", ");
                }
            return "(" + typeName(value.getClass()) + ")fill(new " + typeName(value.getClass()) + "(), new Object[] {" + elements + "})";
        }
        // Elements are typed by the component type, so an int[] {1, 2} becomes new int[] {1, 2, }
        // with unboxed literals.
        if(value.getClass().isArray())
        {
            StringBuffer elements = new StringBuffer();
            for(int i = 0; i < Array.getLength(value); i++)
                elements.append(expression(Array.get(value, i), value.getClass().getComponentType())).append(", ");
            return "new " + typeName(value.getClass()) + " {" + elements + "}";
        }
        String primitive;
        // Suffixes keep the literal's type: a Long 5 gives 5L and a Float 1.5 gives 1.5F. Byte and
        // Short get a cast made from the wrapper's class name minus the ten characters of
        // "java.lang.", lowercased, so a Short 7 gives (short)7.
        if(value instanceof Character)
            primitive = "'" + escape(((Character)value).charValue()) + "'";
        else if(value instanceof Long)
            primitive = value + "L";
        else if(value instanceof Float)
            primitive = value + "F";
        else if(value instanceof Byte || value instanceof Short)
            primitive = "(" + value.getClass().getName().substring(10).toLowerCase() + ")" + value;
        else if(value instanceof Boolean || value instanceof Number)
            primitive = value.toString();
        else
        {
            // An unsupported type is logged and written as a typed null, so the rest of the script
            // still compiles.
            System.err.println("ScriptWriter: a " + value.getClass().getName() + " cannot be written");
            return "(" + typeName(type) + ")null";
        }
        // Boxed places get Wrapper.valueOf: a Long 5 going into an Object place becomes
        // java.lang.Long.valueOf(5L).
        return type.isPrimitive() ? primitive : typeName(value.getClass()) + ".valueOf(" + primitive + ")";
    }

    public static String folderExpression(MagicFolder folder)
    {
        // The script finds the folder by the numeric id returned by getId.
        return "com.zerog.ia.installer.util.magicfolders.MagicFolder.get(" + folder.getId() + ")";
    }

    public static String typeName(Class c)
    {
        // Arrays recurse on the component type, so String[][] becomes java.lang.String[][]; '$' in
        // nested class names becomes '.', the form used in source.
        return c.isArray() ? typeName(c.getComponentType()) + "[]" : c.getName().replace('$', '.');
    }

    public static String literal(String s)
    {
        // The literal is wrapped in double quotes, and each character is escaped on its own.
        StringBuffer b = new StringBuffer("\"");
        for(int i = 0; i < s.length(); i++)
            b.append(escape(s.charAt(i)));
        return b.append('"').toString();
    }

    /**
     * A character as it is written inside a Java literal, in ASCII.
     */
    public static String escape(char c)
    {
        // Named escapes come first, so newline, tab, quotes and backslash never reach the numeric
        // forms below.
        switch(c)
        {
        case '\n': return "\\n";
        case '\r': return "\\r";
        case '\t': return "\\t";
        case '"': return "\\\"";
        case '\'': return "\\'";
        case '\\': return "\\\\";
        }
        // Other control characters become three octal digits: for 0x01, 0x200|1 = 0x201 is octal
        // 1001, and dropping its leading 1 gives \001.
        if(c < 0x20)
            return "\\" + Integer.toOctalString(0x200 | c).substring(1);
        if(c > 0x7e)
            return "\\u" + Integer.toHexString(0x10000 | c).substring(1);
        return String.valueOf(c);
    }

    /**
     * Defines the class of classFile through a loader of its own, so that each project opened in
     * this VM gets its own InstallScript class.
     */
    public static Class loadClass(File classFile) throws IOException
    {
        // The whole file is read into one array; its length is cast to int.
        final byte bytes[] = new byte[(int)classFile.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(classFile));
        in.readFully(bytes);
        in.close();
        // A new loader for each call. defineClass runs in the anonymous subclass's field
        // initializer with a null name, so the name is taken from the bytes. The parent is
        // ScriptWriter's own loader, where the script's references to installer classes are
        // resolved.
        return new ClassLoader(ScriptWriter.class.getClassLoader()) {
            Class loaded = defineClass(null, bytes, 0, bytes.length);
        }.loaded;
    }

    /**
     * The public method of that name that o has, or null.
     */
    public static Method findMethod(Object o, String name)
    {
        // getMethods lists public methods, inherited ones included; the first match by name is
        // returned whatever its parameters, so overloads are not told apart.
        Method methods[] = o.getClass().getMethods();
        for(int i = 0; i < methods.length; i++)
            if(methods[i].getName().equals(name))
                return methods[i];
        return null;
    }
}
