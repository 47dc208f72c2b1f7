/*
 * Prints one Swing component on a single page through java.awt.print, acting as Runnable, Pageable
 * and Printable at once. Callers set the component, footer and job name, then call run, normally
 * on its own thread. run calls initialize, which appends a page count to the footer and creates a
 * default page format. It then shows the print dialog and the page dialog and starts the job. The
 * job asks getPrintable and getPageFormat for page 0 and calls print, which centres the footer in
 * a line reserved at the bottom. It draws the component above that line, shrunk to fit with its
 * proportions kept.
 */
package com.telvizo.util.printing;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.RepaintManager;

/**
 * This class controls the printing of a Swing Component. The component is
 * printed on a single page, scaled down if it is larger than the page. A
 * footer with the page count can also be added to the printout.
 * 
 */

public class ScaleComponentPrinter implements Printable, Pageable,
        ComponentPrinter {

    /** Component to print. */
    protected Component mComponentToBePrinted = null;

    /** Flag to tell us if we are done initializing the Printer. */
    protected boolean mbInitialized;

    /** The number of pages of output. */
    protected static int iNUMBER_OF_PAGES = 1;

    /** Default page format for printing. */
    protected PageFormat mDefaultPageFormat = null;

    /** The on-page footer string. */
    protected String mFooterText = null;

    /** The page number string for the footer. */
    protected static final String mPAGE_ONE = "Page 1 of 1";

    /** The print Job name. */
    protected String msJobName = null;

    /** The length of the page footer string. */
    protected int miFooterLength;

    /** Flag to determine if we are done setting up the page footer. */
    protected boolean mbFooterInit = false;

    /**
     * Disable double-buffering to avoid problems where the screen buffer is
     * used instead of the print-buffer.
     * 
     * @param c
     *            Component to disable double-buffering
     */
    protected void disableDoubleBuffering(Component c) {
        // The RepaintManager for a component is normally shared with other Swing components, so
        // screen painting is unbuffered too until enableDoubleBuffering runs.
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(false);
    }

    /**
     * Enable double-buffering.
     * 
     * @param c
     *            Component to enable double-buffering
     */
    protected void enableDoubleBuffering(Component c) {
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(true);
    }

    /**
     * Gets the component that will be printed.
     * 
     * @return the current component being printed.
     */
    public Component getComponent() {
        return mComponentToBePrinted;
    }

    /**
     * Get the number of pages of output.
     * 
     * @return the number of pages of output.
     */
    public int getNumberOfPages() {
        // Always 1, because the static count is never changed. print and getPrintable both reject
        // any higher index.
        return iNUMBER_OF_PAGES;
    }

    /**
     * Get the Page Format used during printing by the Pageable interface.
     * 
     * @return the given pages <code>PageFormat</code>.
     */
    public PageFormat getPageFormat(int pageIndex)
            throws IndexOutOfBoundsException {
        // The index is ignored, and every page gets the same format. It is null until initialize
        // runs, and run replaces it with the page-dialog result.
        return mDefaultPageFormat;
    }

    /**
     * Return an object that can print the given page.
     * 
     * @param pageIndex
     *            the index of the page for which an object is to be returned.
     * @return this class - the implementation of <code>Printable</code>
     *         interface.
     * @exception IndexOutOfBoundsException
     */
    public Printable getPrintable(int pageIndex)
            throws IndexOutOfBoundsException {
        // Only index 0 is valid. PrinterJob asks only for indexes below getNumberOfPages, so a
        // normal job does not reach the exception.
        if (pageIndex == 0) {
            return this;
        } else {
            throw new IndexOutOfBoundsException("No more pages to print");
        }
    }

    /**
     * Returns the size specification of this printer.
     * 
     * @return the size specification for scaled printing.
     */
    public int getSize() {
        // Fixed at the scaled single page, the size value that PrintUtilities maps to this class.
        return PrintOptions.m_iSCALED_SINGLE_PAGE;
    }

    /**
     * Initialize the printing of the component - called when printing starts.
     */
    protected void initialize() {
        // The flags are reset first, so a missing component leaves mbInitialized false and run
        // skips the dialogs. The footer is extended before the component check. With footer Report
        // it becomes Report, ten spaces, then Page 1 of 1; with no footer it is just the page
        // string.
        mbInitialized = false;
        mbFooterInit = false;
        if (mFooterText != null) {
            // A later run finds the page string already added.
            if (!mFooterText.endsWith(mPAGE_ONE))
                mFooterText += ("          " + mPAGE_ONE);
        } else
            mFooterText = mPAGE_ONE;

        if (mComponentToBePrinted == null) {
            return;
        }
        // A fresh PageFormat has the library defaults, which the page dialog in run may then
        // replace.
        mDefaultPageFormat = new PageFormat();
        if (msJobName == null) {
            // This default applies only when setPrintJobName was never given a non-blank name.
            msJobName = "Printing scaled page";
        }
        mbInitialized = true;
    }

    /**
     * Prints the component on to the supplied <code>Graphics</code>. The
     * page format's imageable area defines the printable area of the page.
     * The provided page index is zero-relative.
     * 
     * @param graphics
     *            the context into which the page is drawn.
     * @param pageFormat
     *            the page format; its orientation is set to the one chosen
     *            in the page dialog.
     * @param pageIndex
     *            starts from zero.
     * @exception PrinterException
     *                of an IO (printing) error occurred.
     * @return Returns the<code>PageExists</code> or <code>NoSuchPage</code>.
     */
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
            throws PrinterException {

        // Set orientation in the given page format to be the one chosen in
        // the page dialog.
        pageFormat.setOrientation(mDefaultPageFormat.getOrientation());
        // Any exception inside this block, for example from a null component, ends the call with
        // NO_SUCH_PAGE instead of propagating it to the job.
        try {
            if (pageIndex >= iNUMBER_OF_PAGES) {
                // Nothing printed
                return Printable.NO_SUCH_PAGE;
            }
            Rectangle componentBounds = mComponentToBePrinted.getBounds();
            Graphics2D g2d = (Graphics2D) graphics;
            int fontHeight = g2d.getFontMetrics().getHeight();
            int fontDescent = g2d.getFontMetrics().getDescent();
            // One font line is taken off the height to make room for the footer strip.
            double pageHeight = pageFormat.getImageableHeight() - fontHeight;
            double pageWidth = pageFormat.getImageableWidth();
            g2d.translate(pageFormat.getImageableX(), pageFormat
                    .getImageableY());

            // The footer width is measured on every call, but the decision to fall back is made
            // only once.
            int footerLength = g2d.getFontMetrics().charsWidth(
                    mFooterText.toCharArray(), 0, mFooterText.length());
            // On the first call, a footer at least as wide as the imageable width is replaced by
            // the bare page string. With a page width of 468 and a footer 500 wide, only Page 1 of
            // 1 is printed. mbFooterInit keeps that choice for any later call.
            if (!mbFooterInit) {
                // Fall back to the page count alone if the footer is too wide
                if (footerLength >= pageWidth) {
                    mFooterText = mPAGE_ONE;
                    footerLength = g2d.getFontMetrics().charsWidth(
                            mFooterText.toCharArray(), 0, mFooterText.length());
                }
                mbFooterInit = true;
            }
            // Centred horizontally. The baseline is pageHeight plus fontHeight minus the descent,
            // which equals the imageable height minus the descent, so descenders end at the bottom
            // edge.
            g2d.drawString(mFooterText, (int) pageWidth / 2 - footerLength / 2,
                    (int) (pageHeight + fontHeight - fontDescent));
            // Disable double buffering
            disableDoubleBuffering(mComponentToBePrinted);
            // Example: an imageable area 468 wide and 648 high, with font height 12, gives
            // pageHeight 636. A 747 by 1200 component then gives scaleX about 0.627 and scaleY
            // 0.53. Both become 0.53, so the drawing is about 396 by 636. A component that already
            // fits is drawn at scale 1.
            double scaleX = pageFormat.getImageableWidth()
                    / componentBounds.getWidth();
            double scaleY = pageHeight / componentBounds.getHeight();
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

            // Center the component horizontally in scaled coordinates
            double translation = pageWidth / 2.0 - scaleX
                    * componentBounds.getWidth() / 2.0;
            // translate after scale works in scaled units, so the centring offset is divided by
            // the scale. With the numbers above, 234 minus 197.96 gives 36.04 page units, which
            // becomes about 68 scaled units.
            translation /= scaleX;
            g2d.translate(translation, 0.0);
            // Cut the portion of the window that has contents for this
            // page
            g2d.setClip(0, 0, componentBounds.width, componentBounds.height);
            // Paint the appropriate part of the window
            mComponentToBePrinted.paint(g2d);
            // Enable double buffering
            enableDoubleBuffering(mComponentToBePrinted);
            // Reached only for page 0, after double buffering has been turned back on.
            return Printable.PAGE_EXISTS;
        } catch (Exception e) {
            return Printable.NO_SUCH_PAGE;
        }
    }

    /**
     * Starts the printing process: shows the print and page dialogs and then
     * prints the component.
     * 
     */
    public void run() {
        // initialize runs on every call to run, so the component, footer and job name must be set
        // before this point.
        initialize();
        if (mbInitialized) {
            PrinterJob printJob = PrinterJob.getPrinterJob();
            printJob.setJobName(msJobName);
            printJob.setPageable(this);
            try {
                // printDialog returns false when the user cancels, and then neither the page
                // dialog nor the print runs. If the page dialog is cancelled it returns the format
                // it was given. print reads the orientation from the stored format.
                if (printJob.printDialog()) {
                    mDefaultPageFormat = printJob.pageDialog(mDefaultPageFormat);
                    printJob.print();
                }
            } catch (PrinterException exception) {
                // On a PrinterException the error is printed and the job is cancelled.
                System.out.println("Error printing: " + exception.getMessage());
                if (printJob != null) {
                    printJob.cancel();
                }
            }
        }
    }

    /**
     * Use to set the component to print.
     * 
     * @param newComponent
     *            the component that you wish to print.
     */
    public void setComponent(Component newComponent) {
        mComponentToBePrinted = newComponent;
    }

    /**
     * Sets the page footer text. Blank or null text is ignored. This method is
     * designed to be called before printing starts.
     * 
     * @param footer
     *            the footer text.
     */
    public void setFooterText(String footer) {
        // A null or blank footer keeps the previous value. initialize then appends the page string
        // to whatever is stored when run starts.
        if (footer != null && footer.trim().length() > 0) {
            mFooterText = footer;
        }
    }

    /**
     * Used to set/send a custom Print Job name that will appear on the Dialog.
     * 
     * @param aName
     *            the print job name you want to appear.
     */
    public void setPrintJobName(String aName) {
        // A null or blank name keeps the previous value, so the default from initialize can apply.
        if (aName != null && aName.trim().length() > 0) {
            msJobName = aName;
        }
    }

    /**
     * Not used by this printer.
     * 
     * @param newSize
     *            not in use for this method.
     */
    public void setSize(int newSize) {
    }

}
