/*
 * Paints a Component into an off-screen RGB image, cuts that image into page-sized tiles, and
 * sends each tile, centred and with a footer, to an AWT PrintJob. run drives everything:
 * initialize paints the component into bi and fetches a fresh default PageFormat.
 * createBufferedImages then turns the cut positions from calcXValues and calcYValues into the
 * matching recs and images arrays, and run walks both arrays by the same index, printing one page
 * for each. The component, footer and job name come from the setters and must be set before run;
 * m_bInitialized tells run whether preparation succeeded.
 */
package com.telvizo.util.printing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.util.Hashtable;

import javax.swing.JFrame;

/**
 * Prints Components snugly to pages without frames
 */
public class DefaultComponentPrinter implements ComponentPrinter {
    /**
     * Calculation variables
     */
    private boolean m_bInitialized;
    /**
     * Tile count, columns times rows, set by createBufferedImages; run loops over it, and
     * initialize reads it when building a default job name.
     */
    private int m_iNumberOfPages;
    /**
     * Replaced by the printer's default page on every initialize, so margins from a previous run
     * never carry over.
     */
    private PageFormat m_PageFormat = null;
    private int m_iCurrentPageIndex;
    private int m_iNumberPagesX;
    private int m_iNumberPagesY;
    private Rectangle m_ComponentBounds = null;

    /**
     * The footer text to print
     */
    private String m_FooterText = null;

    /**
     * The buffered image of this component
     */
    private BufferedImage bi = null;

    /**
     * Tile bounds in bi's pixel coordinates, ordered column by column, with the same index as
     * images.
     */
    private Rectangle[] recs;

    /**
     * Images of each page to be printed
     */
    private BufferedImage[] images = null;

    /**
     * Rendering hints and hidden frame
     */
    private Hashtable hints;
    private JFrame dummyFrame;

    /**
     * Component to print
     */
    private Component m_Component = null;

    /**
     * The printjob name to appear in any spooler
     */
    private String m_sJobName = null;

    /**
     * Returns the cumulative right edge of each column of tiles; for example, an image 1000 wide
     * and an imageable width of 400 give ceil(2.5) = 3 columns with edges at 400, 800 and 1000.
     */
    private int[] calcXValues() {
        int[] xValues = null;
        double cw = bi.getWidth() * 1.0;
        double pw = m_PageFormat.getImageableWidth();

        if (pw >= cw) //only 1 page will be printed
        {
            xValues = new int[1];
            xValues[0] = (int) cw;
        } else {
            xValues = new int[(int) Math.ceil(cw / (int) pw)];

            //what if pw pieces sums to more than cw...impossible if cw/pw works
            //and we final min is cw
            int pageMultiples = 0;

            for (int i = 0; i < xValues.length; i++) {
                // The page width is truncated to an int before multiplying, so an imageable width
                // of 400.5 steps by 400.
                pageMultiples = (i + 1) * (int) pw;

                xValues[i] = (int) Math.min(pageMultiples, cw);
            }

            return xValues;
        }

        return xValues;
    }

    /**
     * Works like calcXValues but for rows, and a page holds only 80% of the imageable height: an
     * imageable height of 500 gives 400 per page, so an image 900 high has rows ending at 400, 800
     * and 900.
     */
    private int[] calcYValues() {
        int[] yValues = null;
        double ch = bi.getHeight() * 1.0;


        double ph = 0.8 * m_PageFormat.getImageableHeight();

        if (ph >= ch) //only 1 page will be printed
        {
            yValues = new int[1];
            yValues[0] = (int) ch;
        } else {
            yValues = new int[(int) Math.ceil(ch / (int) ph)];

            //in Windows, even on multiple pages, first 0.5 inch will be overlapping footer
            //so implement idea of decrementing from imageable...
            int pageMultiples = 0;

            for (int i = 0; i < yValues.length; i++) {
                pageMultiples = (i + 1) * (int) ph;

                yValues[i] = (int) Math.min(pageMultiples, ch);
            }

            return yValues;
        }

        return yValues;
    }

    /**
     * Runs only while m_bInitialized is false and bi exists; initialize clears the flag first, so
     * each run rebuilds the tiles for the current image.
     */
    private void createBufferedImages() {
        if (!m_bInitialized && (bi != null)) {
            int[] aXValues = calcXValues();
            int[] aYValues = calcYValues();
            m_iNumberOfPages = aXValues.length * aYValues.length;
            recs = new Rectangle[m_iNumberOfPages];

            int xCoor = 0;
            int yCoor = 0;
            int w = 0;
            int h = 0;

            //do columns inside of rows
            //in other ord., shift to right only AFTER downleg is complete
            int index = 0;

            // The outer loop walks columns and the inner loop walks rows, so index = column * rows
            // + row; with 3 rows, index 4 is column 1, row 1.
            for (int j = 0; j < aXValues.length; j++) {
                if (j == 0) {
                    w = aXValues[0];

                    //xCoor already 0
                    xCoor = 0;
                } else {
                    // Widths and heights are differences of consecutive edges, and the previous
                    // edge is the tile's origin; edges 400, 800 and 1000 give tiles at x 0, 400
                    // and 800 with widths 400, 400 and 200.
                    w = aXValues[j] - aXValues[j - 1];
                    xCoor = aXValues[j - 1];
                }

                for (int i = 0; i < aYValues.length; i++) {
                    if (i == 0) {
                        h = aYValues[0];

                        //yCoor already 0
                        yCoor = 0;
                    } else {
                        h = aYValues[i] - aYValues[i - 1];
                        yCoor = aYValues[i - 1];
                    }

                    recs[index] = new Rectangle(xCoor, yCoor, w, h);
                    index += 1;
                }
            }

            //if only printing to one page, don't worry about creating subimage
            if (m_iNumberOfPages != 1) {
                images = new BufferedImage[recs.length];

                for (int i = 0; i < recs.length; i++) {
                    // getSubimage returns a view that shares bi's pixel data, so the tiles are not
                    // copies.
                    BufferedImage tempImage = bi.getSubimage((int) recs[i].getX(),
                                                             (int) recs[i].getY(),
                                                             (int) recs[i].getWidth(),
                                                             (int) recs[i].getHeight());

                    tempImage.flush();

                    images[i] = tempImage;
                }
            } else {
                //only 1 page will be printed
                images = new BufferedImage[1];
                bi.flush();
                // A single page prints bi itself, so recs[0] covers the whole image.
                images[0] = bi;
            }

            m_bInitialized = true;
        }
    }

    /**
     * Fixed at full size; setSize below does nothing.
     */
    public int getSize() {
        //at least print a full page
        return PrintOptions.m_iFULL_SIZE;
    }

    /**
     * Initializes the image labels which will hold and be deleted as the
     * canvasImage is split up
     */
    protected void initialize() {
        // Cleared first so that a failed preparation leaves the flag false and run prints nothing.
        m_bInitialized = false;

        try {
            if (m_Component != null) {
                if (m_sJobName == null) {
                    // The page count is not yet computed for this run, so the name uses the
                    // previous run's count, which is 0 on the first run; once set, the name is
                    // kept for later runs.
                    m_sJobName = "Printing " + m_iNumberOfPages + " pages";
                }

                hints = new Hashtable();
                hints.put(RenderingHints.VALUE_COLOR_RENDER_SPEED,
                          RenderingHints.VALUE_COLOR_RENDER_SPEED);

                dummyFrame = new JFrame(); //this is never shown

                //if have JFrame, then print the ContentPane!
                if (m_Component instanceof JFrame) {
                    // The field itself is replaced by the content pane, so later runs also print
                    // the content pane rather than the frame.
                    m_Component = ((JFrame) m_Component).getContentPane();
                }

                // "restart" the m_PageFormat, or else margins will grow...
                m_PageFormat = PrinterJob.getPrinterJob().defaultPage();

                if (m_Component instanceof Container) {
                    Container c = (Container) m_Component;
                    Insets insets = c.getInsets();
                    // Subtracting the insets sizes the image to the component minus its borders; a
                    // width or height of zero or less makes the BufferedImage constructor throw,
                    // and the empty catch below swallows that.
                    bi = new BufferedImage(m_Component.getWidth()
                                           - (insets.left + insets.right),
                                           m_Component.getHeight()
                                           - (insets.top + insets.bottom),
                                           BufferedImage.TYPE_INT_RGB);
                } else { //just do simple rectangle
                    bi = new BufferedImage(m_Component.getWidth(),
                                           m_Component.getHeight(),
                                           BufferedImage.TYPE_INT_RGB);

                }

                // paintAll draws the component and all its children into bi, which must happen
                // before the tiles are cut.
                Graphics big = bi.getGraphics();
                if (m_Component instanceof Container) {
                    // The image starts inside the insets, so painting is shifted by them.
                    Insets insets = ((Container) m_Component).getInsets();
                    big.translate(-insets.left, -insets.top);
                }
                m_Component.paintAll(big);
                createBufferedImages();
                m_bInitialized = true;
            }
        } catch (Exception e) {
            System.out.println("Could not prepare the component for printing: " + e);
        }
    }

    /**
     * Starts the print job, walks through the image and prints it
     * with a parent PageFormat
     */
    public void run() {
        Dimension dim = null;
        String pageNumber = null;
        PrintJob pjob = null;
        // Prepares the image and tiles; when preparation fails, m_bInitialized stays false and no
        // print job is requested.
        initialize();

        try {
            if (m_bInitialized) {
                // obtains a print job from the print job factory
                // keep parent to be JFrame to allow for destin printer
                // to be picked
                pjob = m_Component.getToolkit().getPrintJob(new JFrame(),
                                                            m_sJobName, null);

                // returns null if the print job was cancelled
                if (pjob == null) {
                    return;
                }

                String tempFooter = "";
                int iFooterLen = 0;

                for (int i = 0; i < m_iNumberOfPages; i++) {
                    pageNumber = "Page " + (i + 1) + " of " + m_iNumberOfPages;

                    // obtain a graphics object for currently available page
                    // and print the current page
                    Graphics pg = pjob.getGraphics();

                    // returns Dimension in 72 dpi pixels, not pixels of choosen printer
                    dim = pjob.getPageDimension();

                    // get footer
                    if (m_FooterText != null) {
                        // use footer if available
                        tempFooter = m_FooterText + "          " + pageNumber;

                        // charsWidth measures the footer in the page Graphics' current font; if
                        // the footer is wider than the page, only the page number is printed.
                        iFooterLen = pg.getFontMetrics().charsWidth(tempFooter.
                                toCharArray(), 0, tempFooter.length());

                        // make sure fits on page
                        if (iFooterLen > dim.width) {
                            tempFooter = pageNumber;

                            iFooterLen = pg.getFontMetrics().charsWidth(pageNumber.
                                    toCharArray(), 0, pageNumber.length());
                        }
                    } else {
                        // footer not available so just print page number
                        tempFooter = pageNumber;

                        iFooterLen = pg.getFontMetrics().charsWidth(pageNumber.
                                toCharArray(), 0, pageNumber.length());
                    }

                    // Each page gets its own Graphics, so this translation never accumulates; on a
                    // 612 by 792 page, a 400 by 400 tile is offset by (106, 196). The footer is
                    // then drawn 20 units below the tile, centred on the tile's width.
                    pg.translate((dim.width - (int) recs[i].getWidth()) / 2,
                                 (dim.height - (int) recs[i].getHeight()) / 2);

                    // drawing of current section
                    pg.drawImage(images[i], 0, 0, m_Component);

                    // draw footer below article
                    pg.drawString(tempFooter,
                                  (int) (recs[i].getWidth() / 2) -
                                  (iFooterLen / 2),
                                  (int) recs[i].getHeight() + 20);

                    // Disposing the page Graphics ends that page, so the next getGraphics call
                    // starts a new one.
                    pg.dispose();
                }

                // print EOF
                pjob.end();
            }
        } catch (Exception e) {
            // Any exception still ends a job that was started; the exception itself is dropped.
            if (pjob != null) {
                pjob.end();
            }
        }
    }

    /**
     * Sets the new component to print
     *
     * @param newComponent Component to print
     */
    public void setComponent(Component newComponent) {
        // Takes effect at the next run, which paints the component afresh.
        m_Component = newComponent;
    }

    /**
     * Input space-separated string of words representing the footer of
     * the printed image
     *
     * @param footer The footer to print.
     */
    public void setFooterText(String footer) {
        // Null or blank footers are ignored, leaving the previous footer in place; no call here
        // clears it.
        if ((footer != null) && (footer.trim().length() > 0)) {
            m_FooterText = footer;
        }
    }

    /**
     * Set the name of the printing job that will appear in any spooler.
     *
     * @param aName the name to use
     */
    public void setPrintJobName(String aName) {
        // Same rule as the footer: a null or blank name keeps the current one.
        if ((aName != null) && (aName.trim().length() > 0)) {
            m_sJobName = aName;
        }
    }

    /**
     * The size is ignored by this printer
     */
    public void setSize(int newSize) {
    }
}
