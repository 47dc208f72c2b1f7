/*
 * Starts printing a component or a text string on a new background thread, so the caller returns
 * before any print dialog appears. Each call copies the job name and footer from a PrintOptions
 * into a newly created printer object, and hands that object to a Thread, which shows the dialogs
 * and runs the job. A default PrintOptions is used when none is given. For a component, the
 * options' size value picks the printer class; text always goes to a TextPrinter.
 */
package com.telvizo.util.printing;

import java.awt.Component;

/**
 * Provides utility methods to print a Java (AWT/Swing) GUI component or a text
 * String. Optionally, you can pass in PrintOption object that will allow you to
 * attach a custom print job name that will appear on the Printing Dialog and
 * you can also add footer text that will appear at the bottom of every page.
 * 
 */
public class PrintUtilities {
    /** Do not create an instance of this class - all methods are static. */
    protected PrintUtilities() {
    }

    /**
     * Print the Java GUI component passed in as the first argument, using the
     * default print options.
     * 
     * @param aComponent
     *            The component to print. You can pass in any Swing, AWT
     *            component.
     */
    public static void print(Component aComponent) {
        // A null component is ignored here and in the two-argument overload, so no thread is
        // started.
        if (aComponent != null) {
            print(aComponent, new PrintOptions());
        }
    }

    /**
     * Print Java GUI component passed in as the first argument.
     * Optionally, you can pass in PrintOption object that will allow you to
     * attach a custom print job name that will appear on the Printing Dialog
     * and you can also add footer text that will appear at the bottom of every
     * page.
     * 
     * 
     * @param aComponent
     *            The component to print. Pass in any AWT or Swing component.
     * @param options
     *            The options that will allow you to send a custom print job
     *            name and a string to be shown at the bottom of the printed
     *            page.
     */
    public static void print(Component aComponent, PrintOptions options) {
        if (options == null) {
            options = new PrintOptions();
        }
        ComponentPrinter componentPrinter = null;
        if (aComponent != null) {
            // Pick the printer that matches the requested size.
            int size = options.getSize();
            // A scaled single page selects the printer that shrinks the component onto one page.
            // Full size, and every other value, goes to the default printer, so the variable is
            // never left null.
            switch (size) {
                case PrintOptions.m_iSCALED_SINGLE_PAGE:
                    componentPrinter = new ScaleComponentPrinter();
                    break;
                case PrintOptions.m_iFULL_SIZE:
                    componentPrinter = new DefaultComponentPrinter();
                    break;
                default:
                    componentPrinter = new DefaultComponentPrinter();
            }
            // All settings must be applied before the thread starts, because the printer reads
            // them in its run method on the new thread.
            componentPrinter.setComponent(aComponent);
            componentPrinter.setFooterText(options.getFooterText());
            componentPrinter.setPrintJobName(options.getPrintJobName());
            // Each call gets its own thread and nothing waits for it, so several requests can have
            // their dialogs open at the same time.
            Thread aThread = new Thread(componentPrinter);
            aThread.start();
        }
    }

    /**
     * Print the String passed in as the first argument.
     * 
     * @param aText
     *            The String to print.
     */
    public static void print(String aText) {
        print(aText, new PrintOptions());
    }

    /**
     * Print the String passed in as the first argument, with the option of
     * creating a page footer.
     * 
     * @param aText
     *            The String to print.
     * @param options
     *            The options that will allow you to send a custom print job
     *            name and a string to be shown at the bottom of the printed
     *            page.
     */
    public static void print(String aText, PrintOptions options) {
        if (options == null) {
            options = new PrintOptions();
        }
        // Text must have more than one character after trimming. Null, empty, whitespace-only and
        // one-character strings are dropped without any error.
        if ((aText != null) && (aText.trim().length() > 1)) {
            TextPrinter printer = new TextPrinter(aText);
            printer.setFooterText(options.getFooterText());
            printer.setPrintJobName(options.getPrintJobName());
            Thread aThread = new Thread(printer);
            aThread.start();
        }
    }
}
