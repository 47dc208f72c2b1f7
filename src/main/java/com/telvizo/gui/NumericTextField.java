/*
 * Provides a text field whose document filters every insertion by the owner's current flags:
 * digits always, '.' only when the float flag is set, and '-' only when the negative flag is set.
 * The nested document keeps a back reference to the field and reads those flags at each insert, so
 * the setters take effect for later typing. Number getters parse the current text on demand.
 */
package com.telvizo.gui;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Allows only numeric input. Currently client can decide if text can be numeric
 * only, a float, and if it can be negative. Negative and decimal characters not
 * used when not allowed. Defaults to a non-negative float.
 **/
public class NumericTextField extends JTextField
{
	/**
	 * Read directly by the nested document on every insert; default is float allowed, negative
	 * not.
	 */
	private boolean isFloat = true;

	private boolean canBeNegative = false;

	private boolean debug = false;

	// ===== CONSTRUCTORS ======================================================

	public NumericTextField(int columns)
	{
		this(columns, true, false);
	}

	public NumericTextField(int columns, boolean isFloat, boolean isNeg)
	{
		super(columns);
		this.isFloat = isFloat;
		canBeNegative = isNeg;
	}

	public NumericTextField(String text, int columns)
	{
		this(text, columns, true, false);
	}

	/**
	 * Text given here is inserted by the superclass constructor before the field initializers and
	 * these assignments run, so during that insert both flags read false and only its digits are
	 * kept.
	 */
	public NumericTextField(String text, int columns, boolean isFloat, boolean isNeg)
	{
		super(text, columns);
		this.isFloat = isFloat;
		canBeNegative = isNeg;
	}

	// Overridden so we can exercise control over what is allowed.
	protected Document createDefaultModel()
	{

		// Called from the superclass constructor, so only the owner reference is stored; flags are
		// read later, not copied here.
		return new NumericDocument(this);
	}

	public double getDoubleValue()
	{
		// Empty or non-numeric text, such as "-", makes Double.valueOf throw
		// NumberFormatException.
		return Double.valueOf(getText()).doubleValue();
	}

	// .....................................................................
	// PUBLIC METHODS
	// .....................................................................
	public boolean getFloat()
	{
		return isFloat;
	}

	public double getFloatValue()
	{
		return getDoubleValue();
	}
	
	public int getIntValue()
	{
		int n = 0;
		try
		{
			// Any parse failure, such as "3.5" or empty text, yields 0 instead of an exception.
			n = Integer.parseInt(getText());
		} catch (Exception e)
		{
			return 0;
		}

		return n;
	}

	public boolean getNegative()
	{
		return canBeNegative;
	}

	public void setFloat(boolean isFloat)
	{
		this.isFloat = isFloat;
	}

	public void setMaxLength(int max)
	{
		// Requires the current document to still be the one built by createDefaultModel; any other
		// document fails this cast.
		NumericDocument doc = (NumericDocument) getDocument();
		doc.setMaxLength(max);
	}

	public void setNegative(boolean isNeg)
	{
		canBeNegative = isNeg;
	}

	static class NumericDocument extends PlainDocument
	{
		private final NumericTextField owner;

		public int m_maxLength;

		NumericDocument(NumericTextField owner)
		{
			this.owner = owner;
			m_maxLength = 20;
		}

		public void insertString(int offs, String str, AttributeSet attr) throws BadLocationException
		{

			// If string is null or empty, just return.
			if ((str == null) || (str.trim().equals("") == true))
			{
				return;
			}
			// Don't allow any more characters.
			if (getLength() >= m_maxLength)
			{
				return;
			}

			// Limit is measured against the text's length: with max 20, 18 characters held and
			// "12345", leftover is 2 and only "12" is kept.
			int leftover = m_maxLength - getLength();
			if (str.length() > leftover)
			{
				str = str.substring(0, leftover);
			}

			// Only the allowed characters are inserted; each rejected character beeps.
			char[] text = str.toCharArray();
			StringBuffer allowed = new StringBuffer();

			for (int i = 0; i < text.length; i++)
			{
				char ti = text[i];

				// The check order means '-' is judged before the float and digit tests.
				if (ti == '-' && owner.canBeNegative)
				{
					allowed.append(ti);
					continue;
				}
				if ((ti == '.' || Character.isDigit(ti)) && owner.isFloat == true)
				{
					allowed.append(ti);
					continue;
				}
				else if (Character.isDigit(ti))
				{
					allowed.append(ti);
					continue;
				}
				Toolkit.getDefaultToolkit().beep();
			}
			if (allowed.length() > 0)
			{
				super.insertString(offs, allowed.toString(), attr);
			}
		}

		public void setMaxLength(int len)
		{
			m_maxLength = len;
		}

	}
}
