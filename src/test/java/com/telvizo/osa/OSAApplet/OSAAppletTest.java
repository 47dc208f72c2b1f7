/*
 * Drives the applet package from the outside. It starts the desktop entry point and inspects the
 * window it opens, and it builds single dialogs against an OSABroker whose methods are overridden
 * to record calls. Buttons and handlers are then invoked directly, with no user input. Components
 * inside a window are located by a depth-first search over the AWT tree.
 */
package com.telvizo.osa.OSAApplet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JMenuBar;

import org.junit.jupiter.api.Test;

import com.telvizo.osa.components.OSAStandard.OSABroker;
import com.telvizo.osa.components.OSAStandard.SingleDisplay;
import com.telvizo.osa.components.OSAStandard.SingleMeasurementUpdateListener;

class OSAAppletTest
{
	/**
	 * Depth-first search that returns the first component, c itself included, that is an instance
	 * of type, or null when none is.
	 */
	static <T> T find(Component c, Class<T> type)
	{
		if (type.isInstance(c))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				{
				T found = find(child, type);
				if (found != null)
					return found;
				}
		return null;
	}

	@Test
	void desktopStartBuildsStandardDisplayAndMenus()
	{
		// Both arguments are localhost. The loop below then picks, out of every frame in the JVM,
		// the visible one titled Applet Frame; if several match, the last one listed wins.
		OSAApplet.main(new String[] { "localhost", "localhost" });
		Frame frame = null;
		for (Frame f : Frame.getFrames())
			if ("Applet Frame".equals(f.getTitle()) && f.isVisible())
				frame = f;
		assertNotNull(frame);
		try
			{
			SingleDisplay display = find(frame, SingleDisplay.class);
			assertNotNull(display);
			assertNotNull(display.getView());
			JMenuBar menus = find(frame, JMenuBar.class);
			assertTrue(menus.getMenu(0).isEnabled() && menus.getMenuCount() == 4);
			}
		finally
			{
			frame.dispose();
			}
	}

	@Test
	void unitSuffixesKeepTheMainUnitAndNanoseconds()
	{
		dlgPositioning dlg = new dlgPositioning(new Frame());
		assertEquals("mW", dlg.getPowerSuffix(0.02, "W"));
		// 5e-9 seconds must get the suffix whose multiplier is 1e-9, the nanosecond one.
		assertEquals(1e-9, dlg.getTimeMult(dlg.getTimeSuffix(5e-9)));
	}

	@Test
	void connectionDialogOkStopsItsUpdates()
	{
		StringBuilder removed = new StringBuilder();
		OSABroker broker = new OSABroker()
			{
			public void removeSingleMeasurementUpdateListener(SingleMeasurementUpdateListener l)
				{
				removed.append(l);
				}
			};
		DlgConnection dlg = new DlgConnection(new Frame(), "Connection information", broker);
		// The overridden broker appends the listener it is asked to remove. The recorded string
		// therefore equals dlg.toString() only if the dialog removes itself.
		dlg.JButton1.doClick();
		assertEquals(dlg.toString(), removed.toString());
	}

	@Test
	void functionDialogStaysOpenWhenTheFileIsNotWritten()
	{
		dlgFunction dlg = new dlgFunction(new Frame(), new OSABroker());
		dlg.tareaEdit.setText("y = x;");
		// The OK handler is called with only the edit area filled. The dialog must not dispose
		// itself, so it is still displayable until it is disposed here.
		dlg.btnOK_actionPerformed(null);
		assertTrue(dlg.isDisplayable());
		dlg.dispose();
	}
}
