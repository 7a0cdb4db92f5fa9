package com.zerog.ia.installer;

/**
 * Piece with a short (at most 7 characters) column label.
 */
public interface ShortName
{
	public String getShortName();

	public void setShortName(String newName);
}
