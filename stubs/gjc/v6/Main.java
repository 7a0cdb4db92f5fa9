// Stand-in for the GJ compiler, which is not served anywhere: the work goes to the JDK's own
// compiler (javax.tools), with the same arguments.
package gjc.v6;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

public class Main
{
    /**
     * Throws when there is no compiler or the source does not compile.
     */
    public static void main(String[] args)
    {
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        if (compiler == null)
            throw new RuntimeException("gjc: no Java compiler in this VM");
        if (compiler.run(null, null, null, args) != 0)
            throw new RuntimeException("gjc: compile failed");
    }
}
