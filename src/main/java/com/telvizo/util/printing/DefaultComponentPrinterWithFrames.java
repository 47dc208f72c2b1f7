/*
 * Prints a Component the same way as DefaultComponentPrinter, tiling an off-screen image of it
 * into pages with a centred footer. It also builds an ImageHolder window around each tile and uses
 * those windows as the print dialog's parent and as image observers. run calls initialize, which
 * paints the component into bi and calls createComponents; that method cuts bi into tiles via
 * calcXValues and calcYValues and creates one window per tile in m_ComponentsToBePrinted. run then
 * prints the tiles in index order, hiding and dropping each window once the next page begins, and
 * on cancel, completion or error it hides the rest and clears the array.
 */
package com.telvizo.util.printing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.RepaintManager;

/**
 * Prints Components snugly to pages with acompanying frames and page numbers.
 * Preserves colors, and just takes a while.  Yes, you still see it popping up
 * on your screen as it's being printed.  DO NOT DO THIS IN THE CALLBACK METHOD
 * YOU USE TO SET THE 'print' CONDITION!!!!!
 */
public class DefaultComponentPrinterWithFrames implements ComponentPrinter {

    /**
     * Calculation variables
     */
    private boolean m_bInitialized;
    /**
     * Columns times rows, set by createComponents; it bounds every loop over
     * m_ComponentsToBePrinted in run.
     */
    private int m_iNumberOfPages;
    /**
     * Reset to the printer's default page on each initialize.
     */
    private PageFormat m_PageFormat = null;
    private int m_iCurrentPageIndex;
    private int m_iNumberPagesX;
    private int m_iNumberPagesY;
    private Rectangle m_ComponentBounds = null;

    /**
     * Array of GUI components to be printed
     */
    private ImageHolder[] m_ComponentsToBePrinted = null;

    /**
     * The footer text to print
     */
    private String m_FooterText = null;

    /**
     * The buffered image of this component
     */
    private BufferedImage bi = null;

    /**
     * Tile bounds in bi's pixel coordinates, ordered column by column, and indexed like images and
     * m_ComponentsToBePrinted.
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
     * Returns the cumulative right edge of each column of tiles: with an image 1000 wide and an
     * imageable width of 400, ceil(2.5) = 3 columns end at 400, 800 and 1000.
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
                // The imageable width is truncated before multiplying, so 400.5 steps by 400.
                pageMultiples = (i + 1) * (int) pw;

                xValues[i] = (int) Math.min(pageMultiples, cw);
            }

            return xValues;
        }

        return xValues;
    }

    private int[] calcYValues() {
        int[] yValues = null;
        double ch = bi.getHeight() * 1.0;


        // Only 80% of the imageable height is used per page, so an imageable height of 500 allows
        // 400 rows of pixels, and an image 900 high has rows ending at 400, 800 and 900.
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
     * Creates the JFrame which will hold the image while it is being printed.
     */
    private ImageHolder createComponent(BufferedImage im, int pageNumber) {
        ImageHolder aGui = new ImageHolder(new ImageIcon(im));

        // The window is shown iconified and then hidden; showing it first gives it a native peer,
        // without which AWT reports zero insets.
        aGui.setState(Frame.ICONIFIED);
        aGui.show();
        aGui.setEnabled(true);
        aGui.setTitle("Printing page: " + pageNumber);

        Insets insets = aGui.getInsets();

        aGui.getContentPane().setSize(im.getWidth(),
                                      im.getHeight());
        // The window size is the tile size plus the borders; a 400 by 300 tile with insets of 4 on
        // three sides and 23 on top gives 408 by 327.
        aGui.setSize(aGui.getContentPane().getWidth() + insets.left +
                     insets.right,
                     aGui.getContentPane().getHeight() + insets.bottom +
                     insets.top);
        aGui.setVisible(false);

        return aGui;
    }

    private void createComponents() {
        // Runs only while m_bInitialized is false and bi exists; initialize clears the flag before
        // calling this.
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

            // Columns form the outer loop and rows the inner one, so index = column * rows + row;
            // with 3 rows, index 4 is column 1, row 1.
            for (int j = 0; j < aXValues.length; j++) {
                if (j == 0) {
                    w = aXValues[0];

                    //xCoor already 0
                    xCoor = 0;
                } else {
                    // Each tile's origin is the previous edge, and its size is the gap between
                    // edges; edges 400, 800 and 1000 give x 0, 400 and 800 with widths 400, 400
                    // and 200.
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

            if (m_iNumberOfPages != 1) {
                m_ComponentsToBePrinted = new ImageHolder[recs.length];
                images = new BufferedImage[recs.length];

                for (int i = 0; i < recs.length; i++) {
                    // getSubimage shares bi's pixel data rather than copying it.
                    BufferedImage tempImage = bi.getSubimage( (int) recs[i].
                            getX(),
                            (int) recs[i].getY(),
                            (int) recs[i].getWidth(),
                            (int) recs[i].getHeight());

                    tempImage.flush();
                    // Page numbers in window titles start at 1, while indexes start at 0.
                    m_ComponentsToBePrinted[i] = createComponent(tempImage, (i +
                            1));
                    images[i] = tempImage;
                }
            } else {
                //only 1 page will be printed
                m_ComponentsToBePrinted = new ImageHolder[1];
                // A single page uses bi itself for both its window and its image.
                m_ComponentsToBePrinted[0] = createComponent(bi, 1);

                bi.flush();
                images = new BufferedImage[1];
                images[0] = bi;
            }

            m_bInitialized = true;
        }
    }

    /**
     * Wrapper method just to make things look nicer and to start the thing off
     */
    private void disableDoubleBuffering(Component c) {
        // RepaintManager.currentManager returns the manager shared by the application's Swing
        // components, so this switch affects painting beyond c.
        RepaintManager currentManager = RepaintManager.currentManager(c);

        currentManager.setDoubleBufferingEnabled(false);
    }

    /**
     * Wrapper method to stop things off
     */
    private void enableDoubleBuffering(Component c) {
        RepaintManager currentManager = RepaintManager.currentManager(c);

        currentManager.setDoubleBufferingEnabled(true);
    }

    public Component getComponent() {
        return m_Component;
    }

    /**
     * Always full size; setSize below does nothing.
     */
    public int getSize() {
        //to get a nicer image with the frames, print the whole thing
        return PrintOptions.m_iFULL_SIZE;
    }

    /**
     * Initializes the JFrames which will hold and be deleted as the
     * canvasImage is split up
     */
    protected void initialize() {
        // Cleared so that createComponents rebuilds the tiles, and so that a failure in the try
        // leaves run with nothing to print.
        m_bInitialized = false;

        try {
            if (m_Component != null) {
                if (m_sJobName == null) {
                    // m_iNumberOfPages still holds the previous run's count here, which is 0 on
                    // the first run; a name once set is kept for later runs.
                    m_sJobName = "Printing " + m_iNumberOfPages + " pages";
                }

                hints = new Hashtable();
                hints.put(RenderingHints.VALUE_COLOR_RENDER_SPEED,
                          RenderingHints.VALUE_COLOR_RENDER_SPEED);

                dummyFrame = new JFrame(); //this is never shown

                //if have JFrame, then print the ContentPane!
                if (m_Component instanceof JFrame) {
                    // Replaces the field itself, so later runs and getComponent use the content
                    // pane, not the frame.
                    m_Component = ((JFrame) m_Component).getContentPane();
                }

                // "restart" the m_PageFormat, or else margins will grow...
                m_PageFormat = PrinterJob.getPrinterJob().defaultPage();

                if (m_Component instanceof Container) {
                    Container c = (Container) m_Component;
                    Insets insets = c.getInsets();
                    // The image excludes the container's insets; a width or height of zero or less
                    // makes the BufferedImage constructor throw, and the empty catch then leaves
                    // m_bInitialized false.
                    bi = new BufferedImage(m_Component.getWidth() -
                                           (insets.left + insets.right),
                                           m_Component.getHeight() -
                                           (insets.top + insets.bottom),
                                           BufferedImage.TYPE_INT_RGB);
                } else { //just do simple rectangle
                    bi = new BufferedImage(m_Component.getWidth(),
                                           m_Component.getHeight(),
                                           BufferedImage.TYPE_INT_RGB);

                }

                // The component must be painted into bi before createComponents cuts it into
                // tiles.
                Graphics big = bi.getGraphics();
                if (m_Component instanceof Container) {
                    // The image starts inside the insets, so painting is shifted by them.
                    Insets insets = ((Container) m_Component).getInsets();
                    big.translate(-insets.left, -insets.top);
                }
                m_Component.paintAll(big);
                createComponents();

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
        // If preparation failed, m_bInitialized is false and nothing is printed; otherwise the
        // first tile's window supplies the Toolkit and serves as the print dialog's parent.
        initialize();

        try {
            if (m_bInitialized) {
                // obtains a print job from the print job factory
                // keep parent to be a frame to allow for destin printer
                // to be picked
                pjob = m_ComponentsToBePrinted[0].getToolkit().
                       getPrintJob(m_ComponentsToBePrinted[0], m_sJobName,
                                   null);

                // returns null if the print job was cancelled
                if (pjob == null) {
                    // A cancelled job hides every window and drops all references before
                    // returning.
                    for (int i = 0; i < m_iNumberOfPages; i++) {
                        if (m_ComponentsToBePrinted[i] != null) {
                            m_ComponentsToBePrinted[i].dispose();
                            m_ComponentsToBePrinted[i] = null;
                        }
                    }

                    m_ComponentsToBePrinted = null;

                    return;
                }

                String tempFooter = "";
                int iFooterLen = 0;

                for (int i = 0; i < m_iNumberOfPages; i++) {
                    pageNumber = "Page " + (i + 1) + " of " + m_iNumberOfPages;

                    // get rid of previous JFrames
                    // in this sense, only have one frame instantiated at
                    // any time...This saves resources, as multiples
                    // of the same picture should not be in resources
                    if (i > 0) {
                        // Only the previous page's window is hidden and released here, so windows
                        // already printed are gone while later ones still wait; the last one is
                        // released after the loop.
                        if (m_ComponentsToBePrinted[i - 1] != null) {
                            m_ComponentsToBePrinted[i - 1].dispose();
                            m_ComponentsToBePrinted[i - 1] = null;
                        }
                    }

                    // The current window is iconified and disabled while its tile prints.
                    m_ComponentsToBePrinted[i].setState(Frame.ICONIFIED);
                    m_ComponentsToBePrinted[i].setEnabled(false);

                    // returns Dimension in 72 dpi pixels, not pixels of choosen printer
                    dim = pjob.getPageDimension();

                    if (pjob != null) {
                        // obtain a graphics object for currently available page
                        Graphics pg = pjob.getGraphics();

                        // ensure it was successful
                        if (pg != null) {
                            // get footer
                            if (m_FooterText != null) {
                                // use footer if available
                                tempFooter = m_FooterText + "          " +
                                             pageNumber;

                                // The footer is measured in the page Graphics' font; if the footer
                                // plus page number is wider than the page, only the page number is
                                // printed.
                                iFooterLen = pg.getFontMetrics().charsWidth(
                                        tempFooter.toCharArray(), 0,
                                        tempFooter.length());

                                // make sure fits on page
                                if (iFooterLen > dim.width) {
                                    tempFooter = pageNumber;

                                    iFooterLen = pg.getFontMetrics().
                                            charsWidth(pageNumber.toCharArray(),
                                                       0, pageNumber.length());
                                }
                            } else {
                                // footer not available so just print page number
                                tempFooter = pageNumber;

                                iFooterLen = pg.getFontMetrics().charsWidth(
                                        pageNumber.toCharArray(), 0,
                                        pageNumber.length());
                            }

                            // senter the image on the page
                            pg.translate(
                                    (dim.width - (int) recs[i].getWidth()) / 2,
                                    (dim.height - (int) recs[i].getHeight()) /
                                    2);

                            // drawing of current section
                            pg.drawImage(images[i], 0, 0,
                                         m_ComponentsToBePrinted[i]);

                            // draw footer below article
                            pg.drawString(tempFooter,
                                          (int) (recs[i].getWidth() / 2) -
                                          (iFooterLen / 2),
                                          (int) recs[i].getHeight() + 20);

                            // Each page has its own Graphics, so the centring translation never
                            // accumulates: a 400 by 400 tile on a 612 by 792 page is offset by
                            // (106, 196), and the footer sits 20 units below the tile, centred on
                            // its width. Disposing the Graphics ends the page.
                            pg.dispose();
                        }
                    }
                }

                // do cleanup
                m_ComponentsToBePrinted[m_iNumberOfPages - 1].dispose();
                // After the loop, only the last window is still referenced, so it is hidden here
                // before the array is dropped.
                m_ComponentsToBePrinted[m_iNumberOfPages - 1] = null;
                m_ComponentsToBePrinted = null;

                // print EOF
                pjob.end();
            }
        } catch (Exception e) {
            System.out.println("Error printing: " + e);
            // always do this in case of an error.
            if (pjob != null) {
                // Errors still end a job that was started, and then hide every window that
                // remains.
                pjob.end();
            }

            for (int i = 0; i < m_iNumberOfPages; i++) {
                if (m_ComponentsToBePrinted[i] != null) {
                    m_ComponentsToBePrinted[i].dispose();
                    m_ComponentsToBePrinted[i] = null;
                }
            }

            m_ComponentsToBePrinted = null;
        }
    }

    /**
     * Sets the new component to print
     *
     * @param newComponent Component to print
     */
    public void setComponent(Component newComponent) {
        // Takes effect at the next run, which repaints the image from this component.
        m_Component = newComponent;
    }

    /**
     * Input space-separated string of words representing the footer of
     * the printed image
     *
     * @param footer The footer to print.
     */
    public void setFooterText(String footer) {
        // Null or blank footers are ignored and the previous one is kept; nothing here clears it.
        if ((footer != null) && (footer.trim().length() > 0)) {
            m_FooterText = footer;
        }
    }

    /**
     * Set the name of the printing job that will appear in a print spooler.
     *
     * @param aName the name to use
     */
    public void setPrintJobName(String aName) {
        // A null or blank name keeps the current one.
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
