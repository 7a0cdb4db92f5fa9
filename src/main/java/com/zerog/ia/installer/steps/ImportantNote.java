package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.util.ZipLayer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;

import unnamed.AfterZipEvent;
import unnamed.AppFlags;
import unnamed.BeforeZipEvent;
import unnamed.FileUtil;
import unnamed.HtmlToText;
import unnamed.ImportantNoteStepUI;
import unnamed.MessageBundle;
import unnamed.StepLabels;

public class ImportantNote extends Step {

    // Constants
    public static int bufferSize = 34816;  // 34k file buffers

    /**
     * Cached Class for the label registration. classForName turns lookup failure into an Error,
     * which a static initializer may throw.
     */
    private static Class importantNoteClass;

    static {
        StepLabels.register(importantNoteClass != null ? importantNoteClass : (importantNoteClass = classForName("com.zerog.ia.installer.steps.ImportantNote")), "Important Information", null);
    }

    // Fields - Serializable

    /**
     * Defines the file as a path, such as /to/someFile.txt.
     * @serial
     */
    public String path;

    /**
     * Defines the file as an unqualified file name, such as someFile.txt.
     * @serial
     */
     public String fileName;

    // Fields - Transient
    // Complete file contents
    public transient String content = "";

// Constructors
    public ImportantNote() {
    }

// Static Methods
    public static String[] getSerializableProperties() {
        return new String[] { 
            "path", 
            "enabled", 
            "title", 
            "description", 
            "fileName"};
    }

    public void setDefaultLocaleStrings() {
        setTitle(MessageBundle.getString("ImportantNote.Title"));
    }

    /**
     * Zip file to the zip file archive.
     */
    public void zipTo(ZipLayer zip) {
        // The before and after events fire whether or not a file is added.
        processEvent(new BeforeZipEvent(this));
        String inzipname = getFileName();
        String inzippath = getPath();
        // With no file name nothing is added. A failed add is only logged, and zipping continues.
        if (inzipname != null) {
            try {
                zip.addFile(inzippath, "path", inzipname, "fileName", this, ZipEntry.DEFLATED);
            } catch (Exception e) {
                System.err.println("ImportantNote: zipTo(): file not found to zip.");
            }
        }
        processEvent(new AfterZipEvent(this));
    }

    /**
     * Sets the path to the file that will be available for browsing.
     */
    public void setPath(String value) {
        path = value;
    }

    /**
     * Returns the path to the file that will be available for browsing.
     */
    public String getPath() {
        return path;
    }

    /**
     * Sets the name of the file available for browsing.
     */
    public void setFileName(String value) {
        fileName = value;
    }

    /**
     * Returns the name of the file available for browsing.
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Returns the string content of the installer file.  This is populated
     * under certain modes.
     */
    public synchronized String getContent() {
        int mode = getInstaller().getMode();

        if (mode != 1541 && content.length() != 0) {
            return content;
        }

        InputStream in = null;

        try {
            // Mode 56234 reads through getSourceStream. Every other mode uses getFileStream.
            if (mode == 56234) {
                in = AppFlags.wrapStream(getInstaller().getSourceStream(path, fileName));
            } else {
                in = AppFlags.wrapStream(getInstaller().getFileStream(path, fileName));
            }


            // The file type is decided by extension, ignoring case. HTML is converted to plain
            // text; anything else is decoded as UTF-8.
            if (fileName.toLowerCase().endsWith(".html") ||
                    fileName.toLowerCase().endsWith(".htm")) {
                content = HtmlToText.htmlToText(in);
            } else {
                InputStreamReader ir = new InputStreamReader(in,
                        "UTF-8");
                // Counted in chars, not bytes: 34 × 1024 = 34816 chars per read.
                char b[] = new char[bufferSize];
                int n;

                content = "";
                while ((n=ir.read(b)) != -1) {
                    content += new String(b, 0, n);
                }
                ir = null;
            }

            // Both branches are normalized the same way before being returned.
            content = AppFlags.normalizeText(content);
        } catch (Exception e) {
            // Any failure, including a null fileName or a missing file, returns this message
            // instead of file text.
            return "No file selected.";
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException e) {
            }
        }
        return content;
    }

    /**
     * Returns the UI representation for this step.
     * @return The UI representation for this step.
     */
    public StepUI getStepUI() {
        if (stepUI == null){
            stepUI = new ImportantNoteStepUI(this);
        }
        return super.getStepUI();
    }

    /**
     * Returns an array of Strings indicating which of this step's properties
     * need to be exported to .properties files.
     */
    public String[] getExternalizedProperties() {
        // Path and FileName are exported with Title, so each locale can name its own file.
        return new String[] {"Title", "Path", "FileName"};
    }

    public boolean checkResources() {
        // see if the file is there
        boolean result = true;
        // A null or empty path means there is nothing to check, and the step passes.
        if ((path != null) && (!path.equals(""))) {
            FileUtil inputfile = new FileUtil(((AppFlags.resolvePath(path))),fileName);
            if (!inputfile.exists()) {
                // Side effect: a missing file clears both path and fileName before false is
                // returned.
                setFileName("");
                setPath("");
                result = false;
            }
        }
        return result;
    }

    private static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
