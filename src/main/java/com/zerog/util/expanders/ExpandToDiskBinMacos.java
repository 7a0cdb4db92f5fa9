/*
 * Writes a MacBinary stream to disk through MacBinary.extractNameFromStream, which returns the
 * name it wrote. It can then rename the result to a name the caller chooses, and it reports the
 * final path to the listener. Each call handles one file, so finish does nothing and isBatch is
 * false.
 */
package com.zerog.util.expanders;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AppFlags;
import unnamed.MacBinary;

public class ExpandToDiskBinMacos implements ExpandToDiskInterface {

    public ExpandListener listener;

    public ExpandToDiskBinMacos() {}

    public void extract(InputStream ips, String destinationPath, String destinationName, String nameFromStream) throws IOException {
        String name = null;

        // With no destination name, the file keeps the name stored in the stream; the
        // nameFromStream argument is not used anywhere in this method.
        if (destinationName == null || destinationName.equals("")) {
            // the name of the file from the bin stream
            name = MacBinary.extractNameFromStream(ips, destinationPath);
        }
        else {
            name = MacBinary.extractNameFromStream(ips, destinationPath);

            if (destinationPath == null) {
                // top level directory
                (new File(name)).renameTo(new File(destinationName));
            }
            else {
                // somewhere in the hierarchy
                (new File(destinationPath, name)).renameTo(new File((destinationPath + destinationName)));
            }

            // The listener is given destinationName, so it sees the renamed file rather than the
            // name from the stream.
            name = destinationName;
        }

        // notify the listener
        if (listener != null) {
            listener.fileExpanded((destinationPath + AppFlags.pathSeparator + name), true
            );
        }
    }

    public void finish() { }

    public void setListener(ExpandListener l) { listener = l; }

    public boolean isBatch() { return false; }
}
