package com.zerog.ia.installer;

/**
 * One panel of the installer wizard: a title, an enabled flag and a StepUI built on first use.
 */
public class Step extends InstallPiece
{
	public String title;
	public boolean enabled = true;
	public transient StepUI stepUI;

	public static String[] getSerializableProperties()
	{
		return new String[] { "enabled", "title", "description" };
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
	 * Honours canBeEnabled and canBeDisabled: a step that cannot be enabled ends up off, one that
	 * cannot be disabled on.
	 */
	public void setEnabled(boolean flag)
	{
		enabled = flag ? canBeEnabled() : !canBeDisabled();
	}

	public boolean canBeEnabled()
	{
		return true;
	}

	public boolean canBeDisabled()
	{
		return true;
	}

	public boolean canBeShown()
	{
		return canBeEnabled();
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
	}
}
