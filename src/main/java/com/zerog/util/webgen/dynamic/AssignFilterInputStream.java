package com.zerog.util.webgen.dynamic;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import unnamed.FilterException;
import unnamed.FilterStream;
import unnamed.TagFilterInputStream;

/**
 * Captures the text inside its tag as the value of a named property instead of passing that text
 * on. read swallows the source into val and returns 0. Once the source is exhausted and finish has
 * supplied a handler, assignProperty stores key=value, relinks the parent to the source and calls
 * handler.proceed.
 */
public class AssignFilterInputStream extends TagFilterInputStream
{
	public String key;
	public StringBuffer val = new StringBuffer();

	public FilterStream handler;
	public boolean handlerSet = false;

	public byte[] buffer = new byte[512];

	/**
	 * Only records the handler, so the assignment waits until read reaches the end of the source.
	 */
	public void finish(FilterStream handler) throws FilterException
	{
		this.handler = handler;
		handlerSet = true;
	}

	private void assignProperty() throws FilterException
	{
		// first change the property values
		properties.put(key, val.toString());
		log("Adding new property: KEY=|"+key+"| VALUE=|"+val.toString()+"|");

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
		int fill = 0;

		// The caller's array is never written: bytes go into the 512-byte buffer and each byte
		// becomes one char of val, so reading "abc" adds 'a', 'b', 'c' and the call returns 0. A
		// -1 or an empty read triggers the assignment if a handler has been set.
		if ((fill = source.read(buffer)) == -1 || fill==0)
		{
			if (handlerSet)
			{
				assignProperty();
			}
			return fill;
		}
		else
		{
			// collect the value text instead of passing it through
			for (int i=0;i<fill;i++)
			{
				val.append((char)buffer[i]);
			}
			return 0;
		}
	}

	public AssignFilterInputStream(InputStream in, String key, Properties prop)
	{
		super(in,key,prop);
		this.key = key;
		tagName = "ASS";
		tagLabel = "Ass";
	}

	public AssignFilterInputStream(InputStream in)
	{
		super(in);
		tagName = "ASS";
		tagLabel = "Ass";
	}
}
