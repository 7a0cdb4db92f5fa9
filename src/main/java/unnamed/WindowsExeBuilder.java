package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Builds a self-extracting Windows installer: the self-extractor stub followed by a zip of the
 * contents of the given folders, each folder's files at the root, so the launcher and its .lax
 * sit beside the InstallerData files.
 */
public class WindowsExeBuilder
{
    public File dirs[];
    public File output;
    public File stub;
    public int bufferSize;

    public WindowsExeBuilder(File dirs[], File tempDir, File launcher, File workDir, File output, File stub, int bufferSize) throws FileNotFoundException
    {
        if(!stub.isFile() || !launcher.isFile())
            throw new FileNotFoundException(stub.isFile() ? launcher.getPath() : stub.getPath());
        this.dirs = dirs;
        this.output = output;
        this.stub = stub;
        this.bufferSize = bufferSize;
    }

    public void build() throws IOException
    {
        Vector files = new Vector();
        Vector names = new Vector();
        for(int i = 0; i < dirs.length; i++)
            for(Enumeration e = new FileUtil(dirs[i]).listRecursive(false).elements(); e.hasMoreElements();)
            {
                FileUtil file = (FileUtil)e.nextElement();
                files.addElement(file);
                names.addElement(file.relativeTo(dirs[i].getPath()).replace('\\', '/'));
            }
        File fileArray[] = new File[files.size()];
        String nameArray[] = new String[names.size()];
        files.copyInto(fileArray);
        names.copyInto(nameArray);
        ZipEngine.writeSelfExtractor(stub, output, fileArray, nameArray, null, bufferSize);
    }
}
