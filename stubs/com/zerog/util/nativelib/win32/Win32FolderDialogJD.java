// Stand-in for the J/Direct (Microsoft VM) Windows "choose folder" dialog; J/Direct does not
// exist on this VM, so a Swing folder chooser is shown.
package com.zerog.util.nativelib.win32;

import javax.swing.JFileChooser;

public class Win32FolderDialogJD
{
    /**
     * Returns true when a folder was chosen; its path is then written to out, at most bufferLength
     * characters.
     */
    public static boolean getDirectory(String defaultDir, boolean allowCreateFolders, String title, String prompt, int bufferLength, StringBuffer out)
    {
        JFileChooser chooser = new JFileChooser(defaultDir);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setDialogTitle(title);
        if (chooser.showDialog(null, prompt) != JFileChooser.APPROVE_OPTION)
            return false;
        String path = chooser.getSelectedFile().getPath();
        out.append(path.length() > bufferLength ? path.substring(0, bufferLength) : path);
        return true;
    }
}
