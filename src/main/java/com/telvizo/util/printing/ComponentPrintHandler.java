/*
 * Extends PrintHandler with getComponent, which names the GUI Component a handler renders; doPrint
 * and setPrintingState repeat the parent's signatures.
 */
package com.telvizo.util.printing;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.print.PageFormat;

/**
 * Implementers of this interface need to know what physical Component they are
 * going to print, and how to print it.
 */
public interface ComponentPrintHandler extends PrintHandler
{

    /** How to do the printing
     * @return Constant indicating success or failure
     *
     */
    public int doPrint();

    /** Determine what GUI Component will be rendered when print is invoked.
     *
     * @return Component which will be rendered to the printer
     *
     */
    public Component getComponent();

    /**
     * Takes the same three values that a print(Graphics, PageFormat, int) call receives.
     */
    public void setPrintingState(Graphics graphics, PageFormat pageFormat, int pageIndex);

}
