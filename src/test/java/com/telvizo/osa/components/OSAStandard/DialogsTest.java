/*
 * Calls the handlers of three OSAStandard dialogs directly and checks one TabMarker state. Each
 * dialog gets an OSABroker subclass that overrides the call under test to record its argument.
 */
package com.telvizo.osa.components.OSAStandard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.Vector;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class DialogsTest
{
	@Test
	void matlabFunctionSavesALastLineWithoutNewline()
	{
		// Collects every line passed to WriteMatlabFunctionFile. getMatlabFiles is overridden to
		// return an empty list.
		Vector<Object> written = new Vector<>();
		OSABroker broker = new OSABroker()
			{
			public Vector getMatlabFiles()
				{
				return new Vector();
				}

			public void WriteMatlabFunctionFile(String name, Vector lines)
				{
				written.addAll(lines);
				}
			};
		DlgMatlabFunction dlg = new DlgMatlabFunction(new Frame(), broker);
		dlg.txtNewFilename.setText("f.m");
		dlg.tareaEdit.setText("x = 1;\ny = 2;");
		dlg.btnSave_actionPerformed(null);
		// The text ends without a newline, yet its last line must still arrive as a separate
		// element.
		assertEquals(java.util.List.of("x = 1;", "y = 2;"), written);
	}

	@Test
	void wdmSetupCancelStopsItsUpdates()
	{
		StringBuilder removed = new StringBuilder();
		OSABroker broker = new OSABroker()
			{
			public void removeSingleMeasurementUpdateListener(SingleMeasurementUpdateListener l)
				{
				removed.append(l == null ? "" : "removed");
				}
			};
		DlgWDMSetup dlg = new DlgWDMSetup(new Frame(), new WDMSetupInfo(), broker);
		dlg.btnCancel_actionPerformed(null);
		// Cancel must hand the broker a non-null listener to remove.
		assertEquals("removed", removed.toString());
	}

	@Test
	void noiseOffKeepsTheActiveOsnrReadout() throws Exception
	{
		TabMarker tab = new TabMarker();
		tab.setMarkerOSNREnabled(true);
		tab.setMarkerNoiseEnabled(false);
		// m_OSNRLabel is private, so reflection reads it. Turning the noise marker off after the
		// OSNR marker must leave the OSNR label visible.
		java.lang.reflect.Field label = TabMarker.class.getDeclaredField("m_OSNRLabel");
		label.setAccessible(true);
		assertTrue(((JLabel) label.get(tab)).isVisible());
	}
}
