package com.zerog.ia.installer;

/**
 * One panel of the installer wizard: a title, an enabled flag and a StepUI built on first use.
 */
public class Step extends InstallPiece
{
	public String title;
	public boolean enabled;
	public transient StepUI stepUI;

	public static String[] getSerializableProperties()
	{
		throw new RuntimeException("UNFILLED");
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public boolean getEnabled()
	{
		return enabled;
	}

	/**
	 * Honours canBeEnabled and canBeDisabled.
	 */
	public void setEnabled(boolean flag)
	{
		throw new RuntimeException("UNFILLED");
	}

	public boolean canBeEnabled()
	{
		throw new RuntimeException("UNFILLED");
	}

	public boolean canBeDisabled()
	{
		throw new RuntimeException("UNFILLED");
	}

	public boolean canBeShown()
	{
		throw new RuntimeException("UNFILLED");
	}

	/**
	 * Subclasses create stepUI first and then call this.
	 */
	public StepUI getStepUI()
	{
		return stepUI;
	}

	/**
	 * Copies the step's settings into the installer.
	 */
	public void UpdateInstaller()
	{
		throw new RuntimeException("UNFILLED");
	}
}
