package com.zerog.util.expanders;

import java.util.EventObject;

public class ExpandEvent extends EventObject {

    // bytes read by the extractor since last update
    public long byteCount;
    
    /**
     * Returns the byteCount.
     * @return long
     */
    public long getByteCount() {
        return byteCount;
    }

	public ExpandEvent(ExpandToDiskInterface etdi, long inByteCount) { 
	    super(etdi);
	    byteCount = inByteCount;
	}
}
