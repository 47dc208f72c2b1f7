package com.telvizo.util.printing;

/**
 * The Printer interface defines the basic methods that all component printing
 * classes should provide. It extends Runnable so that printing can run on its
 * own thread.
 * 
 */
public interface Printer extends Runnable {
    /**
     * Use to add a footer text for the page.
     * 
     * @param footerText
     *            the text to be printed in the footer.
     * 
     */
    void setFooterText(String footerText);

    /**
     * Used to set/send a custom Print Job name that will appear on the Dialog.
     * 
     * @param name
     *            the print job name you want to appear.
     * 
     */
    void setPrintJobName(String name);

    /**
     * Used to set the size specification. See {@link PrintOptions}
     * 
     * @param whatSize
     *            set to what size spec you want the printout to be. See
     *            {@link com.telvizo.util.printing.PrintOptions} for details.
     */
    void setSize(int whatSize);
}
