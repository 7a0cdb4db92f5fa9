package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Builds a self-extracting Mac OS installer from the self-extractor stub. Each file has a flag
 * string: "" for plain files, "ML----" for the launcher, "M-----" for MacBinary helpers and
 * "M----V:<folder type>:<colon path>" for files of the bundled VM. Plain files, the launcher and
 * the helpers go into the folder installerName; a VM file is named by its folder type and path.
 * Each entry keeps its flag as comment. Unless noMangle is set, names are cut to the 31
 * characters a Mac OS file name may have.
 */
public class MacInstallerBuilder
{
    public File files[];
    public String names[];
    public String flags[];
    public File output;
    public File stub;
    public int bufferSize;

    public MacInstallerBuilder(boolean noMangle, File files[], String flags[], File tempDir, File vmFiles[], String vmFlags[], File workDir, File output, File stub, String installerName, int bufferSize) throws FileNotFoundException
    {
        if(!stub.isFile())
            throw new FileNotFoundException(stub.getPath());
        this.files = new File[files.length + vmFiles.length];
        this.flags = new String[this.files.length];
        names = new String[this.files.length];
        for(int i = 0; i < this.files.length; i++)
        {
            this.files[i] = i < files.length ? files[i] : vmFiles[i - files.length];
            this.flags[i] = i < files.length ? flags[i] : vmFlags[i - files.length];
            StringBuffer name = new StringBuffer();
            for(StringTokenizer st = new StringTokenizer(i < files.length ? installerName + ":" + files[i].getName() : this.flags[i].substring(7), ":"); st.hasMoreTokens();)
            {
                String part = st.nextToken();
                name.append(name.length() == 0 ? "" : "/").append(noMangle || part.length() <= 31 ? part : part.substring(0, 31));
            }
            names[i] = name.toString();
        }
        this.output = output;
        this.stub = stub;
        this.bufferSize = bufferSize;
    }

    public void build() throws IOException
    {
        ZipEngine.writeSelfExtractor(stub, output, files, names, flags, bufferSize);
    }
}
