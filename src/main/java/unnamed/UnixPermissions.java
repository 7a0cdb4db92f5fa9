package unnamed;

import java.util.Vector;

/**
 * Queues file modes and applies them together. A recursive mode covers a folder whose content
 * changes, such as the build's output, so it stays queued and every later apply sets it again.
 */
public class UnixPermissions
{
    public static UnixPermissions instance;
    /** chmod command lines, one String[] each. */
    public Vector commands = new Vector();

    public static UnixPermissions getInstance()
    {
        if(instance == null)
            instance = new UnixPermissions();
        return instance;
    }

    /**
     * Queues chmod of path; quotes around path are dropped. A null mode means 755 when useDefault
     * is set and nothing otherwise.
     */
    public void setMode(String path, String mode, boolean recursive, boolean useDefault)
    {
        if(mode == null && useDefault)
            mode = "755";
        if(mode == null)
            return;
        path = AppFlags.stripChar(path, '"');
        commands.addElement(recursive ? new String[] {"chmod", "-R", mode, path} : new String[] {"chmod", mode, path});
    }

    /**
     * Runs the queued chmods, waiting for each unless background is set.
     */
    public void apply(boolean background)
    {
        for(int i = 0; i < commands.size(); i++)
        {
            String command[] = (String[])commands.elementAt(i);
            try
            {
                Process p = Runtime.getRuntime().exec(command);
                if(!background)
                    p.waitFor();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            if(command.length == 3)
                commands.removeElementAt(i--);
        }
    }
}
