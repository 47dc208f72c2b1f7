package com.telvizo.util.printing;

import static org.junit.jupiter.api.Assertions.assertTrue;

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
		job.setPrintService(PrinterJob.lookupStreamPrintServices("application/postscript")[0].getPrintService(out));
		job.setPageable(new TextPrinter("Hello printed text"));
		job.print();
		String ps = out.toString("ISO-8859-1");
		assertTrue(ps.contains("%%Page: 1 1") && !ps.contains("%%Page: 2"), ps);
	}
}
