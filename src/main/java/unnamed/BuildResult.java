/*
 * Carries the outcome of one build to the code that reports it. Setters record each produced
 * installer file, result holds the status, and successDialog picks how the progress window ends.
 * Only the status and the dialog flag have getters; the file fields are read directly.
 */
package unnamed;

/**
 * Outcome of one build: the output files and whether it succeeded (1) or failed (0).
 */
public class BuildResult
{
    /**
     * Starts at 0, the failure value, until setResult(1) is called.
     */
    public int result;
    public FileUtil installersDir;
    /**
     * Each installer field stays null unless its setter is called, such as for a platform that was
     * not built.
     */
    public FileUtil macVmInstaller;
    public FileUtil macNoVmInstaller;
    public FileUtil solarisVmInstaller;
    public FileUtil unixNoVmInstaller;
    public FileUtil windowsVmInstaller;
    public FileUtil windowsNoVmInstaller;
    public FileUtil otherInstaller;
    /**
     * True by default, so the success dialog is shown unless a caller clears it.
     */
    public boolean successDialog = true;

    public int getResult()
    {
        return result;
    }

    public void setResult(int result)
    {
        this.result = result;
    }

    public void setInstallersDir(FileUtil installersDir)
    {
        this.installersDir = installersDir;
    }

    public void setMacVmInstaller(FileUtil macVmInstaller)
    {
        this.macVmInstaller = macVmInstaller;
    }

    public void setMacNoVmInstaller(FileUtil macNoVmInstaller)
    {
        this.macNoVmInstaller = macNoVmInstaller;
    }

    public void setSolarisVmInstaller(FileUtil solarisVmInstaller)
    {
        this.solarisVmInstaller = solarisVmInstaller;
    }

    public void setUnixNoVmInstaller(FileUtil unixNoVmInstaller)
    {
        this.unixNoVmInstaller = unixNoVmInstaller;
    }

    public void setWindowsVmInstaller(FileUtil windowsVmInstaller)
    {
        this.windowsVmInstaller = windowsVmInstaller;
    }

    public void setWindowsNoVmInstaller(FileUtil windowsNoVmInstaller)
    {
        this.windowsNoVmInstaller = windowsNoVmInstaller;
    }

    public void setOtherInstaller(FileUtil otherInstaller)
    {
        this.otherInstaller = otherInstaller;
    }

    /**
     * Whether the progress window stays up with "Build Successful" and an OK button.
     */
    public boolean wantsSuccessDialog()
    {
        return successDialog;
    }
}
