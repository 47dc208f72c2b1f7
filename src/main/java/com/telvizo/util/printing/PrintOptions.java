/*
 * Holds three print settings (a spooler job name, a footer text and a size mode) and filters every
 * change through its setters: null or blank strings are ignored, and any size other than
 * m_iSCALED_SINGLE_PAGE or m_iFULL_SIZE becomes m_iDEFAULT_SIZE. All four constructors go through
 * the same setters, so the same rules apply at construction.
 */
package com.telvizo.util.printing;

/**
 * This class allows you to set up the way in which you want to print a component.  Scaling and/or
 * footer text can be set, as well as the size of how you want the printed-to-paper component to be.
 * To print a component in this package: <BR>
 * New up a PrintOptions class <BR>
 * Optionally set your scaling, footer text, etc <BR>
 * New up some implementation of Printer<BR>
 * Call the run method on that Printer
 * @see Printer
 * @see ComponentPrinter
 */
public class PrintOptions {

    /**
     * The String which will appear in the job spooler
     */
    private String m_sPrintJobName;
    /**
     * The string which will appear as each page's footer
     */
    private String m_sFooterText;

    /**
     * How to print one page...
     */
    private int m_iSize;

    //Some useful constants...
    /**
     * Print the whole component, qualifying it only by width
     */
    public static final int m_iSCALED_SINGLE_PAGE = 0;
    /**
     * Print a full 8.5x11 (or whatever size configured on printer) of your component
     */
    public static final int m_iFULL_SIZE = 1;
    /**
     * Default size of jobs to print, which picks up the current state of m_iFULL_SIZE since the
     * PrintOptions constructor sets m_iSize = m_iFULL_SIZE straight away
     */
    protected static final int m_iDEFAULT_SIZE = m_iFULL_SIZE;

    /**
     * Constructs default PrintOptions, which will do a full-size print without frame or footer
     */
    public PrintOptions() {
        // m_iDEFAULT_SIZE is a compile-time copy of m_iFULL_SIZE, so a default object reports size
        // 1.
        setSize(m_iDEFAULT_SIZE);
    }

    /**
     * Constructor so can choose how many sheets of paper you want for your printed image.  Use
     *  one of m_iSCALED_SINGLE_PAGE or m_iFULL_SIZE as the argument
     * @param size how big to print the job
     */
    public PrintOptions(int size) {
        // An unrecognised size such as 5 is stored as full size by setSize.
        setSize(size);
    }

    /**
     * Constructor to set the job name and footer text without having to explicitly call setters
     * @param printJobName set the name of the job to be printed
     * @param footerText set the name of the footer to be printed above the page number
     */
    public PrintOptions(String printJobName, String footerText) {
        setSize(m_iDEFAULT_SIZE);
        // A null or blank name or footer leaves that field null, and the getters then return null.
        setPrintJobName(printJobName);
        setFooterText(footerText);
    }

    /**
     * Constructor which allows you to set the job name, footer, and size all at once
     * @param printJobName set the name of the job to be printed
     * @param footerText set the name of the footer to be printed above the page number
     * @param size  One of m_iSCALED_SINGLE_PAGE or m_iFULL_SIZE
     */
    public PrintOptions(String printJobName, String footerText, int size) {
        setSize(size);
        setPrintJobName(printJobName);
        setFooterText(footerText);
    }


    /**
     * Get the footer text
     * @return the String which will be printed as the footer text above each page...footer + page number
     */
    public String getFooterText() {
        // Null until a non-blank footer has been set.
        return m_sFooterText;
    }

    /**
     * Get the title of each print job which will appear as a file in the print spooler
     * @return the String which will appear as the title of the print job
     */
    public String getPrintJobName() {
        // Null until a non-blank name has been set.
        return m_sPrintJobName;
    }


    /**
     * If for some reason you don't want to deal with extra sheets of paper and scaling,
     * one page per job is your answer
     * @return m_iSCALED_SINGLE_PAGE or m_iFULL_SIZE
     */
    public int getSize() {
        // Only 0 or 1 can be returned, since setSize is the only writer of m_iSize.
        return m_iSize;
    }


    /**
     * If you don't supply a non-null, non-empty footer, it belongs in the garbage can
     * @param footerText  the string which will be printed above each page number
     */
    public void setFooterText(String footerText) {
        // Because blank text is ignored rather than stored, no call can clear a footer once it is
        // set.
        if ((footerText != null) && (footerText.trim().length() > 0)) {
            m_sFooterText = footerText;
        }
    }

    /**
     * Set the name of the this particular print job...it will appear in the printer spooler
     * @param aName the name to be used in the print spooler
     */
    public void setPrintJobName(String aName) {
        // Same rule as the footer: a null or blank name leaves the current name unchanged.
        if ((aName != null) && (aName.trim().length() > 0)) {
            m_sPrintJobName = aName;
        }
    }

    /**
     * Will get nicer-looking print job if you set the size
     * @param newSize how big to print the job
     */
    public void setSize(int newSize) {
        // Case by case: 0 stores m_iSCALED_SINGLE_PAGE, 1 stores m_iFULL_SIZE, and anything else,
        // such as -1 or 7, stores the default, which is also 1.
        switch (newSize) {
            case m_iSCALED_SINGLE_PAGE:
                m_iSize = m_iSCALED_SINGLE_PAGE;
                break;
            case m_iFULL_SIZE:
                m_iSize = m_iFULL_SIZE;
                break;
            default:
                m_iSize = m_iDEFAULT_SIZE;
        }
    }

}
