/*
 * Sets out a handler contract in two calls: setPrintingState receives the Graphics, PageFormat and
 * int of a print(Graphics, PageFormat, int) call, and doPrint performs the rendering and reports
 * success or failure as an int whose values are not defined here. ComponentPrintHandler extends it
 * with getComponent.
 */
package com.telvizo.util.printing;

import java.awt.Graphics;
import java.awt.print.PageFormat;

/**
 * Implemented through ComponentPrintHandler by DefaultComponentPrintHandler, where both methods do
 * nothing.
 */
public interface PrintHandler
{


    /** How to do the printing, abstracting away any idea of how to print.
     * Implementers may do an image print, or there may be some canvas reference
     * which needs to do a bunch of drawings, the hope is to abstract that away from general
     * implementation classes
     * @return Constant indicating success or failure
     *
     */
    public int doPrint();


    /** Convenience helper method to put as much stateful information as you need into
     * the handler.  That way, an existing API like the "print(Graphics, PageFormat, int)"
     * method in the PrintListener can remain unchanged, while not forcing any implementing
     * handlers to store state in the class (which you may not want anyway!) And you don't
     * have to be constrained by the ordering of the arguments in that same "print(graphics, etc).
     * If you forget to set as part of the constructor, you can do it now.
     * @param aGraphics the param which is needed by print(Graphics, PageFormat, int)
     * @param aPageFormat the param which is needed by print(Graphics, PageFormat, int)
     * @param aPageIndex the param which is needed by print(Graphics, PageFormat, int)
     */
    public void setPrintingState(Graphics aGraphics, PageFormat aPageFormat, int aPageIndex);


}
