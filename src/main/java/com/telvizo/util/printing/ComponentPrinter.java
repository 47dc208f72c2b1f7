package com.telvizo.util.printing;

import java.awt.Component;

/** This is an interface that can be used to print java GUI Components
 * similar to ones you would attach PrintGraphics or PrintListener to.  Indeed,
 * the preferred way to use this interface does NOT utilize the java print
 * framework.  Instead, an internal instance variable is kept and made visible
 * to the implementing class. That way, this Printer can limit the life of any
 * instance variables it creates, and does not have to clean up...it can just go
 * out of scope!  The benefit of doing all this is to be able to plug in different
 * printer implementations which will print the GUI Component as the developer
 * desires.
 */
public interface ComponentPrinter extends Printer {

    /** Change the active component which will be printed by this printer
     *
     * @param toBePrinted the Component which will be printed
     */
    public void setComponent(Component toBePrinted);
    /** Convenience method to tell printing implementations how you want
        your GUI to be sized upon printing.  For instance, if you choose to
        always get one image per sheet of paper, you may want to scale down the
        GUI which you print.

        @param newSize   the size to which to print.  Implementing classes
        will expect one of PrintOptions.m_iSCALED_SINGLE_PAGE or PrintOptions.m_iFULL_SIZE
        @see PrintOptions
        @see PrintOptions#getSize
    */
    public void setSize(int newSize);
}
