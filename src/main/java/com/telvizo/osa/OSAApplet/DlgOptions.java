/*
 * Shows and edits settings for a spectrum display and its broker in a dialog with three tabs:
 * display on/off, IO timeouts and colors. The public constructor builds the tabs with fixed pixel
 * bounds and stores the broker and display. When the window-opened event arrives, the controls are
 * loaded from them and Apply is disabled. Later edits enable Apply. OK and Apply write the color,
 * timeout and display settings back in that order and stop at the first failure. Small listener
 * classes route each Swing event to a handler by comparing the event source with the dialog's
 * component fields.
 */
package com.telvizo.osa.OSAApplet;

import com.telvizo.osa.components.OSAStandard.Marker;
import com.telvizo.osa.components.OSAStandard.OSABroker;
import com.telvizo.osa.components.OSAStandard.OSADisplay;
import com.telvizo.osa.components.OSAStandard.SingleDisplay;
import com.telvizo.osa.components.OSAStandard.SingleView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Pending edits live only in the controls: colors are held as button backgrounds and timeouts as
 * field text. Nothing reaches the broker or display until applyChanges runs.
 */
public class DlgOptions extends JDialog
{
	private OSAApplet  m_applet = null;
	private OSADisplay m_display = null;
	private OSABroker  m_broker = null;
	/**
	 * Broker's display state as read in initOSA; the check box shows its inverse because it is
	 * labelled as turning the display off.
	 */
	private boolean    m_bDisplayEnabled;
    /**
     * Copies of the broker's timeouts taken in initTimeouts, in milliseconds; applyTimeouts reads
     * the text fields, not these.
     */
    private int        m_timeoutNormal;
    private int        m_timeoutLong;

    private Color      m_foregroundColor;
    /**
     * Applied to the dialog and its content pane by the public constructor through the
     * setBackground override.
     */
    private Color      m_backgroundColor = new Color(203, 201, 176); // default background
    private Color      m_traceColor;

    /**
     * Lower bound in milliseconds for both timeouts: 3000 is accepted, 2999 is rejected by
     * applyTimeouts.
     */
    private int        m_minTimeout = 3000;	// minimum timeout

    /**
     * Builds every component but binds no broker or display, so it is only reached through the
     * public constructor. All three tab panels use null layouts and the same bounds, 2,24,348,169,
     * so each fills the tab body.
     */
    private DlgOptions( java.awt.Frame parent )
 	{
		super( parent );	// call base class constructor

		setResizable( false );
		getContentPane().setLayout( new BorderLayout( 0, 0 ) );
		// This is the size before window decorations; addNotify later grows it by the frame
		// insets.
		setSize( 353, 231 );
		setVisible( false );

   		getContentPane().add( "Center", OptionTab );

        OptionTab.setBackground( new Color( 203, 201, 176 ) );

		// start of OSA panel
		panelOsa.setLayout( null );
		// Tabs are added in the order OSA, Timeout, Colors, which fixes indices 0 to 2 used by
		// setSelectedIndex and setTitleAt below.
		OptionTab.add( panelOsa );
		panelOsa.setBackground( new Color( 203, 201, 174 ) );
		panelOsa.setBounds( 2, 24, 348, 169 );
		panelOsa.setVisible( false );

		m_chkDisplayEnabled.setText( "Turn OSA Display Off" );
		m_chkDisplayEnabled.setActionCommand( "Turn OSA Display Off" );
		panelOsa.add( m_chkDisplayEnabled );
		m_chkDisplayEnabled.setBackground( new Color( 203, 201, 174 ) );
		m_chkDisplayEnabled.setBounds( 16, 84, 192, 30 );

		lblOffNote1.setText ( "Turning off display can increase speed " );
		panelOsa.add( lblOffNote1 );
		lblOffNote1.setBounds( 16, 0, 270, 30 );

		lblOffNote2.setText( "by up to 30%.  However, This option is only " );
		panelOsa.add( lblOffNote2 );
		lblOffNote2.setBounds( 16, 24, 261, 27 );

		lblOffNote3.setText( "available with Firmware Revision B.04.01 and above" );
		panelOsa.add( lblOffNote3 );
		lblOffNote3.setBounds( 16, 48, 306, 24 );
		// end of osa panel

		// start of timeout panel
		panelTimeouts.setLayout( null );
		OptionTab.add( panelTimeouts );
		panelTimeouts.setBackground( new Color( 203, 201, 174 ) );
		panelTimeouts.setBounds( 2, 24, 348, 169 );
		panelTimeouts.setVisible( false );

		lblStandardTimeout.setText( "Standard Timeout" );
		panelTimeouts.add( lblStandardTimeout );
		lblStandardTimeout.setBounds( 22, 60, 108, 27 );
		panelTimeouts.add( txtStandardTimeout );
		txtStandardTimeout.setBounds( 148, 60, 100, 30 );

		lblWdmTimeout.setText( "WDM Timeout" );
		panelTimeouts.add( lblWdmTimeout );
		lblWdmTimeout.setBounds( 46, 102, 114, 29 );

		panelTimeouts.add( txtWDMTimeout );
		txtWDMTimeout.setBounds( 148, 102, 100, 30 );

		lblTimeoutInfo.setText( "Values indicate timeout for IO operations in milliseconds." );
		panelTimeouts.add( lblTimeoutInfo );
		lblTimeoutInfo.setBounds( 16, 6, 330, 24 );

		lblTimeoutNote.setText( "Only advanced users should change these." );
		panelTimeouts.add( lblTimeoutNote );
		lblTimeoutNote.setBounds( 16, 24, 312, 24 );
		// end of timeout panel

		// start of color panel
		panelColors.setLayout( null );
		OptionTab.add( panelColors );
		panelColors.setBackground( new Color( 203, 201, 174 ) );
		panelColors.setBounds( 2, 24, 348, 169 );
		panelColors.setVisible( false );

		lblTraceColor.setHorizontalAlignment( SwingConstants.RIGHT );
		lblTraceColor.setText( "Trace Color:" );
		panelColors.add( lblTraceColor );
		lblTraceColor.setBounds( 192, 18, 82, 34 );

		lblForeground.setHorizontalAlignment( SwingConstants.RIGHT );
		lblForeground.setText( "Foreground" );
		panelColors.add( lblForeground );
		lblForeground.setBounds( 190, 58, 84, 34 );

		lblBackground.setHorizontalAlignment( SwingConstants.RIGHT );
		lblBackground.setText( "Background" );
		panelColors.add( lblBackground );
		lblBackground.setBounds( 178, 98, 96, 34 );

		btnMarkerNoise.setText( "..." );
		btnMarkerNoise.setActionCommand( "..." );
		panelColors.add( btnMarkerNoise );
		btnMarkerNoise.setBounds( 136, 108, 30, 19 );

		btnTrace.setText( " " );
		btnTrace.setActionCommand( " " );
		panelColors.add( btnTrace );
		btnTrace.setBackground( Color.red );
		btnTrace.setBounds( 286, 24, 30, 18 );

		btnForeground.setText( " " );
		btnForeground.setActionCommand( " " );
		panelColors.add( btnForeground );
		btnForeground.setBackground( Color.red );
		btnForeground.setBounds( 286, 66, 30, 18 );

		btnBackground.setText( " " );
		btnBackground.setActionCommand( " " );
		panelColors.add( btnBackground );
		btnBackground.setBackground( Color.red );
		btnBackground.setBounds( 286, 108, 30, 18 );

		btnMarker1.setText( " " );
		btnMarker1.setActionCommand( " " );
		panelColors.add( btnMarker1 );
		btnMarker1.setBackground( Color.red );
		btnMarker1.setBounds( 136, 24, 30, 18 );

		btnMarker2.setText( " " );
		btnMarker2.setActionCommand( " " );
		panelColors.add( btnMarker2 );
		btnMarker2.setBackground( Color.red );
		btnMarker2.setBounds( 136, 66, 30, 20 );

		lblMarker1.setHorizontalAlignment( SwingConstants.RIGHT );
		lblMarker1.setText( "Marker 1" );
		panelColors.add( lblMarker1 );
		lblMarker1.setBounds( 6, 18, 118, 36 );

		lblMarker2.setHorizontalAlignment( SwingConstants.RIGHT );
		lblMarker2.setText( "Marker 2" );
		panelColors.add( lblMarker2 );
		lblMarker2.setBounds( 10, 60, 114, 36 );

		lblMarkerNoise.setHorizontalAlignment( SwingConstants.RIGHT );
		lblMarkerNoise.setText( "Noise/OSNR Marker" );
		panelColors.add( lblMarkerNoise );
		lblMarkerNoise.setBounds( 4, 96, 120, 36 );
		// end of color panel

		OptionTab.setSelectedIndex( 2 );
		// Opens on the Colors tab. setTitleAt replaces the titles that add(Component) gave from
		// the panels' names, and needs all three tabs to exist already.
		OptionTab.setSelectedComponent( panelColors );
		OptionTab.setTitleAt( 0, "OSA" );
		OptionTab.setTitleAt( 1, "Timeout" );
		OptionTab.setTitleAt( 2, "Colors" );

		panelButtons.setLayout( new FlowLayout( FlowLayout.CENTER, 5, 5 ) );
		getContentPane().add( "South", panelButtons );
		panelButtons.setBackground( new Color( 203, 201, 174 ) );

		btnOK.setText( "OK" );
		btnOK.setActionCommand( "OK" );
		panelButtons.add( btnOK );
		btnOK.setBackground( new Color( 203, 201, 174 ) );

		btnCancel.setText( "Cancel" );
		btnCancel.setActionCommand( "Cancel" );
		panelButtons.add( btnCancel );
		btnCancel.setBackground( new Color( 203, 201, 174 ) );

		btnApply.setText( "Apply" );
		btnApply.setActionCommand( "Apply" );
		panelButtons.add( btnApply );
		btnApply.setBackground( new Color( 203, 201, 174 ) );

		// One SymAction serves the OK, Apply, Cancel and color buttons and tells them apart by
		// event source.
		SymAction lSymAction = new SymAction();
		btnOK.addActionListener(lSymAction);
        btnApply.addActionListener(lSymAction);
        btnCancel.addActionListener(lSymAction);

		SymItem lSymItem = new SymItem();
		// Any change of the check box, by the user or by setSelected in initOSA, enables Apply.
		m_chkDisplayEnabled.addItemListener(lSymItem);

		SymWindow aSymWindow = new SymWindow( this );
		this.addWindowListener( aSymWindow );

        // One SymKey serves the two timeout fields, where any key release enables Apply, and
        // every button, where a released Enter acts as a click.
        SymKey aSymKey = new SymKey( this );
        txtStandardTimeout.addKeyListener( aSymKey );
        txtWDMTimeout.addKeyListener( aSymKey );

        // SymAction has no branch for this field, so its action events, such as Enter, change
        // nothing.
        txtWDMTimeout.addActionListener( lSymAction );

        SymMouse aSymMouse = new SymMouse( this );
        // A mouse release in the WDM field enables Apply too.
        txtWDMTimeout.addMouseListener( aSymMouse );

        // color buttons open the color chooser
		btnMarkerNoise.addActionListener( lSymAction );
		btnMarker1.addActionListener( lSymAction );
		btnMarker2.addActionListener( lSymAction );
		btnTrace.addActionListener( lSymAction );
		btnForeground.addActionListener( lSymAction );
		btnBackground.addActionListener( lSymAction );
		// Enter on a button acts as a click
		btnOK.addKeyListener( aSymKey );
		btnCancel.addKeyListener( aSymKey );
		btnApply.addKeyListener( aSymKey );
		btnMarker1.addKeyListener( aSymKey );
		btnMarker2.addKeyListener( aSymKey );
		btnMarkerNoise.addKeyListener( aSymKey );
		btnTrace.addKeyListener( aSymKey );
		btnForeground.addKeyListener( aSymKey );
		btnBackground.addKeyListener( aSymKey );
  	}

	/**
	 * Binds the dialog to its broker and display. Either may be null: the init and apply methods
	 * then skip or fail through the paths noted on each.
	 */
	public DlgOptions( java.awt.Frame parent, String title,
                       OSAApplet applet,
                       OSABroker broker, OSADisplay display )
    {
		this( parent );
		setTitle( title );

		m_applet = applet;
		m_broker = broker;
		m_display = display;

        setBackground( m_backgroundColor );
	}

    /**
     * Keeps the content pane the same color as the dialog, because Swing paints the content pane
     * over the dialog's own background.
     */
    public void setBackground( Color c )
    {
        super.setBackground( c );
        getContentPane().setBackground( c );
    }

    /**
     * Each time the dialog is shown it moves back to 50,50 relative to the screen. Hiding it
     * leaves the location unchanged.
     */
    public void setVisible( boolean b )
    {
        if( b )
            setLocation( 50, 50 );

        super.setVisible( b );
    }

	/**
	 * Keeps the requested size for the content. Example: with insets of 23 at the top and 4 on the
	 * other sides, 353x231 becomes 361x258.
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();

		// Insets are only known once the native peer exists, so the size is read before this call
		// and adjusted after it.
		super.addNotify();

		// Makes the enlargement happen once even if addNotify runs again, so the size does not
		// grow each time.
		if ( frameSizeAdjusted )
			return;

		frameSizeAdjusted = true;

		// Adjust size of frame according to the insets
		Insets insets = getInsets();
		setSize( insets.left + insets.right + d.width, insets.top + insets.bottom + d.height );
	}

	// Used by addNotify
	boolean frameSizeAdjusted = false;

	/**
	 * Holds the three option panels; initColor may remove the Colors panel.
	 */
	javax.swing.JTabbedPane OptionTab = new javax.swing.JTabbedPane();

    JPanel     panelOsa = new JPanel();
	javax.swing.JCheckBox m_chkDisplayEnabled = new javax.swing.JCheckBox();

    JLabel     lblOffNote1 = new JLabel();
    JLabel     lblOffNote2 = new JLabel();
    JLabel     lblOffNote3 = new JLabel();

    JPanel     panelTimeouts = new JPanel();

	javax.swing.JLabel lblStandardTimeout = new javax.swing.JLabel();
	javax.swing.JTextField     txtStandardTimeout = new javax.swing.JTextField();
	javax.swing.JLabel lblWdmTimeout = new javax.swing.JLabel();
	javax.swing.JTextField     txtWDMTimeout = new javax.swing.JTextField();

	javax.swing.JLabel lblTimeoutInfo = new javax.swing.JLabel();
	javax.swing.JLabel lblTimeoutNote = new javax.swing.JLabel();

	JPanel     panelColors = new JPanel();

	javax.swing.JLabel lblTraceColor = new javax.swing.JLabel();
	javax.swing.JLabel lblForeground = new javax.swing.JLabel();
	javax.swing.JLabel lblBackground = new javax.swing.JLabel();

	JButton btnMarkerNoise = new javax.swing.JButton();
	JButton btnTrace = new javax.swing.JButton();
	JButton btnForeground = new javax.swing.JButton();
	JButton btnBackground = new javax.swing.JButton();
	JButton btnMarker1 = new javax.swing.JButton();
	JButton btnMarker2 = new javax.swing.JButton();

	javax.swing.JLabel lblMarker1 = new javax.swing.JLabel();
	javax.swing.JLabel lblMarker2 = new javax.swing.JLabel();
	javax.swing.JLabel lblMarkerNoise = new javax.swing.JLabel();

	JPanel     panelButtons = new JPanel();

	javax.swing.JButton btnOK = new javax.swing.JButton();
	javax.swing.JButton btnCancel = new javax.swing.JButton();
	javax.swing.JButton btnApply = new javax.swing.JButton();

	/**
	 * Called by SymWindow on the window-opened event, after both constructors have finished, so
	 * the broker and display fields are set.
	 */
	void DlgOptions_windowOpened(java.awt.event.WindowEvent event)
	{
         initDialog();
	}
    /**
     * Copies the view's colors into the color buttons so they show the current settings. A display
     * other than SingleDisplay loses the Colors tab. A null display only prints a message and
     * leaves the buttons red.
     */
    private void        initColor()
    {
      	if( m_display != null )
      	{
            if( m_display instanceof SingleDisplay )
            {
                // Marker numbers 1 and 2 select the standard markers; the noise marker's color
                // seeds the single noise/OSNR button.
                SingleView aView = ((SingleDisplay)m_display).getView();
                Marker aMarker1 = aView.getMarkerStd(1);
                Marker aMarker2 = aView.getMarkerStd(2);
                Marker aMarkerNoise = aView.getMarkerNoise();
                aView.getMarkerOSNR();

                // The button background is the stored pending color; performColorChooser changes
                // it and applyColor reads it back.
                btnForeground.setBackground( aView.getForeground() );
                btnBackground.setBackground( aView.getBackground() );

                btnTrace.setBackground( aView.getTraceColor() );

                btnMarker1.setBackground( aMarker1.m_color );
                btnMarker2.setBackground( aMarker2.m_color );
                btnMarkerNoise.setBackground( aMarkerNoise.m_color );
            }
            else  // color options are only offered for single displays
                OptionTab.remove(panelColors);
   	    }
   	    else
      	    System.out.println("Cannot open this dialog cause OSAApplet is null");
    }

    /**
     * With a null broker the check box keeps its default state, enabled and unselected.
     */
    private void        initOSA()
    {
        if( m_broker != null )
        {
	    	// When the broker reports that display toggling is unavailable, the box is disabled,
	    	// and applyOSA then skips the broker.
	    	if (!m_broker.getToggleDisplay()) // if ToggleDisplay isn't on
            {
				m_chkDisplayEnabled.setEnabled(false);
            }
    		else
            {
 				m_chkDisplayEnabled.setEnabled(true);
				m_bDisplayEnabled = m_broker.getDisplayEnabled();
				// Inverted: a broker display that is on leaves the box unselected.
				m_chkDisplayEnabled.setSelected(!m_bDisplayEnabled);
		    }
        }
    }

    /**
     * With a null broker both fields stay empty, so a later apply fails at parsing and shows the
     * numeric-input error.
     */
    private void        initTimeouts()
    {
        if( m_broker != null )
        {
            m_timeoutNormal = m_broker.getTimeoutNormal();
            m_timeoutLong = m_broker.getTimeoutLong();

            txtStandardTimeout.setText( new Integer(m_timeoutNormal).toString() );
            txtWDMTimeout.setText( new Integer(m_timeoutLong).toString() );
        }
	}

    // dialog initialization
    private void        initDialog()
    {
        initColor();
        initTimeouts();
        initOSA();

        // Must come last: setSelected in initOSA can fire the item listener and enable Apply, so
        // disabling earlier would leave Apply on with no user edit.
        btnApply.setEnabled( false );
    }

 	/**
 	 * An enabled Apply button means there are unsaved edits. They are applied first, and the
 	 * dialog stays open if applying fails so the user can correct the input.
 	 */
 	void btnOK_actionPerformed(java.awt.event.ActionEvent event)
	{
        // With Apply disabled nothing has changed since opening or the last apply, so OK only
        // closes.
        if( btnApply.isEnabled() )
            if( !applyChanges() )
                return;

        dispose();
	}

 	/**
 	 * Apply stays enabled after a failure, so OK will try again.
 	 */
 	void btnApply_actionPerformed( java.awt.event.ActionEvent event)
	{
        if( applyChanges() )
            btnApply.setEnabled( false );
	}

 	/**
 	 * Closes without applying; pending button colors and field text are dropped with the dialog.
 	 */
 	void btnCancel_actionPerformed(java.awt.event.ActionEvent event)
	{
        dispose();
	}

    /**
     * Runs the steps in order: colors, then timeouts, then display. Each returns false after
     * showing its own error. A later failure does not undo earlier steps, so colors may already be
     * applied when a bad timeout stops the rest.
     */
    private boolean     applyChanges()
    {
        if( !applyColor() )
            return false;

        if( !applyTimeouts() )
            return false;

        if( !applyOSA() )
            return false;

        return true;
    }
    private boolean     applyColor()
    {
        // A null display or one that is not a SingleDisplay fails this test, so colors are skipped
        // and the method reports success.
        if( m_display instanceof SingleDisplay )
        {
            try
            {
                SingleView aView = ((SingleDisplay)m_display).getView();

                aView.setTraceColor( btnTrace.getBackground() );

                Marker aMarker1 = aView.getMarkerStd(1);
                Marker aMarker2 = aView.getMarkerStd(2);
                Marker aMarkerNoise = aView.getMarkerNoise();
                Marker aMarkerOsnr = aView.getMarkerOSNR();

                aMarker1.m_color = btnMarker1.getBackground();
                aMarker2.m_color = btnMarker2.getBackground();
                aMarkerNoise.m_color = btnMarkerNoise.getBackground();
                // One button serves both the noise and the OSNR marker, so both get the same
                // color.
                aMarkerOsnr.m_color = btnMarkerNoise.getBackground();

                // Background and foreground go to the display itself, while the trace color goes
                // to its view.
                m_display.setBackground( btnBackground.getBackground() );
                m_display.setForeground( btnForeground.getBackground() );
                m_display.repaint(); // redraw with the new colors
            }
            catch( Exception e )
            {
                // Any exception from the view or markers, including a null marker, ends here and
                // stops applyChanges before timeouts.
                showTimeoutError( "error applying color scheme" );

                return false;
            }
        }

        return true;
    }
    /**
     * Validates both fields before calling the broker, so a bad value in either field leaves both
     * broker timeouts unchanged.
     */
    private boolean     applyTimeouts()
    {
        int     nNormal=0;
        int     nLong=0;

        StringBuffer sBuf;

 		try
        {
    		// Integer parsing accepts only an optional sign and decimal digits. Empty text,
    		// surrounding spaces, "3,000" or a value beyond int range all throw and end in the
    		// message below.
    		nNormal = new Integer(txtStandardTimeout.getText()).intValue();
    		nLong = new Integer(txtWDMTimeout.getText()).intValue();
        }
        catch(Exception e)
        {
             showTimeoutError( "Unable to set Timeout.  Make sure to enter only numeric characters." );

             return false;
        }

        // both timeouts must be at least the minimum
        if( nNormal < m_minTimeout || nLong < m_minTimeout )
        {
            // Reached when either value is below m_minTimeout. For example 2500 with 5000 is
            // rejected as a whole, and neither is sent to the broker.
            sBuf = new StringBuffer();
            sBuf.append( "Unable to set timeout because it exceeds minimum." );
            sBuf.append( "\nMinimum timeout value is " );
            sBuf.append( m_minTimeout );

            showTimeoutError( new String(sBuf) );

            return false;
        }


        try
        {
            // Normal is set before long, so if only the second call throws, the broker keeps the
            // new normal value. A null broker throws here and is reported the same way.
            m_broker.setTimeoutNormal( nNormal );
            m_broker.setTimeoutLong( nLong );
        }
        catch(Exception e)
        {
			showTimeoutError( "Broker could not set new timeout values" );

            return false;
        }

        return true;
    }
    /**
     * Sends the inverted box state to the broker. A disabled box counts as success without
     * contacting the broker.
     */
    private boolean     applyOSA()
    {
        if( !m_chkDisplayEnabled.isEnabled() )
            return true;

		// the check box is labelled "off", so a selected box disables the display
		boolean bDisplayEnabled = !m_chkDisplayEnabled.isSelected();
        try
        {
            m_broker.setDisplayEnabled( bDisplayEnabled );
        }
        catch(Exception e)
        {
			showTimeoutError( "Broker could not toggle display" );

            return false;
        }

        return true;
    }

    /**
     * Every apply failure, including color and display errors, is shown with the title "Invalid
     * Timeout". The call blocks until the user closes the message.
     */
    private void        showTimeoutError( String message )
    {
       JOptionPane.showMessageDialog( this, message, "Invalid Timeout",
                                      JOptionPane.ERROR_MESSAGE, null );
    }

	/**
	 * Inner class, so it reaches the dialog's fields and handlers through DlgOptions.this.
	 */
	class SymItem implements java.awt.event.ItemListener
	{
		public void itemStateChanged(java.awt.event.ItemEvent event)
		{
			Object object = event.getSource();
			if (object == DlgOptions.this.m_chkDisplayEnabled)
				mChkDisplayEnabled_itemStateChanged(event);
		}
	}

	/**
	 * Enables Apply on any change of the check box; the event itself is not examined.
	 */
	void mChkDisplayEnabled_itemStateChanged( java.awt.event.ItemEvent event )
	{
        if( !btnApply.isEnabled() )
            btnApply.setEnabled( true );
	}

    /**
     * Runs on each key release in either timeout field, including keys that leave the text
     * unchanged, such as arrows.
     */
    void txtStandardTimeout_keyReleased( java.awt.event.KeyEvent event )
	{
		if( !btnApply.isEnabled() )
            btnApply.setEnabled( true );
	}

    /**
     * Enables Apply on any mouse release in the WDM field, even if no text is changed.
     */
    void txtWDMTimeout_mouseReleased( java.awt.event.MouseEvent event )
    {
        if( !btnApply.isEnabled() )
            btnApply.setEnabled( true );
    }

    /**
     * Static adapter that holds its dialog explicitly and forwards only the dialog's own
     * window-opened event.
     */
    static class SymWindow extends WindowAdapter
 	{
		private final DlgOptions owner;
		SymWindow( DlgOptions adaptee )
		{
			owner = adaptee;
		}
		public void windowOpened( WindowEvent event )
		{
			Object object = event.getSource();
			if( object == owner )
			{
				owner.DlgOptions_windowOpened(event);
            }
		}
	}

       /**
        * Static adapter that forwards key releases to one handler per source; sources not listed
        * are ignored.
        */
       static class SymKey extends KeyAdapter
       {
              private final DlgOptions owner;
              SymKey(DlgOptions adaptee)
              {
                            owner = adaptee;
              }
              public void keyReleased(KeyEvent event)
              {
                            Object object = event.getSource();
                            if (object == owner.txtStandardTimeout || object == owner.txtWDMTimeout)
                                          owner.txtStandardTimeout_keyReleased(event);
                            else if (object == owner.btnOK)
                                          owner.btnOK_keyReleased(event);
                            else if (object == owner.btnCancel)
                                          owner.btnCancel_keyReleased(event);
                            else if (object == owner.btnApply)
                                          owner.btnApply_keyReleased(event);
                            else if (object == owner.btnMarker1)
                                          owner.btnMarker1_keyReleased(event);
                            else if (object == owner.btnMarker2)
                                          owner.btnMarker2_keyReleased(event);
                            else if (object == owner.btnMarkerNoise)
                                          owner.btnMarkerNoise_keyReleased(event);
                            else if (object == owner.btnTrace)
                                          owner.btnTrace_keyReleased(event);
                            else if (object == owner.btnForeground)
                                          owner.btnForeground_keyReleased(event);
                            else if (object == owner.btnBackground)
                                          owner.btnBackground_keyReleased(event);
              }
       }

       /**
        * Static adapter whose only job is the WDM field's mouse release.
        */
       static class SymMouse extends MouseAdapter
       {
              private final DlgOptions owner;
              SymMouse(DlgOptions adaptee)
              {
                            owner = adaptee;
              }
              public void mouseReleased(MouseEvent event)
              {
                            Object object = event.getSource();
                            if (object == owner.txtWDMTimeout)
                                          owner.txtWDMTimeout_mouseReleased(event);
              }
       }

 	/**
 	 * Routes action events by identity of the source component; a source with no branch, such as
 	 * the WDM field, does nothing.
 	 */
 	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == DlgOptions.this.btnOK)
				btnOK_actionPerformed(event);
			else if (object == DlgOptions.this.btnApply)
				btnApply_actionPerformed(event);
			else if (object == DlgOptions.this.btnCancel)
				btnCancel_actionPerformed(event);
			else if (object == DlgOptions.this.btnMarkerNoise)
                btnMarkerNoise_actionPerformed(event);
            else if (object == DlgOptions.this.btnMarker1)
                btnMarker1_actionPerformed(event);
            else if (object == DlgOptions.this.btnMarker2)
                btnMarker2_actionPerformed(event);
            else if (object == DlgOptions.this.btnTrace)
                btnTrace_actionPerformed(event);
            else if (object == DlgOptions.this.btnForeground)
                btnForeground_actionPerformed(event);
            else if (object == DlgOptions.this.btnBackground)
                btnBackground_actionPerformed(event);
		}
	}

    /**
     * Each color button opens the chooser on itself, so the picked color is stored on that button.
     */
    void btnMarkerNoise_actionPerformed(java.awt.event.ActionEvent event)
    {
        performColorChooser( btnMarkerNoise );
    }
    void btnMarker1_actionPerformed(java.awt.event.ActionEvent event)
    {
        performColorChooser( btnMarker1 );
    }
    void btnMarker2_actionPerformed(java.awt.event.ActionEvent event)
    {
        performColorChooser( btnMarker2 );
    }
    void btnTrace_actionPerformed(java.awt.event.ActionEvent event)
    {
        performColorChooser( btnTrace );
    }
    void btnForeground_actionPerformed(java.awt.event.ActionEvent event)
    {
        performColorChooser( btnForeground );
    }
    void btnBackground_actionPerformed(java.awt.event.ActionEvent event)
    {
        performColorChooser( btnBackground );
    }
    /**
     * Opens the chooser with the button's current color preselected. The chooser returns null on
     * cancel, in which case the button and Apply are left unchanged.
     */
    private void    performColorChooser( JButton btn )
    {
        Color c;

        // Blocks until the chooser closes, with this dialog as its parent.
        c = JColorChooser.showDialog( this, "Pick a Color", btn.getBackground() );
        if( c != null )
        {
            btn.setBackground( c );

            if( !btnApply.isEnabled() )
                btnApply.setEnabled( true );
        }
    }

    /**
     * Enter on a focused button runs the same handler as a click. The handlers ignore the event,
     * so a synthetic event with this dialog as its source is enough.
     */
    void btnApply_keyReleased( KeyEvent event ) // Enter acts as a click
    {
        if( event.getKeyCode() == KeyEvent.VK_ENTER )
            btnApply_actionPerformed( new ActionEvent(this,0,"") );
    }
    void btnCancel_keyReleased( KeyEvent event )
    {
        if( event.getKeyCode() == KeyEvent.VK_ENTER )
            btnCancel_actionPerformed( new ActionEvent(this,0,"") );
    }
    void btnOK_keyReleased( KeyEvent event )
    {
        if( event.getKeyCode() == KeyEvent.VK_ENTER )
            btnOK_actionPerformed( new ActionEvent(this,0,"") );
    }
    void btnMarker1_keyReleased( KeyEvent event )
    {
        if( event.getKeyCode() == KeyEvent.VK_ENTER )
            btnMarker1_actionPerformed( new ActionEvent(this,0,"") );
    }
    void btnMarker2_keyReleased( KeyEvent event )
    {
        if( event.getKeyCode() == KeyEvent.VK_ENTER )
            btnMarker2_actionPerformed( new ActionEvent(this,0,"") );
    }
    void btnMarkerNoise_keyReleased( KeyEvent event )
    {
        if( event.getKeyCode() == KeyEvent.VK_ENTER )
            btnMarkerNoise_actionPerformed( new ActionEvent(this,0,"") );
    }
    void btnTrace_keyReleased( KeyEvent event )
    {
        if( event.getKeyCode() == KeyEvent.VK_ENTER )
            btnTrace_actionPerformed( new ActionEvent(this,0,"") );
    }
    void btnForeground_keyReleased( KeyEvent event )
    {
        if( event.getKeyCode() == KeyEvent.VK_ENTER )
            btnForeground_actionPerformed( new ActionEvent(this,0,"") );
    }
    void btnBackground_keyReleased( KeyEvent event )
    {
        if( event.getKeyCode() == KeyEvent.VK_ENTER )
            btnBackground_actionPerformed( new ActionEvent(this,0,"") );
    }


}
