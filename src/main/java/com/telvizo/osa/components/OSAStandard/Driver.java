/*
 * Builds a test frame that hosts a SingleDisplay, lets the user connect it to an instrument server
 * at a typed address, and can launch the WDM start dialog. The Connect button creates a fresh
 * OSABroker, points it at the address from the text field and hands it to the display's startBean.
 * The wdm button passes the display's current broker and view to a DlgWDMStart. Closing the window
 * goes through exitApplication, which asks for confirmation, stops the display's broker when its
 * flags say it is running, and then exits the JVM.
 */
package com.telvizo.osa.components.OSAStandard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class Driver extends JFrame
{
    public Driver() {
        // These methods are provided in order to initialize the form.
        setTitle("JFC Application");
        // Closing is handled only by SymWindow and exitApplication, so answering No in the
        // confirmation leaves the window open.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout(0,0));
        setSize(800,600);
        setVisible(false);
        OSADisplay1.setLayout(new BorderLayout(0, 0));
        getContentPane().add("Center", OSADisplay1);
        // The North panel holds the connect button, the address field and the wdm button in a
        // single GridLayout row.
        getContentPane().add("North", m_extraPanel);
        OSADisplay1.setBorder(BorderFactory.createRaisedBevelBorder());
        OSADisplay1.add(m_disp, "Center");

        // Register a listener for window events.
        addWindowListener(new SymWindow(this));

        // Register a listener for action events.
        SymAction lSymAction = new SymAction();
        JButton1.addActionListener(lSymAction);

        JButton1.setText("Connect to address");
        m_extraPanel.setLayout(new GridLayout());
        m_extraPanel.add(JButton1);
        m_extraPanel.add(m_address);
        m_extraPanel.add(wdm);
        wdm.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e)
          {
             wdm_actionPerformed(e);
          }
        });
    }

    public Driver(String sTitle) {
        this();
        setTitle(sTitle);
    }

    public static void main(String[] args) {
        try {
            // Any Throwable during construction or showing is printed and ends the process with
            // status 1.
            Frame frame1 = new Driver();
            frame1.setVisible(true);
        } catch (Throwable t) {
            t.printStackTrace();
            System.exit(1);
        }
    }

  public void addNotify() {
    // Once the Frame has a peer, the size of the Frame
    // includes its insets.  Increase the window's size
    // to include the menu bar.

    Dimension d = getSize();
    super.addNotify();

    if (frameSizeAdjusted)
      return;
    frameSizeAdjusted = true;

    // Adjust size of frame according to the insets and menu bar
    JRootPane rootPane = getRootPane();
    JMenuBar jMenuBar = rootPane.getJMenuBar();

    // Stays zero when no menu bar is set, so only the insets are added.
    int menuBarHeight = 0;
    if (jMenuBar != null) {
      menuBarHeight = jMenuBar.getPreferredSize().height;
    }
    Insets insets = getInsets();
    setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height + menuBarHeight);
  }

    boolean frameSizeAdjusted = false;

    JPanel m_extraPanel = new JPanel();
    JButton JButton1 = new JButton();
    JButton wdm = new JButton("wdm");
    JTextField m_address = new JTextField("localhost");
    JPanel OSADisplay1 = new JPanel();

    SingleDisplay m_disp = new SingleDisplay();

    private OSABroker m_osaBroker;

    /**
     * Exit the Application
     */
    void exitApplication() {
        // Failures anywhere in this try are swallowed, so an exception before System.exit leaves
        // the application running.
        try {
            // Beep to attract the user's attention
            Toolkit.getDefaultToolkit().beep();

            if (JOptionPane.showConfirmDialog(this, "Do you really want to exit?", "JFC Application - Exit", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
                == JOptionPane.YES_OPTION)
            {
		        OSABroker b = m_disp.getBroker();
                // Stops the broker only when it exists and both its firsttime and m_bFinished
                // flags are false; otherwise exit proceeds directly.
                if ((b!=null) && (!b.firsttime)&& (!b.m_bFinished)) {
                    synchronized(b) {
                        try {
                    	    // Removes the client registration, asks the broker to terminate, then
                    	    // join blocks until its thread ends, all while the broker's lock is
                    	    // held; failures are only printed, so exit still goes ahead.
                    	    b.removeSelfAsClient();
		                    b.terminate();
                            try {
                        	    b.join();
                            } catch(Exception ee ) {
                                System.out.println("sleep interupted...");
                            }
                        } catch(Throwable t) {
                    	    System.out.println("Failed on wait for active bean to stop: " + t.getMessage());
                        }
                    }
                }

                // Quit
                this.setVisible(false);

		        // Free the system resources
                this.dispose();

                // Close the application
                System.exit(0);
            }
        } catch (Exception e) {
        }
    }

    class SymWindow extends WindowAdapter {
        private final Driver owner;

        SymWindow(Driver adaptee) {
            owner = adaptee;
        }

        public void windowClosing(WindowEvent e) {
            // Forwards only events whose source is this frame.
            Object object = e.getSource();
            if (object == owner)
                owner.Driver_windowClosing(e);
        }
    }

    void Driver_windowClosing(WindowEvent event) {
        Driver_windowClosing_Interaction1(event);
    }

    void Driver_windowClosing_Interaction1(WindowEvent event) {
        try {
            // When this window is closing, exit
            // the application
            exitApplication();
        } catch (Exception e) {
        }
    }

    class SymAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            // Only JButton1 is routed here; the wdm button has its own anonymous listener.
            if (object == JButton1)
                JButton1_actionPerformed(event);
        }
    }

    void JButton1_actionPerformed(ActionEvent event) {

        URL url = null;

        String imgLocation = "file:///C:/Projects/WebEnabled/OSA/Src/com/telvizo/osa/OSAApplet/Icons/";
        try {
            // If the URL is malformed, url stays null and null is passed to setAddress.
            url = new URL(imgLocation);
        } catch (MalformedURLException e) {
            System.err.println("Couldn't create image: badly specified URL");
        }

        // Each press builds a new broker and replaces m_osaBroker with it.
        m_osaBroker = new com.telvizo.osa.components.OSAStandard.OSABroker();
        // Passes a fixed GPIB address string, the host typed in the field, the string 1099 and the
        // URL.
        m_osaBroker.setAddress("GPIB0::07", m_address.getText(), "1099", url);

        m_disp.startBean(m_osaBroker);
    }

    void wdm_actionPerformed(ActionEvent e) {
		 // Takes the broker and view from the display rather than from m_osaBroker; show blocks
		 // until the modal dialog is disposed.
		 DlgWDMStart dlg = new DlgWDMStart(this,"WDM",m_disp.getBroker(),m_disp.getView());
		 dlg.show();
    }
}
