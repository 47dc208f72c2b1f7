package com.telvizo.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.text.Document;

import org.junit.jupiter.api.Test;

class NumericTextFieldTest
{
	private static NumericTextField type(NumericTextField field, String... keys) throws Exception
	{
		Document doc = field.getDocument();
		for (String key : keys)
			doc.insertString(doc.getLength(), key, null);
		return field;
	}

	@Test
	void integerFieldRejectsNonDigitsAndKeepsDigits() throws Exception
	{
		assertEquals("42", type(new NumericTextField(5, false, false), "a", ".", "-", "4", "2").getText());
	}

	@Test
	void negativeFloatFieldAcceptsSignAndPoint() throws Exception
	{
		assertEquals(-1.5, type(new NumericTextField(5, true, true), "-", "1", ".", "5").getDoubleValue());
	}
}
