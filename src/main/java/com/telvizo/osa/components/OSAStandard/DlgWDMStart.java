/*
 * Shows a small modal "Starting WDM..." dialog while the broker starts WDM on a separate thread.
 * When the window opens, enterWDM shows a wait cursor, disables the dialog and starts a WDMObject
 * thread. That thread calls wdmStart on the broker and then disposes the dialog, first clearing
 * m_bSuccess if the call throws. Because the dialog is modal, a caller's show returns only after
 * that disposal, and m_bSuccess can then be read.
 */
package com.telvizo.osa.components.OSAStandard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Launch WDM asynchronously, so that the UI doesn't hang
 */
public class DlgWDMStart extends JDialog {
    /**
     * Stays true unless wdmStart throws; read it after the modal dialog has closed.
     */
    public boolean m_bSuccess = true;

    private Component m_location = null;

    private Frame m_p;
    private OSABroker m_broker;
    private OSAView m_view;

    private DlgWDMStart(Frame parent) {
        super(parent);
        setResizable(false);
        setModal(true);
        getContentPane().setLayout(null);
        // This is the content size before insets; addNotify later grows the window by its insets
        // to keep this area.
        setSize(175,79);
        setVisible(false);
        lblStatus.setText("Starting WDM...");
        getContentPane().add(lblStatus);
        lblStatus.setFont(new Font("Dialog", Font.BOLD, 15));
        lblStatus.setBounds(18,18,132,37);
    }

    public DlgWDMStart(Frame parent, String sTitle,
        OSABroker broker, OSAView view)
    {
        this(parent);
        m_p = parent;
        setLocationRelativeTo(m_p);
        setTitle(sTitle);
        m_broker = broker;
        m_view = view;
        getContentPane().setBackground(new Color(203,201,176));
    }

    public void setLocationRelativeTo(Component c) {
        super.setLocationRelativeTo(c);
        m_location = c;
    }

    public void setVisible(boolean visible) {
        // Every show moves the dialog to 50,50 on screen, replacing the position set through
        // setLocationRelativeTo in the constructor.
        if (visible) {
            setLocation(50,50);
        }
        super.setVisible(visible);
    }


    protected void processWindowEvent(WindowEvent e) {
        // Starts the work only once the window is actually open, so the label is on screen before
        // the thread runs.
        if (e.getID() == WindowEvent.WINDOW_OPENED) {
            enterWDM();
        }
        super.processWindowEvent(e);
    }

    public void enterWDM() {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        setEnabled(false);
        try {
            // Exceptions thrown while creating or starting the thread dispose the dialog here;
            // failures of wdmStart itself are handled inside the thread.
            new WDMObject(this,this,m_broker).start();
        } catch (Exception ex) {
            System.out.println("error ");
            this.dispose();
        }
    }

    public void finish() {
        dispose();
    }

    public void addNotify() {
        // The size is captured before the peer exists, and the insets are added only once;
        // frameSizeAdjusted stops a repeated addNotify from growing the window again.
        Dimension d = getSize();
        super.addNotify();
        if (frameSizeAdjusted)
            return;
        frameSizeAdjusted = true;
        Insets insets = getInsets();
        setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
    }

    boolean frameSizeAdjusted = false;
    JLabel lblStatus = new JLabel();

    static class WDMObject extends Thread {
        private final DlgWDMStart owner;

        public WDMObject(DlgWDMStart adaptee, DlgWDMStart dlg, OSABroker broker)
        {
            owner = adaptee;
            m_broker = broker;
            m_dlg = dlg;
        }
        private OSABroker m_broker;
        private DlgWDMStart m_dlg;
        public void run() {
            try {
                m_broker.wdmStart();
                m_dlg.finish();
            } catch (Exception ex) {
                System.out.println("error starting wdm");
                // Set before finish, so the flag is already false when the modal show returns.
                m_dlg.m_bSuccess = false;
                m_dlg.finish();
            }

        }
    }
}
