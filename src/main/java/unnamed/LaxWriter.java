/*
 * Keeps the launcher settings given to the constructor and writes them with write, which uses the
 * platform code to choose the path separator and the keys that apply to only one platform. Each
 * call replaces the contents of laxFile.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes the .lax properties file that the native launcher of an installer reads, one key=value a
 * line. The launcher sits beside the installer's InstallerData files, so the class path is relative.
 */
public class LaxWriter
{
    public String installerName;
    public boolean withConsole;
    public boolean withLogs;
    public String win32JitName;
    public boolean quitOtherApps;
    public String vmPath;
    public String macVm;
    public String javaOptions;
    public String commandLineArgs;

    public LaxWriter(String installerName, boolean withConsole, boolean withLogs, String win32JitName, boolean quitOtherApps, String vmPath, String macVm, String javaOptions, String commandLineArgs)
    {
        this.installerName = installerName;
        this.withConsole = withConsole;
        this.withLogs = withLogs;
        this.win32JitName = win32JitName;
        this.quitOtherApps = quitOtherApps;
        this.vmPath = vmPath;
        this.macVm = macVm;
        this.javaOptions = javaOptions;
        this.commandLineArgs = commandLineArgs;
    }

    /**
     * platform 0 is Mac OS, 1 is Windows.
     */
    public void write(int platform, File laxFile) throws IOException
    {
        // Windows uses ';' and any other platform ':'; platform 1 gives
        // IAClasses.zip;Installer.zip;lax.jar;.
        String sep = platform == 1 ? ";" : ":";
        PrintWriter out = new PrintWriter(new FileWriter(laxFile));
        out.println("# launcher properties of " + installerName);
        out.println("lax.version=3.0");
        out.println("lax.main.class=com.zerog.ia.installer.Installer");
        out.println("lax.main.method=main");
        out.println("lax.class.path=IAClasses.zip" + sep + "Installer.zip" + sep + "lax.jar" + sep + ".");
        out.println("lax.user.dir=.");
        // The fields are joined as strings, so a null setting is written as the text null.
        out.println("lax.nl.current.vm=" + vmPath);
        out.println("lax.nl.valid.vm.list=" + macVm);
        out.println("lax.nl.java.option.additional=" + javaOptions);
        out.println("lax.command.line.args=" + commandLineArgs);
        // Without logs, both redirect keys are written with an empty value; with logs, an
        // installer named Setup writes Setup.out and Setup.err.
        out.println("lax.stdout.redirect=" + (withLogs ? installerName + ".out" : ""));
        out.println("lax.stderr.redirect=" + (withLogs ? installerName + ".err" : ""));
        out.println("lax.nl.console=" + withConsole);
        // The compiler key is written only for Windows, and only when a name is set.
        if(platform == 1 && win32JitName != null)
            out.println("lax.nl.win32.java.compiler=" + win32JitName);
        // The quit-other-apps key is written only for platform 0.
        if(platform == 0)
            out.println("lax.nl.mac.quit.other.apps=" + quitOtherApps);
        out.close();
    }
}
