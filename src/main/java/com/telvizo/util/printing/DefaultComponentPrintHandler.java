/*
 * Stores the Component passed to its constructor and returns it from getComponent. The printing
 * methods do no work: doPrint returns 0 without drawing, and setPrintingState ignores its
 * arguments.
 */
package com.telvizo.util.printing;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.print.PageFormat;

/** This class serves as a general convenience object for those who
 * need to do Component-centric things.  You are pretty much
 * forced to implement a PrintGraphics or print() method in your
 * GUI, so why not make this class available for general
 * printing needs?
 */
public class DefaultComponentPrintHandler implements ComponentPrintHandler
{

    /** The Component we are going to print
     */
    private Component mComponentToBePrinted = null;
    /**
     * How many pages we are printing
     */
    private int iNumberOfPages = 1;
    /**
     * The graphics object we are using for printing
     */
    private Graphics mGraphics = null;
    /**
     * The PageFormat we are using for printing
     */
    private PageFormat mPageFormat = null;
    /**
     * The index of the page we are in the middle of printing
     */
    private int iCurrentPageIndex;



    /** Constructor which sets the Component to print, in case you either feel
     * lazy and don't want to call a setter.
     * @param aComponent the Component to print
     */
    public DefaultComponentPrintHandler(Component aComponent)
    {
        // There is no null check here, so a null Component is stored and getComponent later
        // returns null.
        mComponentToBePrinted = aComponent;
    }

    /** Not implemented, in order to keep no/close-to-no dependency on anything that even hints at
     * doing a print.  This class just keeps track of Component and Page stuff.
     * @return 0 Meaningless return value
     */
    public int doPrint()
    {
        // Always 0, so a caller cannot use this value to tell whether anything was printed.
        return 0;
    }

    public Component getComponent()
    {
        // The class has no setter for this field, so the Component chosen at construction is the
        // one returned for the handler's whole life.
        return mComponentToBePrinted;
    }


    /** Does nothing in this implementation; the printing state is not stored.
     * @param aGraphics the param which is needed by print(Graphics, PageFormat, int)
     * @param aPageFormat the param which is needed by print(Graphics, PageFormat, int)
     * @param aPageIndex the param which is needed by print(Graphics, PageFormat, int)
     */
    public void setPrintingState(Graphics aGraphics, PageFormat aPageFormat, int aPageIndex)
    {
    }


}
