/*
 * Shows a test window whose buttons send either the window itself or the text area's contents to
 * PrintUtilities with various options. Getter methods create each component on first call and
 * cache it. The content pane has no layout manager, so each setBounds call decides where its
 * component appears. One shared ActionListener receives every button click and finds the button by
 * comparing the event source with the getters' results. It then calls a connEtoC method, which
 * runs the matching action and passes any Throwable to handleException, where it is dropped
 * silently.
 */
package com.telvizo.util.printing;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Test the printing capabilities.
 */
public class TestPrinting extends JFrame {
    /**
     * Created during field initialization, before the constructor body runs, so initConnections
     * can register it.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private JPanel ivjJFrameContentPane = null;
    private JButton ivjPrintComponent = null;
    private JButton ivjPrintDefault = null;
    private JButton ivjJButton1 = null;
    private JLabel ivjJLabel10 = null;
    private JLabel ivjJLabel11 = null;
    private JLabel ivjJLabel12 = null;
    private JLabel ivjJLabel13 = null;
    private JLabel ivjJLabel14 = null;
    private JLabel ivjJLabel8 = null;
    private JLabel ivjJLabel9 = null;
    private JTextArea ivjJTextArea1 = null;
    private JButton ivjJButton2 = null;

    class IvjEventHandler implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // The getters return the cached instance each time, so comparing references identifies
            // the clicked button. All four buttons already exist once initialize has run.
            if (e.getSource() == TestPrinting.this.getPrintComponent())
                connEtoC1();
            if (e.getSource() == TestPrinting.this.getPrintDefault())
                connEtoC2();
            if (e.getSource() == TestPrinting.this.getJButton1())
                connEtoC3();
            if (e.getSource() == TestPrinting.this.getJButton2())
                connEtoC4();
        }
    };

    /**
     * Class constructor.
     */
    public TestPrinting() {
        super();
        // Both constructors build the content pane and wire up the listeners.
        initialize();
    }

    /**
     * JFrame constructor with the given title.
     * 
     * @param title
     *            the Frame title.
     */
    public TestPrinting(String title) {
        super(title);
        initialize();
    }

    /**
     * This and the other connEtoC methods differ only in the action they call; each one catches
     * every Throwable.
     */
    private void connEtoC1() {
        try {
            this.printComponent_ActionEvents();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2() {
        try {
            this.printDefault_ActionEvents();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC3() {
        try {
            this.jButton1_ActionEvents();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC4() {
        try {
            this.jButton2_ActionEvents();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Return the JButton1 property value.
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButton1() {
        // The field stays null until the first call. If construction throws, the exception goes to
        // handleException and the method can return null or a partly configured button.
        if (ivjJButton1 == null) {
            try {
                ivjJButton1 = new JButton();
                ivjJButton1.setName("JButton1");
                ivjJButton1.setText("JButton1");
                ivjJButton1.setBounds(113, 223, 85, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJButton1;
    }

    /**
     * Return the JButton2 property value.
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButton2() {
        if (ivjJButton2 == null) {
            try {
                ivjJButton2 = new JButton();
                ivjJButton2.setName("JButton2");
                ivjJButton2.setText("JButton2");
                // The y of 741 puts this button below the text area, which ends at 264 plus 459,
                // that is 723.
                ivjJButton2.setBounds(381, 741, 85, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJButton2;
    }

    /**
     * Return the JFrameContentPane property value.
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJFrameContentPane() {
        // The field is assigned before the nested getJFrameContentPane calls below, so those calls
        // return the same panel instead of recursing.
        if (ivjJFrameContentPane == null) {
            try {
                ivjJFrameContentPane = new JPanel();
                ivjJFrameContentPane.setName("JFrameContentPane");
                // With no layout manager, children keep exactly the bounds their getters give
                // them.
                ivjJFrameContentPane.setLayout(null);
                getJFrameContentPane().add(getPrintComponent(),
                        getPrintComponent().getName());
                getJFrameContentPane().add(getPrintDefault(),
                        getPrintDefault().getName());
                getJFrameContentPane().add(getJButton1(),
                        getJButton1().getName());
                getJFrameContentPane().add(getJLabel8(), getJLabel8().getName());
                getJFrameContentPane().add(getJLabel9(), getJLabel9().getName());
                getJFrameContentPane().add(getJLabel10(),
                        getJLabel10().getName());
                getJFrameContentPane().add(getJLabel11(),
                        getJLabel11().getName());
                getJFrameContentPane().add(getJLabel12(),
                        getJLabel12().getName());
                getJFrameContentPane().add(getJLabel13(),
                        getJLabel13().getName());
                getJFrameContentPane().add(getJLabel14(),
                        getJLabel14().getName());
                getJFrameContentPane().add(getJTextArea1(),
                        getJTextArea1().getName());
                getJFrameContentPane().add(getJButton2(),
                        getJButton2().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJFrameContentPane;
    }

    /**
     * Return the JLabel10 property value.
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel10() {
        if (ivjJLabel10 == null) {
            try {
                ivjJLabel10 = new JLabel();
                ivjJLabel10.setName("JLabel10");
                ivjJLabel10.setText("JLabel10");
                ivjJLabel10.setBounds(189, 795, 52, 14);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel10;
    }

    /**
     * Return the JLabel11 property value.
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel11() {
        if (ivjJLabel11 == null) {
            try {
                ivjJLabel11 = new JLabel();
                ivjJLabel11.setName("JLabel11");
                ivjJLabel11.setText("JLabel11");
                ivjJLabel11.setBounds(665, 875, 52, 14);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel11;
    }

    /**
     * Return the JLabel12 property value.
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel12() {
        if (ivjJLabel12 == null) {
            try {
                ivjJLabel12 = new JLabel();
                ivjJLabel12.setName("JLabel12");
                ivjJLabel12.setText("JLabel12");
                ivjJLabel12.setBounds(197, 902, 52, 14);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel12;
    }

    /**
     * Return the JLabel13 property value.
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel13() {
        if (ivjJLabel13 == null) {
            try {
                ivjJLabel13 = new JLabel();
                ivjJLabel13.setName("JLabel13");
                ivjJLabel13.setText("JLabel13");
                ivjJLabel13.setBounds(194, 939, 52, 14);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel13;
    }

    /**
     * Return the JLabel14 property value.
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel14() {
        if (ivjJLabel14 == null) {
            try {
                ivjJLabel14 = new JLabel();
                ivjJLabel14.setName("JLabel14");
                ivjJLabel14.setText("JLabel14");
                ivjJLabel14.setBounds(677, 994, 52, 14);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel14;
    }

    /**
     * Return the JLabel8 property value.
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel8() {
        if (ivjJLabel8 == null) {
            try {
                ivjJLabel8 = new JLabel();
                ivjJLabel8.setName("JLabel8");
                ivjJLabel8.setText("JLabel8");
                // An x of 1464 is beyond the 747-pixel frame width set in initialize, so this
                // label lies outside the visible area unless the window is widened.
                ivjJLabel8.setBounds(1464, 632, 45, 14);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel8;
    }

    /**
     * Return the JLabel9 property value.
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel9() {
        if (ivjJLabel9 == null) {
            try {
                ivjJLabel9 = new JLabel();
                ivjJLabel9.setName("JLabel9");
                ivjJLabel9.setText("JLabel9");
                ivjJLabel9.setBounds(231, 741, 45, 14);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel9;
    }

    /**
     * Return the JTextArea1 property value.
     * 
     * @return javax.swing.JTextArea
     */
    private JTextArea getJTextArea1() {
        if (ivjJTextArea1 == null) {
            try {
                ivjJTextArea1 = new JTextArea();
                ivjJTextArea1.setName("JTextArea1");
                // Line wrap on with word wrap off breaks long lines at any character, within the
                // 727-pixel width.
                ivjJTextArea1.setLineWrap(true);
                ivjJTextArea1.setWrapStyleWord(false);
                ivjJTextArea1.setBounds(10, 264, 727, 459);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJTextArea1;
    }

    /**
     * Return the PrintComponent property value.
     * 
     * @return javax.swing.JButton
     */
    private JButton getPrintComponent() {
        if (ivjPrintComponent == null) {
            try {
                ivjPrintComponent = new JButton();
                ivjPrintComponent.setName("PrintComponent");
                ivjPrintComponent.setText("PrintComponent");
                ivjPrintComponent.setBounds(78, 42, 162, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPrintComponent;
    }

    /**
     * Return the PrintDefault property value.
     * 
     * @return javax.swing.JButton
     */
    private JButton getPrintDefault() {
        if (ivjPrintDefault == null) {
            try {
                ivjPrintDefault = new JButton();
                ivjPrintDefault.setName("PrintDefault");
                ivjPrintDefault.setText("PrintDefault");
                ivjPrintDefault.setBounds(122, 119, 176, 25);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPrintDefault;
    }

    /**
     * Prints exceptions thrown while building or using the GUI.
     * 
     * @param exception
     *            the exception that was thrown.
     */
    private void handleException(Throwable exception) {
        System.out.println("Printing test error: " + exception);
    }

    /**
     * Connect events to listeners.
     * 
     * @exception java.lang.Exception
     *                fired if there is an error connecting.
     */
    private void initConnections() throws java.lang.Exception {
        // Only the four buttons are registered with the shared handler; the labels and text area
        // have no listeners.
        getPrintComponent().addActionListener(ivjEventHandler);
        getPrintDefault().addActionListener(ivjEventHandler);
        getJButton1().addActionListener(ivjEventHandler);
        getJButton2().addActionListener(ivjEventHandler);
    }

    /**
     * Initialize the class.
     */
    private void initialize() {
        try {
            setName("TestPrinting");
            setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
            // Sets the outer frame size; main later adds the insets to this.
            setSize(747, 1200);
            setContentPane(getJFrameContentPane());
            // Listeners are attached last, once the content pane and its buttons exist.
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Prints this frame with the default size option.
     */
    public void jButton1_ActionEvents() {
        // Custom print job name for our print job.
        Calendar aCalendar = Calendar.getInstance();
        // The footer is fixed text, a character code and the current year from Calendar. The last
        // argument, full size, matches printDefault, so this button and PrintDefault build the
        // same options.
        PrintOptions po = new PrintOptions("Web-Enabled OSA",
                "Example Instruments Copyright " + (char) 169
                + aCalendar.get(Calendar.YEAR),
                PrintOptions.m_iFULL_SIZE);
        // The frame itself is passed as the component, so what it currently shows is what gets
        // printed.
        PrintUtilities.print(this, po);
    }

    /**
     * Prints the text of the text area.
     */
    public void jButton2_ActionEvents() {
        // Reads the field directly, which initialize has already filled in. Blank text is skipped
        // here, and PrintUtilities also drops text with only one character after trimming.
        String aString = ivjJTextArea1.getText();
        if ((aString != null) && (aString.trim().length() > 0)) {
            PrintUtilities.print(aString);
        }
    }

    /**
     * Starts the printing test frame.
     * 
     * @param args
     *            java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        try {
            TestPrinting aTestPrinting;
            aTestPrinting = new TestPrinting();
            // Closing the window ends the whole program, not just the frame that the dispose
            // setting in initialize would close.
            aTestPrinting.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            // Insets are known only once the window has a native peer, which show creates. Adding
            // them afterwards keeps the content area close to 747 by 1200.
            aTestPrinting.show();
            Insets insets = aTestPrinting.getInsets();
            aTestPrinting.setSize(aTestPrinting.getWidth() + insets.left
                    + insets.right, aTestPrinting.getHeight() + insets.top
                    + insets.bottom);
            aTestPrinting.setVisible(true);
        } catch (Throwable exception) {
            // Only failures during window setup reach here. The message goes to standard error and
            // the stack trace to standard output.
            System.err
                    .println("Exception occurred in main() of javax.swing.JFrame");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Prints this frame scaled to the page.
     */
    public void printComponent_ActionEvents() {
        // Scale component print with a custom print job name for our print job.
        Calendar aCalendar = Calendar.getInstance();
        // This is the only button that asks for a scaled single page; the other two print buttons
        // ask for full size.
        PrintOptions po = new PrintOptions("Web-Enabled OSA",
                "Example Instruments Copyright " + ((char) 169)
                + aCalendar.get(Calendar.YEAR),
                PrintOptions.m_iSCALED_SINGLE_PAGE);
        PrintUtilities.print(this, po);
    }

    /**
     * Prints this frame with the default size option.
     */
    public void printDefault_ActionEvents() {
        // Regular print with a custom print job name for our print job.
        Calendar aCalendar = Calendar.getInstance();
        // Same job name and footer as the other buttons; only the last argument differs from
        // printComponent.
        PrintOptions po = new PrintOptions("Web-Enabled OSA",
                "Example Instruments Copyright " + ((char) 169)
                + aCalendar.get(Calendar.YEAR),
                PrintOptions.m_iFULL_SIZE);
        PrintUtilities.print(this, po);
    }
}
