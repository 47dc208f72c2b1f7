/*
 * Draws one page of a component for a print loop that lives outside this class. The caller first
 * stores the graphics, page format and page index through setPrintingState, then calls doPrint,
 * which reads that stored state. doPrint writes a page label near the bottom and shrinks the
 * component uniformly when it is larger than the imageable area. It paints the component with
 * Swing double buffering switched off for the duration. Only page index 0 is drawn, because the
 * page count is fixed at one.
 */
package com.telvizo.util.printing;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.RepaintManager;

/**
 * This class provides the misc view handling to do Swing Component printing.
 */
public class ScaleComponentPrintHandler implements ComponentPrintHandler {
    private Component mComponentToBePrinted = null;
    /**
     * Static and never reassigned, so every instance allows exactly one page.
     */
    private static int iNUMBER_OF_PAGES = 1;
    private Graphics mGraphics = null;
    private PageFormat mPageFormat = null;
    private int iCurrentPageIndex;

    /**
     * Class constructor that sets the component.
     * 
     * @param aComponent
     *            the component to be printed.
     * 
     */
    public ScaleComponentPrintHandler(Component aComponent) {
        mComponentToBePrinted = aComponent;
    }

    /**
     * RepaintManager.currentManager normally returns a manager shared by Swing components, so this
     * toggle also affects on-screen repainting until it is turned back on.
     */
    private static void disableDoubleBuffering(Component c) {
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(false);
    }

    /**
     * Do the page handling - used transparently by PrinterJob.
     */
    public int doPrint() {

        System.out.println("doPrint()");

        // Any index of 1 or more returns before the stored state is touched. Index 0 needs
        // setPrintingState to have run, because the graphics and page format are dereferenced
        // below.
        if (iCurrentPageIndex >= iNUMBER_OF_PAGES) {
            // Nothing printed
            return Printable.NO_SUCH_PAGE;
        }
        Rectangle componentBounds = mComponentToBePrinted.getBounds();
        System.out.println("comp bounds: w,h " + componentBounds.width + ", "
                + componentBounds.height);
        Graphics2D g2d = (Graphics2D) mGraphics;
        int fontHeight = g2d.getFontMetrics().getHeight();
        int fontDescent = g2d.getFontMetrics().getDescent();
        double pageHeight = mPageFormat.getImageableHeight() - fontHeight;
        double pageWidth = mPageFormat.getImageableWidth();
        // Moves the origin to the corner of the imageable area, so the page label and the
        // component are placed relative to the printable region. The label sits at half the width
        // minus 35.
        g2d.translate(mPageFormat.getImageableX(), mPageFormat.getImageableY());
        g2d.drawString("Page: " + (iCurrentPageIndex + 1), (int) pageWidth / 2
                - 35, (int) (pageHeight + fontHeight - fontDescent));
        // Disable double buffering
        disableDoubleBuffering(mComponentToBePrinted);
        // Example: a 468 by 648 imageable area and a 936 by 1080 component give scaleX 0.5 and
        // scaleY 0.6. The smaller value, 0.5, is then used for both axes, which keeps the aspect
        // ratio. The height is the imageable height less the label line, so the label stays clear.
        // When both factors are at least 1, the component is drawn at its own size and never
        // enlarged.
        double scaleX = mPageFormat.getImageableWidth()
                / componentBounds.width;
        double scaleY = pageHeight
                / componentBounds.height;
        // Scale the page to fit on the PageFormat
        if (scaleX < 1.0 || scaleY < 1.0) {
            if (scaleX < scaleY) {
                scaleY = scaleX;
            } else {
                scaleX = scaleY;
            }
            g2d.scale(scaleX, scaleY);
        } else {
            scaleX = 1.0;
            scaleY = 1.0;
        }
        Rectangle debug = mComponentToBePrinted.getBounds();
        System.out.println("debug bounds: w,h " + debug.width + ", "
                + debug.height);

        // The offset is half the gap between the page width and the scaled component width.
        // Because the scale was set first, Java 2D applies this offset in scaled units, so it is
        // divided by the scale.
        g2d.translate((pageWidth / 2.0 - scaleX * componentBounds.width / 2.0) / scaleX,
                0.0);
        // Cut the portion of the window that has contents for this page
        g2d.setClip(0,
                (int) (iCurrentPageIndex * mPageFormat.getImageableHeight()),
                componentBounds.width, componentBounds.height);
        // Paint the appropriate part of the window
        mComponentToBePrinted.paint(g2d);
        // Enable double buffering
        enableDoubleBuffering(mComponentToBePrinted);
        return Printable.PAGE_EXISTS;
    }

    private static void enableDoubleBuffering(Component c) {
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(true);
    }

    /**
     * Gets the current component that will be printed.
     * 
     * @return the current component being printed.
     */
    public Component getComponent() {
        return mComponentToBePrinted;
    }

    /**
     * This method transfers printer state information between PrintManager and
     * PrintHandler object prior to actual printing on each page of the document
     * by PrinterJob object.
     */
    public void setPrintingState(Graphics g, PageFormat pageFormat,
            int pageIndex) {
        // Every call overwrites all three values, and doPrint uses whatever was stored last, so
        // this must run before each doPrint.
        mGraphics = g;
        mPageFormat = pageFormat;
        iCurrentPageIndex = pageIndex;
    }
}
