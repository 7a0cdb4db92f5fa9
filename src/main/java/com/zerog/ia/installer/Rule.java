/*
 * Holds one condition's state: whether it is enabled, its last result, a description and the piece
 * it is attached to. This base class accepts every piece and always passes checkSelf.
 */
package com.zerog.ia.installer;

/**
 * Install-time condition attached to a piece; the piece evaluates its rules with checkRules().
 */
public class Rule implements ScriptObject
{
	public boolean enabled = true;
	public boolean result;
	public String description;
	public transient InstallPiece container;

	public static boolean isCompatibleWith(InstallPiece installPiece)
	{
		return true;
	}

	/**
	 * result is not touched here; it changes only through setResult.
	 */
	public boolean checkSelf()
	{
		return true;
	}

	public void setContainer(InstallPiece installPiece)
	{
		container = installPiece;
	}

	public boolean getEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean flag)
	{
		enabled = flag;
	}

	public boolean getResult()
	{
		return result;
	}

	public void setResult(boolean flag)
	{
		result = flag;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}
