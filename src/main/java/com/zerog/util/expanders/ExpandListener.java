package com.zerog.util.expanders;

/**
 * Progress of an expand-to-disk back end.
 */
public interface ExpandListener
{
    public void fileExpanded(String path, boolean isFile);

    public void bytesExpanded(ExpandEvent e);
}
