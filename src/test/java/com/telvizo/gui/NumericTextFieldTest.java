/*
 * Checks that NumericTextField filters what reaches its document. Characters it does not allow are
 * dropped, and a sign and point pass only when both boolean flags are true. The maximum length
 * holds wherever text is inserted. A last case checks that disabling an AgtSpinnerField disables
 * its arrow buttons.
 */
package com.telvizo.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.swing.text.Document;

import org.junit.jupiter.api.Test;

class NumericTextFieldTest
{
	/**
	 * Appends each string at the end of the document, one insert per key, as typing at the end
	 * would, and returns the same field so a test can read it in one expression.
	 */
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

	@Test
	void pastedTextKeepsOnlyItsAllowedCharacters()
	{
		NumericTextField field = new NumericTextField(4);
		field.setText("1a23");
		assertEquals("123", field.getText());
	}

	@Test
	void maximumLengthHoldsWhenTypingBeforeTheEnd() throws Exception
	{
		NumericTextField field = new NumericTextField(4);
		field.setMaxLength(3);
		field.setText("123");
		// Inserting at offset 0 of a field already at its maximum length must be refused as well,
		// not only appends at the end.
		field.getDocument().insertString(0, "9", null);
		assertEquals("123", field.getText());
	}

	@Test
	void disabledSpinnerFieldDisablesTheArrows()
	{
		AgtSpinnerField field = new AgtSpinnerField();
		// A one-element array lets the lambda, which may capture only effectively final locals,
		// count the events.
		int[] events = { 0 };
		field.getSpinner().addActionListener(e -> events[0]++);
		field.setEnabled(false);
		field.getSpinner().north.doClick();
		assertFalse(field.getSpinner().north.isEnabled());
		assertEquals(0, events[0]);
	}
}
