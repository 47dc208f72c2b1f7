/*
 * Lays out a string with LineBreakMeasurer and prints it through the Java print API, adding a
 * centered page-number footer to each page. The constructors store the text through initialize.
 * run shows the print and page dialogs and hands this object to a PrinterJob as the Pageable, and
 * the job then calls print for each page index. The first print call runs countPages, which
 * records where each later page starts and how many lines fit on the first page. Later calls reuse
 * those fields, so the page format used for that first count decides every page break.
 */
package com.telvizo.util.printing;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextLayout;
import java.awt.geom.Point2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.ArrayList;

/**
 * TextPrinter provides a simple printing opportunity for text based documents.
 */

public class TextPrinter implements Printer, Pageable, Printable {
  
  // initialized in initialize
  
  protected boolean mbInitialized;
  
  /**
   * Set by countPages to one plus the number of page breaks found; until print first runs,
   * getNumberOfPages reports UNKNOWN_NUMBER_OF_PAGES instead.
   */
  protected int iNumberOfPages;
  
  /**
   * Created in initialize and replaced in run by the result of the page dialog; its orientation is
   * copied onto the format passed to print.
   */
  protected PageFormat mDefaultPageFormat = null;
  
  /**
   * Optional text shown before the page number in the footer; it stays null unless setFooterText
   * receives a non-blank value.
   */
  protected String mFooterText = null;
  
  /**
   * Text handed to LineBreakMeasurer; it stays null when initialize rejects the input, and run
   * then prints nothing.
   */
  protected AttributedString mStyledText = null;
  
  /** pages have been counted */
  protected boolean mbPagesCounted;
  
  /**
   * Pen y offset at which countPages took the first page break.
   */
  protected float mfYLimit;
  
  /**
   * Lines laid out before the first page break, or every line when the text fits on one page;
   * print uses it as the line limit for every page.
   */
  protected int iLinesPerPage;
  
  /**
   * Gets the default name during construction, and setPrintJobName can replace it before run.
   */
  protected String msJobName = null;
  
  /**
   * Footer string last built by print; a repeated call for a page whose flag is already set draws
   * whatever this field holds.
   */
  protected String currentFooterText = null;
  
  /** text positions at which each page after the first starts */
  protected ArrayList mPagePositions;
  
  /**
   * One flag per page, set only once a footer with custom text has been built for that page.
   */
  protected boolean[] mbFooterInit;
  
  /**
   * Constructs a TextPrinter for the given String.
   *
   * @param aString
   */
  public TextPrinter(String aString) {
    initialize(aString);
  }
  
  /**
   * Constructs a TextPrinter for the given StringBuffer.
   *
   * @param aBuffer
   */
  public TextPrinter(StringBuffer aBuffer) {
    // A null buffer skips initialize, so mbInitialized stays false and run does nothing.
    if(null != aBuffer) {
      initialize(aBuffer.toString());
    }
  }
  
  /**
   * Counts the number of pages and keeps track of the text positions for each
   * page. Should be done only once.
   *
   * 
   */
  protected void countPages(PageFormat aPageFormat, Graphics aGraphics) {
    iNumberOfPages = 1;
    // Text gets 80 percent of the imageable height per page; a 648-point height puts the breaks at
    // 518.4, 1036.8 and so on.
    double boundary = 0.8 * aPageFormat.getImageableHeight();
    boolean limitFound = false;
    mPagePositions = new ArrayList();
    int lineCounter = 0;
    // A copy, so the translation below does not carry over into the print call's Graphics.
    Graphics2D g2d = (Graphics2D)aGraphics.create();
    
    // Move the coordinate origin to the corner of the imageable area.
    g2d.translate(aPageFormat.getImageableX(), aPageFormat.getImageableY());
    
    // Set the drawing color to black.
    g2d.setPaint(Color.black);
    
    // Starting point for text.
    Point2D.Float pen = new Point2D.Float();
    
    //Get an iterator for the text.
    AttributedCharacterIterator charIterator = mStyledText.getIterator();
    
    // break up this text into LineBreakMeasurers
    LineBreakMeasurer measurer = new LineBreakMeasurer(charIterator, g2d.getFontRenderContext());
    float wrappingWidth = (float)aPageFormat.getImageableWidth();
    
    int position = measurer.getPosition();
    while (position < charIterator.getEndIndex()) {
      // A break is taken before the line that would start at or below the boundary; with
      // 14.4-point lines, 36 lines reach 518.4, so the 37th line starts page two.
      if (pen.y >= boundary) {
        iNumberOfPages ++;
        boundary += 0.8 * aPageFormat.getImageableHeight();
        // Stores the character index of the new page's first line, so entry n - 1 is where
        // zero-based page n begins.
        mPagePositions.add(new Integer(position));
        // Only the first break sets the line limit, and every later page is assumed to hold that
        // many lines.
        if (!limitFound) {
          mfYLimit = pen.y;
          limitFound = true;
          iLinesPerPage = lineCounter;
        }
      }
      TextLayout layout = measurer.nextLayout(wrappingWidth);
      // Nothing is drawn here; the pen only advances by ascent, then descent and leading, to
      // measure the full line height.
      pen.y += layout.getAscent();
      pen.y += (layout.getDescent() + layout.getLeading());
      position = measurer.getPosition();
      lineCounter ++;
    }
    
    // the whole text fits on a single page
    if (!limitFound) {
      iLinesPerPage = lineCounter;
    }
    
    // One footer flag per counted page, all cleared before printing starts.
    mbFooterInit = new boolean[iNumberOfPages];
    for (int i = 0; i < mbFooterInit.length; i++) {
      mbFooterInit[i] = false;
    }
    
    // Keeps later print calls from counting again with a different Graphics.
    mbPagesCounted = true;
  }
  
  /**
   * Returns the number of pages in the document.
   *
   * @return int The number of pages in this Pageable
   * @see    java.awt.print.PageFormat
   */
  public int getNumberOfPages() {
    // Unknown until the first print call has counted the pages.
    return mbPagesCounted ? iNumberOfPages : UNKNOWN_NUMBER_OF_PAGES;
  }
  
  /**
   * Returns the PageFormat of the page specified by pageIndex.
   *
   * @return                  the PageFormat describing the size and orientation.
   * @exception    IndexOutOfBoundsException the Pageable does not contain the
   *                                          requested page.
   * @see                     java.awt.print.PageFormat
   */
  public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException {
    // Returns the same format for every index without checking the bounds.
    return mDefaultPageFormat;
  }
  
  /**
   * Returns the Printable instance responsible for rendering the page
   * specified by pageIndex.
   * <P>
   * @return                  the Printable that renders the page.
   * @see                     java.awt.print.Printable
   */
  public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException {
    return this;
  }
  
  /**
   * Initializes the TextPrinter.
   *
   * @param aString The printable String
   */
  protected void initialize(String aString) {
    mbInitialized = false;
    // Text whose trimmed length is under two characters leaves the printer uninitialized.
    if (null != aString && aString.trim().length() > 1) {
      mStyledText = new AttributedString(aString);
      mDefaultPageFormat = new PageFormat();
      if (null == msJobName) {
        msJobName = "Printing Text"; //default
      }
      // Cleared so that the next print call counts pages for the new text.
      mbPagesCounted = false;
      mbInitialized = true;
    }
  }
  
  /**
   * Invoke for a nifty little test
   *
   * @param aArguments N/A
   */
  public static void main(String[] aArguments) {
    String aString
    = "The Visual Basic header file \nthat allows the driver to be used with Visual Basic.";
    PrintOptions po = new PrintOptions("Printing text", "Example Instruments");
    // Prints the sample sentence three times in a row, with a job name and footer text.
    PrintUtilities.print(new StringBuffer(aString).append(aString).append(aString).toString(), po);
  }
  
  /**
   * Prints the page at the specified index into the specified
   * {@link Graphics} context in the specified
   * format. A PrinterJob calls the
   * Printable interface to request that a page be
   * rendered into the context specified by
   * graphics.  The format of the page to be drawn is
   * specified by pageFormat.  The zero based index
   * of the requested page is specified by pageIndex.
   * If the requested page does not exist then this method returns
   * NO_SUCH_PAGE; otherwise PAGE_EXISTS is returned.
   * <P>
   * @param                   graphics the context into which the page is drawn
   * @param                   pageFormat the size and orientation of the page being drawn
   * @param                   pageIndex the zero based index of the page to be drawn
   * @return                  PAGE_EXISTS if the page is rendered successfully
   *                          or NO_SUCH_PAGE if pageIndex specifies a
   *                          non-existent page.
   * @exception               java.awt.print.PrinterException
   *                          thrown when the print job is terminated.
   * @see                     PrinterJob
   */
  public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
    // Forces the orientation chosen in the page dialog onto the job's format before any page
    // counting.
    pageFormat.setOrientation(mDefaultPageFormat.getOrientation());
    if (!mbPagesCounted) {
      // Pages are counted lazily, using the first Graphics and PageFormat that the job supplies.
      countPages(pageFormat, graphics);
    }
    try {
      if (pageIndex >= iNumberOfPages) {
        return NO_SUCH_PAGE;
      }
      
      Graphics2D g2d = (Graphics2D)graphics;
      int fontHeight = g2d.getFontMetrics().getHeight();
      int fontDescent = g2d.getFontMetrics().getDescent();
      // The imageable height less one font line; it is used below to place the footer baseline.
      double pageHeight = pageFormat.getImageableHeight()-fontHeight;
      double pageWidth = pageFormat.getImageableWidth();
      g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
      
      // Set the drawing color to black.
      g2d.setPaint(Color.black);
      
      // Starting point for text.
      Point2D.Float pen = new Point2D.Float();
      
      //Get an iterator for the text.
      AttributedCharacterIterator charIterator = mStyledText.getIterator();
      
      // break up this text into LineBreakMeasurers
      LineBreakMeasurer measurer = new LineBreakMeasurer(charIterator, g2d.getFontRenderContext());
      float wrappingWidth = (float)pageFormat.getImageableWidth();
      
      int counter = 0;
      int position = measurer.getPosition();
      while (position < charIterator.getEndIndex()) {
        // For later pages, layouts are used up until the measurer passes this page's recorded
        // start. After the first pass the position is already past it, so the inner loop runs only
        // once.
        if (pageIndex > 0) {
          // skip the text of the preceding pages
          int pageAheadPosition = ((Integer)mPagePositions.get(pageIndex - 1)).intValue();
          while (position < pageAheadPosition) {
            measurer.nextLayout(wrappingWidth);
            position = measurer.getPosition();
          }
        }
        TextLayout layout = measurer.nextLayout(wrappingWidth);
        pen.y += layout.getAscent();
        float dx = (layout.isLeftToRight()) ? 0 : (wrappingWidth - layout.getAdvance());
        layout.draw(g2d, pen.x + dx, pen.y);
        pen.y += (layout.getDescent() + layout.getLeading());
        position = measurer.getPosition();
        counter ++;
        // Drawing stops after iLinesPerPage lines, at the next page's recorded start, or sooner at
        // the end of the text.
        if (counter >= iLinesPerPage || (pageIndex < mPagePositions.size()
            && position >= ((Integer)mPagePositions.get(pageIndex)).intValue())) {
          break;
        }
      }
      
      // footer
      String pageNumber = new StringBuffer("Page ").append(pageIndex + 1).append(" of ").append(iNumberOfPages).toString();
      int footerLength = 0;
      // The footer is built on every call, so a page rendered again shows its own number.
      if (null == mFooterText) {
        currentFooterText = pageNumber;
      }
      else {
        currentFooterText = new StringBuffer(mFooterText).append("     ").append(pageNumber).toString();
        footerLength = g2d.getFontMetrics().charsWidth(currentFooterText.toCharArray(), 0, currentFooterText.length());
        // If the combined footer is at least as wide as the page, only the page number is shown.
        if (footerLength >= pageWidth) {
          currentFooterText = pageNumber;
        }
        mbFooterInit[pageIndex] = true;
      }
      footerLength = g2d.getFontMetrics().charsWidth(currentFooterText.toCharArray(), 0, currentFooterText.length());
      // Centres the footer horizontally. Its baseline works out to the imageable height minus the
      // descent, e.g. 648 - 3 = 645, so descenders end at the bottom of the imageable area.
      g2d.drawString(currentFooterText, ((int)pageWidth / 2) - (footerLength / 2), (int)(pageHeight + fontHeight - fontDescent));
      return PAGE_EXISTS;
    }
    catch(Exception e) {
      System.out.println("Error printing page " + (pageIndex + 1) + ": " + e);
    }
    // Any exception while rendering is printed and reported as NO_SUCH_PAGE.
    return NO_SUCH_PAGE;
  }
  
  /**
   * When implemented by a Runnable, the run method
   * contains the code executed in the thread.
   * <P>
   * @see        java.lang.Runnable
   */
  public void run() {
    // Does nothing when initialize rejected the text.
    if (mbInitialized) {
      PrinterJob printJob = PrinterJob.getPrinterJob();
      printJob.setJobName(msJobName);
      printJob.setPageable(this);
      try {
        // The page dialog appears only after the print dialog is confirmed, and its result becomes
        // the format returned by getPageFormat.
        if (printJob.printDialog()) {
          mDefaultPageFormat = printJob.pageDialog(mDefaultPageFormat);
          printJob.print();
        }
      }
      catch (PrinterException printException) {
        System.out.println("Error printing: " + printException.getMessage());
        if (null != printJob) {
          // A PrinterException cancels the job and is not rethrown.
          printJob.cancel();
        }
      }
    }
  }
  
  /**
   * Sets the footer for the printable document.
   *
   * @param aFooter a footer
   */
  public void setFooterText(String aFooter) {
    // Null or blank footers are ignored, keeping any earlier footer text.
    if (null != aFooter && aFooter.trim().length() > 0) {
      mFooterText = aFooter;
    }
  }
  
  /**
   * Sets the Print Job Name for the printable document.
   *
   * @param aName name for print job
   */
  public void setPrintJobName(String aName) {
    // Null or blank names are ignored, keeping the current job name.
    if (null != aName && aName.trim().length() > 0) {
      msJobName = aName;
    }
  }
  
  /**
   * Sets the font size for this printable document
   *
   * @param aSize
   */
  public void setSize(int aSize) {
  }
}
