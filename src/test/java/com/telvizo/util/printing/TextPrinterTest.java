/*
 * Checks TextPrinter both as a Pageable handed to a print job and as a Printable drawn straight
 * into images. A short text must make exactly one PostScript page, and its ink must start at the
 * imageable corner. A long text split over pages must print the same number of lines as when it
 * fits on one tall page. Rendering goes into BufferedImages first filled white, and pixels other
 * than 0xffffffff count as ink.
 */
package com.telvizo.util.printing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class TextPrinterTest
{
	@Test
	void printJobGetsOnePageOfText() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrinterJob job = PrinterJob.getPrinterJob();
		// A stream print service writes PostScript into memory, so no printer is needed. Pages are
		// then counted by their %%Page comments.
		job.setPrintService(PrinterJob.lookupStreamPrintServices("application/postscript")[0].getPrintService(out));
		job.setPageable(new TextPrinter("Hello printed text"));
		job.print();
		String ps = out.toString("ISO-8859-1");
		assertTrue(ps.contains("%%Page: 1 1") && !ps.contains("%%Page: 2"), ps);
	}

	@Test
	void firstPageStartsAtTheImageableCorner() throws Exception
	{
		PageFormat format = new PageFormat();
		BufferedImage page = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		// Fills the image with the graphics' starting colour, which the scans below take as blank
		// paper.
		g.fillRect(0, 0, page.getWidth(), page.getHeight());
		new TextPrinter("Hello printed text").print(g, format, 0);
		int left = page.getWidth();
		for (int x = 0; x < page.getWidth(); x++)
			for (int y = 0; y < page.getHeight(); y++)
				if (page.getRGB(x, y) != 0xffffffff)
					left = Math.min(left, x);
		int corner = (int) format.getImageableX();
		// Ink must begin at or right of the imageable x and less than twice it. With the default
		// paper's 72-point margin, that is 72 to 143.
		assertTrue(left >= corner && left < 2 * corner, "text starts at x " + left);
	}

	/** Counts the bands of rows that hold ink in the left part of the page, one a text line. */
	private static int linesOn(TextPrinter printer, PageFormat format, int pageIndex) throws Exception
	{
		BufferedImage page = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.fillRect(0, 0, page.getWidth(), page.getHeight());
		printer.print(g, format, pageIndex);
		int lines = 0;
		boolean inLine = false;
		for (int y = 0; y < page.getHeight(); y++)
			{
			boolean ink = false;
			// Only the first 200 columns are scanned, enough to catch the start of each printed
			// line.
			for (int x = 0; x < 200; x++)
				ink |= page.getRGB(x, y) != 0xffffffff;
			// A new line is counted only where an inked row follows a blank one, so all the rows
			// of one line count once.
			if (ink && !inLine)
				lines++;
			inLine = ink;
			}
		return lines;
	}

	@Test
	void eachLineOfALongTextIsPrintedOnce() throws Exception
	{
		StringBuffer text = new StringBuffer();
		for (int i = 1; i <= 1000; i++)
			text.append("word").append(i).append(' ');
		// A page 20000 points tall, with 19000 of them imageable, holds the whole text on page 0
		// and gives the reference line count.
		PageFormat tall = new PageFormat();
		java.awt.print.Paper paper = tall.getPaper();
		paper.setSize(paper.getWidth(), 20000);
		paper.setImageableArea(72, 72, paper.getImageableWidth(), 19000);
		tall.setPaper(paper);
		// The reference printer gets its own copy of the text, so the two printers share no
		// buffer.
		int expected = linesOn(new TextPrinter(new StringBuffer(text)), tall, 0);
		TextPrinter printer = new TextPrinter(text);
		PageFormat format = new PageFormat();
		int lines = linesOn(printer, format, 0);
		// Pages 1 up to getNumberOfPages are printed in order and their lines added to page 0's.
		// The total must equal the one-page count, so no line is lost or repeated at a page break.
		for (int page = 1; page < printer.getNumberOfPages(); page++)
			lines += linesOn(printer, format, page);
		assertTrue(printer.getNumberOfPages() >= 3);
		assertEquals(expected, lines);
	}
}
