/*
 * Tests SingleView against a running server. A right click over a hovered trace must open the
 * context menu, and its clipboard item must copy the trace as tab-separated text. Two offline
 * cases follow. One checks that TraceDataTransferable's Unicode flavor decodes with its declared
 * charset. The other checks that the right edge of the trace box maps to the last point index.
 */
package com.telvizo.osa.components.OSAStandard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.InputStream;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SingleViewTest
{
	@Test
	void rightClickOnHoveredTraceCopiesTraceData() throws Exception
	{
		int port = OSABrokerTest.startServer();
		OSABroker broker = new OSABroker();
		broker.setAddress("", "localhost", "" + port, new File("Icons/").toURI().toURL());
		SingleDisplay display = new SingleDisplay();
		JFrame frame = new JFrame();
		frame.add(display);
		frame.setSize(800, 600);
		frame.setVisible(true);
		display.startBean(broker);
		try
			{
			SingleView view = display.getView();
			// Polls up to 200 times, 100 ms apart, which is about 20 seconds. It stops once the
			// view has screen coordinates and a trace lies under point 500 of them.
			for (int i = 0; i < 200 && (view.m_screenExes == null || view.traceAtPosition(view.m_screenExes[500], view.m_screenWyes[500]) == null); i++)
				Thread.sleep(100);
			int x = view.m_screenExes[500], y = view.m_screenWyes[500];
			// Both events run on the event thread. The move makes the trace hovered first, then a
			// button-3 release with click count 1 opens the menu at the same spot.
			SwingUtilities.invokeAndWait(() -> {
				view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
				view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON3));
			});
			assertTrue(view.m_contextMenu.isVisible());
			SwingUtilities.invokeAndWait(view.m_menuItemClipboard::doClick);
			String data = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
			assertTrue(data.startsWith("WL(nm)\tPWR(dBm)\n"));
			// One header line plus one line per point: the server's default of 1001 points gives
			// 1002 lines.
			assertEquals(1002, data.split("\n").length);
			}
		finally
			{
			broker.terminate();
			frame.dispose();
			}
	}

	@Test
	void unicodeTraceDataDecodesWithItsDeclaredCharset() throws Exception
	{
		TraceDataTransferable data = new TraceDataTransferable(new double[] { 1.55e-6 }, new double[] { -3 }, 1);
		// The flavor at index 1 is taken as the Unicode one, and its charset parameter names the
		// encoding of the stream's bytes.
		DataFlavor unicode = data.getTransferDataFlavors()[1];
		InputStream in = (InputStream) data.getTransferData(unicode);
		assertTrue(new String(in.readAllBytes(), unicode.getParameter("charset")).startsWith("WL(nm)\tPWR(dBm)\n"));
	}

	@Test
	void rightEdgeOfTheTraceBoxIsTheLastPoint()
	{
		SingleView view = new SingleView();
		view.m_numPoints = 1001;
		view.tracexmin = 100;
		view.tracexmax = 600;
		view.m_traceWidth = 500;
		view.m_startFrequency = view.m_currentTraceStartWav = 1.5e-6;
		view.m_stopFrequency = view.m_currentTraceStopWav = 1.6e-6;
		// Worked example: x 600 equals tracexmax, the right edge of a 500-pixel box. With 1001
		// points it must map to index 1000, the last point, and not past it.
		assertEquals(1000, view.convertToTraceIndex(600));
	}
}
