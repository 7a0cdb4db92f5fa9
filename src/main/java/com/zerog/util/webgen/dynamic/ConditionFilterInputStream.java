package com.zerog.util.webgen.dynamic;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.FilterException;
import unnamed.FilterStream;
import unnamed.TagFilterInputStream;

/**
 * Passes the tagged content through only when a condition string holds against the properties, and
 * discards it otherwise. The constructor splits the condition into tokens and evaluates them once
 * into conditionMet. read then forwards or drains the source, and finish relinks the parent to the
 * source before calling handler.proceed.
 */
public class ConditionFilterInputStream extends TagFilterInputStream
{
	/**
	 * Static, so all instances share this scratch buffer; it only receives bytes that are thrown
	 * away.
	 */
	public static byte[] buffer = new byte[1024];
	public boolean conditionMet;

	private String[] tokenize(String condition)
	{
		// Tokens are separated by commas, spaces, tabs, newlines and carriage returns, so "a, !b"
		// gives "a" and "!b", and an empty string gives no tokens.
		StringTokenizer st = new StringTokenizer(condition, ", 	\n\r");

		Vector v = new Vector();

		while (st.hasMoreTokens())
		{
			v.addElement(st.nextToken());
		}

		String[] cond = new String[v.size()];
		v.copyInto(cond);
		return cond;
	}

	private boolean evaluateConditions(String[] conditions)
	{
		// Tokens are ORed: the loop stops at the first one that holds, and with no tokens the
		// result is false.
		boolean validCondition = false;
		for (int i=0;i < conditions.length && !validCondition;i++)
		{
			int index = 0;
			boolean inverse = false;

			// If we have a ! then toggle the inverse and keep looking for ! or first character
			while (index < conditions[i].length() &&
				(Character.isWhitespace(conditions[i].charAt(index)) ||
				 conditions[i].charAt(index) == '!'))
			{
				char c = conditions[i].charAt(index);

				if (c == '!')
				{
					inverse = !inverse;
				}
				index++;
			}

			String condition = conditions[i].substring(index);

			if (properties.getProperty(condition) != null)
			{
				// The comparison with "true" ignores case, and a negated token holds for any other
				// value: "!b" with b="no" is met. A token that names a missing property never
				// holds, even when negated.
				if (inverse && !properties.getProperty(condition).toLowerCase().equals("true"))
				{
					validCondition = true;
				}
				else if (!inverse && properties.getProperty(condition).toLowerCase().equals("true"))
				{
					validCondition = true;
				}
			}
			else
			{
				log("Property \""+condition+"\" not found. Ignoring.");
			}
		}

		return validCondition;
	}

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
		if (conditionMet)
		{
			return source.read(b, off, len);
		}
		else
		{
			// While the condition fails, source data is read and discarded and 0 is returned until
			// the source reports -1.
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

	public ConditionFilterInputStream(InputStream in, String condition, Properties prop)
	{
		super(in, condition, prop);
		String[] conditions = tokenize(condition);
		conditionMet = evaluateConditions(conditions);
		tagName = "COND";
		tagLabel = "Cond";
	}

	public ConditionFilterInputStream(InputStream in)
	{
		super(in);
		tagName = "COND";
		tagLabel = "Cond";
	}
}
