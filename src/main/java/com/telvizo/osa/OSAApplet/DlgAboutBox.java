/*
 * Shows a small about dialog with a title label, an applet version label and an OK button.
 * Controls are placed at fixed pixel positions, the dialog is moved to a fixed screen spot
 * whenever it is shown, and its size is enlarged once by the window insets when its native peer is
 * created. The version text is filled in when the window first opens. Clicking OK, or releasing
 * Escape or Enter while the dialog itself receives the key, disposes the dialog.
 */
package com.telvizo.osa.OSAApplet;

import java.awt.Color;
import java.awt.Font;

public class DlgAboutBox extends javax.swing.JDialog {

    /**
     * Appended to the version label's text in the window-opened handler.
     */
    private String m_appletVersion = "1.00.23";
    
    
    /**
     * Reached only through the public constructor. With a null layout each control shows only
     * because setBounds gives it an explicit position and size.
     */
    private DlgAboutBox(java.awt.Frame parent) {
        super(parent);

        //{{INIT_CONTROLS

        setResizable(false);
        getContentPane().setLayout(null);

        setSize(241,143);
        // Goes through the overridden setVisible; with false it skips the repositioning.
        setVisible(false);
        JLabel2.setText("Web Enabled OSA");
        getContentPane().add(JLabel2);
        JLabel2.setFont(new Font("Dialog", Font.BOLD, 20));
        JLabel2.setBounds(18,6,186,37);
        // Placeholder text, replaced with the real version once the window opens.
        txtAppletVersion.setText("Applet Version");
        getContentPane().add(txtAppletVersion);
        txtAppletVersion.setBackground(java.awt.Color.pink);
        txtAppletVersion.setBounds(18,54,171,27);
        JButton1.setText("OK");
        JButton1.setActionCommand("OK");
        getContentPane().add(JButton1);
        JButton1.setBackground(new Color(203,201,176));
        JButton1.setBounds(78,102,72,31);
        //}}

        //{{REGISTER_LISTENERS
        SymWindow aSymWindow = new SymWindow(this);
        this.addWindowListener(aSymWindow);
        SymAction lSymAction = new SymAction();
        JButton1.addActionListener(lSymAction);
        SymKey aSymKey = new SymKey(this);
        // The key handler checks that the event source is the dialog itself, so keys delivered to
        // a child control are not handled here.
        this.addKeyListener(aSymKey);
        //}}
    }

    public DlgAboutBox(java.awt.Frame parent, String title) {
        this(parent);
        setTitle(title);
		setBackground(new Color(203,201,176) );
    }

    /**
     * Colors the content pane as well, since in a JDialog it covers the dialog's own background.
     */
    public void setBackground(java.awt.Color c) 
    {
        super.setBackground(c);
        getContentPane().setBackground(c);
    }


    /**
     * Places the dialog at a fixed position before showing it.
     */
    public void setVisible(boolean b) {
        if (b) {
            int posX = 50;
            int posY = 50;
            // setLocation on a top-level window uses screen coordinates, so the dialog always
            // appears 50 pixels from the screen's top-left corner.
            setLocation(posX, posY);
        }
        super.setVisible(b);
    }


    /**
     * Enlarges the dialog once by its insets.
     */
    public void addNotify()
    {
        // Record the size of the window prior to calling parents addNotify.
		java.awt.Dimension d = getSize();
		
		// Insets are only known once the native peer exists, so the size is captured before this
		// call and the insets read after it.
		super.addNotify();
		
		// The flag keeps a later addNotify, for example when the dialog is shown again after
		// dispose, from growing it again. With a 241x143 size and insets of 4,4,23,4 the dialog
		// becomes 249x170 once.
		if (frameSizeAdjusted)
			return;
		frameSizeAdjusted = true;
		
		// Adjust size of frame according to the insets
		java.awt.Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
    }


    boolean frameSizeAdjusted = false;

    //{{DECLARE_CONTROLS
    javax.swing.JLabel JLabel2 = new javax.swing.JLabel();
    javax.swing.JLabel txtAppletVersion = new javax.swing.JLabel();
    javax.swing.JButton JButton1 = new javax.swing.JButton();
    //}}

    static class SymWindow extends java.awt.event.WindowAdapter {
        /**
         * Fires the first time the dialog is made visible; the source check confirms the event
         * belongs to this dialog.
         */
        public void windowOpened(java.awt.event.WindowEvent event) {
            Object object = event.getSource();
            if (object == owner)
                owner.DlgAboutBox_windowOpened(event);
        }
        
        SymWindow(DlgAboutBox adaptee) {
            owner = adaptee;
        }
        private final DlgAboutBox owner;
    }
    /**
     * Only this handler sets the version label's final text; if setting it throws, a plain message
     * box reports it instead.
     */
    void DlgAboutBox_windowOpened(java.awt.event.WindowEvent event) 
    {
        try 
        {
            txtAppletVersion.setText("Applet Version: " + m_appletVersion);
        }
        catch (Exception ex)
        {
            javax.swing.JOptionPane.showMessageDialog(this, "Could not get Version information", "Version Error", javax.swing.JOptionPane.PLAIN_MESSAGE, null);
        }
    }

    
    /**
     * Non-static so it can compare the event source with this dialog's OK button.
     */
    class SymAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            if (object == JButton1)
                JButton1_actionPerformed(event);
        }
    }

    void JButton1_actionPerformed(java.awt.event.ActionEvent event) {
        // Releases the native window; the dialog can be shown again, and the size flag stops it
        // being enlarged a second time.
        this.dispose();
    }
    static class SymKey extends java.awt.event.KeyAdapter {
        public void keyReleased(java.awt.event.KeyEvent event) {
            Object object = event.getSource();
            if (object == owner)
                owner.DlgAboutBox_keyReleased(event);
        }

        SymKey(DlgAboutBox adaptee) {
            owner = adaptee;
        }
        private final DlgAboutBox owner;
    }

    /**
     * Escape and Enter both route to the OK handler with a synthetic event whose source is the
     * dialog; the handler ignores its argument, so the event's id and command do not matter.
     */
    void DlgAboutBox_keyReleased(java.awt.event.KeyEvent event) {
        int virtkey = event.getKeyCode();

        if (virtkey == java.awt.event.KeyEvent.VK_ESCAPE)
        {
            JButton1_actionPerformed(
                new java.awt.event.ActionEvent(this,0,""));
        }
        if (virtkey == java.awt.event.KeyEvent.VK_ENTER)
        {
            JButton1_actionPerformed(
                new java.awt.event.ActionEvent(this,0,""));
        }

    }
}
