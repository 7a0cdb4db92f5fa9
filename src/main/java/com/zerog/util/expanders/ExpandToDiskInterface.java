/*
 * Contract shared by the stream-to-disk expanders: extract writes one stream under a destination,
 * setListener takes progress callbacks, and isBatch and finish cover batching.
 */
package com.zerog.util.expanders;

import java.io.IOException;
import java.io.InputStream;

import unnamed.ExpanderBase;

public interface ExpandToDiskInterface extends ExpanderBase {

    public void extract(InputStream ips, String destinationPath, String destinationName, String nameFromStream) throws IOException;

    public void setListener(ExpandListener l);

    public boolean isBatch();

    public void finish();
}
