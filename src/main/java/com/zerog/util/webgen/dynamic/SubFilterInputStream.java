package com.zerog.util.webgen.dynamic;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import unnamed.FilterException;
import unnamed.FilterStream;
import unnamed.TagFilterInputStream;

/**
 * Replaces the tagged content with the value of a property. The constructor looks up the key and
 * keeps the value as a char array. read emits it in chunks, advancing position, then drains the
 * original source so that its text never appears; finish relinks the parent and calls
 * handler.proceed.
 */
public class SubFilterInputStream extends TagFilterInputStream
{
	public static byte[] buffer = new byte[1024];
	public char[] replacement;
	public int position = 0;

	public void finish(FilterStream handler) throws FilterException
	{
		if (getParent() != null && linked)
		{
			getParent().setSource(source);
			if (forwardContent)
			{
				getTarget().setContent(content);
			}
		}
		handler.proceed();
	}

	public int read(byte[] b, int off, int len) throws IOException
	{
		// For a missing property nothing is emitted: the source is drained, returning 0 until -1.
		if (replacement == null)
		{
			if (source.read(buffer) == -1)
			{
				return -1;
			}
			else
			{
				return 0;
			}
		}
		else
		{
			// For example, with replacement "hello" and len 3, one call copies "hel" and sets
			// position to 3, and the next copies "lo". Later calls drain the source. Each char
			// keeps only its low 8 bits when cast to byte.
			if (position < replacement.length)
			{
				int readAmount = Math.min(len, replacement.length - position);

				for (int i=0;i<readAmount;i++)
				{
					b[i+off] = (byte)replacement[i+position];
				}

				position += readAmount;
				return readAmount;
			}
			else
			{
				if (source.read(buffer) == -1)
				{
					return -1;
				}
				else
				{
					return 0;
				}
			}
		}
	}

	public SubFilterInputStream(InputStream in, String key, Properties prop)
	{
		super(in, key, prop);
		String value = prop.getProperty(key);
		if (value != null)
		{
			replacement = value.toCharArray();
		}
		else
		{
			log("Property \""+key+"\" not found. Ignoring.");
			replacement = null;
		}
		tagName = "SUB";
		tagLabel = "Sub";
	}

	public SubFilterInputStream(InputStream in)
	{
		super(in);
		tagName = "SUB";
		tagLabel = "Sub";
	}
}
