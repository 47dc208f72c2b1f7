/*
 * Hosts one of three interchangeable display components inside a bordered panel and links it to an
 * OSABroker aimed at the code base host on port 1099. init builds the menu bar, routes every menu
 * item through one SymAction listener, creates the broker, starts the Standard presentation and
 * then disables most menu items. changePresentation builds the new display, and startOSADisplay
 * stops and removes the old one before starting the new one with the shared broker. m_osaDisplay
 * is the state shared by the cursor, enable, color, dialog and print methods. destroy detaches
 * from the broker and joins it, and main runs the applet inside a Frame.
 */
package com.telvizo.osa.OSAApplet;

import com.telvizo.osa.OSAServer.IClientManagerServer;
import com.telvizo.osa.OSAServer.OSARemoteInterface;
import com.telvizo.osa.components.OSAStandard.ContourDisplay;
import com.telvizo.osa.components.OSAStandard.OSABroker;
import com.telvizo.osa.components.OSAStandard.OSADisplay;
import com.telvizo.osa.components.OSAStandard.SingleDisplay;
import com.telvizo.osa.components.OSAStandard.SpectrogramDisplay;
import com.telvizo.osa.components.OSAStandard.ZoomEvent;
import com.telvizo.util.printing.PrintOptions;
import com.telvizo.util.printing.PrintUtilities;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class OSAApplet
	extends
		JApplet
		{
		// fonts, colors
		private	int            m_fontSize = 11;
		/**
		 * Built once from m_fontSize when the field is initialized, so changing m_fontSize later
		 * does not change this font.
		 */
		private	Font           m_font = new Font("Dialog", Font.BOLD, m_fontSize);
		private Color          m_textColor = new Color(102, 102, 153);
	public OSAApplet()
		{
		}
	
	private IClientManagerServer clientManager;

	private OSARemoteInterface sa = null;

	private final boolean runWithoutServer = false;

    private final boolean startBean = true;
    
    private String m_cookie;
	/**
	 * Created in init and passed to every display started by startOSADisplay and to the Options
	 * and Connection dialogs; null before init runs.
	 */
	private	OSABroker 		m_osaBroker = null;
	/**
	 * The display currently shown in m_pnlDisplay, or null until the first startOSADisplay call
	 * succeeds.
	 */
	private	OSADisplay		m_osaDisplay = null;
	/**
	 * Used only by jbInit to size the content pane, and init later calls setSize(700,500) on the
	 * applet itself.
	 */
	private int m_appletHeight = 455;
	private int m_appletWidth  = 630;
	//
	// param's
	//
	String  addr;		//address of the host that serves up the OSA
	/**
	 * Taken from the code base host when it is served over http, otherwise from main's second
	 * argument, with the empty string as the fallback.
	 */
	String  hostName;	//the host name on which the broker runs
	String  m_port;		// assuming we will assign addresses ourselves

	/**
	 * Set to true only by main.
	 */
	boolean isStandalone = false;

	String	m_defaultStatus = "Welcome...";
	private	JPanel			m_pnlMain = new JPanel();
	private	JPanel			m_pnlDisplay = new JPanel();
	private	JLabel			m_statusBarText = new JLabel("  ");
	JButton m_btnPreset = new JButton("preset");
	private Hashtable viewsHashtable = new Hashtable();

	//Construct the applet
	private void jbInit() throws Exception 
		{
		// m_pnlMain fills the content pane's center and m_pnlDisplay fills m_pnlMain's center;
		// startOSADisplay places each display component into m_pnlDisplay's center.
		m_pnlMain.setBorder(
			BorderFactory.createCompoundBorder(
			BorderFactory.createLineBorder(Color.gray),
										   BorderFactory.createRaisedBevelBorder()));
		getContentPane().setSize(m_appletWidth, m_appletHeight);
		// This replaces the BorderLayout(0,0) that init sets before calling jbInit.
		getContentPane().setLayout( new BorderLayout() );
		getContentPane().add(m_pnlMain, BorderLayout.CENTER);
		m_pnlMain.setLayout(new BorderLayout());
		m_pnlMain.add(m_pnlDisplay, BorderLayout.CENTER);
		m_pnlDisplay.setLayout(new BorderLayout());
		m_pnlDisplay.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,
		                                                       new Color(203, 201, 176),
		                                                       Color.white));

		FlowLayout flowLayout1 = new FlowLayout(FlowLayout.CENTER ,20 ,4);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		}
		
	// Builds a URL below the Icons folder of the code base
	protected URL getURL( String relativePath)
		{
		// The result is the code base resolved against "Icons/" plus relativePath; with the empty
		// path that init passes, it is the Icons folder itself.
		URL	URLbase = getCodeBase();

		URL url = null;
		try 
			{
			url = new URL(URLbase, "Icons"+"/"+relativePath); 
			} 
		catch (MalformedURLException e) 
			{
			System.err.println("Couldn't create image: " + "badly specified URL"); 
			// Callers receive null when the URL cannot be formed.
			return null; 
			} 
		return url;

		}

	public void setEnabled(boolean b)
		{
		// Forwards only to the current display, not to the applet, so a display must already have
		// been started.
		m_osaDisplay.setEnabled(b);
		}
	public void setCursor(Cursor c)
		{
		// The cursor goes to both the applet and the current display, again needing m_osaDisplay
		// to be set.
		super.setCursor(c);
		m_osaDisplay.setCursor(c);
		}

	//Get Applet information
	public String getAppletInfo() 
		{
		return "Name: OSAApplet, Rev. " + "ViewMark 1.0";
		}

	Frame toplevel = null;
	public Frame getTopLevelFrame()
		{
		// The frame is cached only once found, so a null result is searched for again on each
		// call.
		if (toplevel != null)
			return toplevel;
		Component top, tmptop;
		// Climbs parent links until it reaches a component with no parent; that outermost
		// container is returned only when it is a Frame, as in main, otherwise null.
		for (top = getParent(); (tmptop = top.getParent()) != null; top = tmptop)
			{
			// a no-op
			}
		if (top instanceof Frame)
			{
			toplevel = (Frame) top;
			return toplevel;
			}
		else
			return null;
		}
	/**
	 * Turned on when the "debug" applet parameter is present, whatever its value.
	 */
	private boolean debug = false;

	//Initialize the applet
	public void init() 
		{

		System.out.println("Applet Starting");

		 
 		setJMenuBar(OSAMenuBar); 
 		getContentPane().setLayout(new BorderLayout(0,0));
 		getContentPane().setBackground(new Color(203, 201, 174));
 		setSize(700,500);
 		OSAMenuBar.setBackground(new Color(203, 201, 174));
 		menuFile.setText("File");
 		menuFile.setActionCommand("jmenu");
 		menuFile.setBackground(new Color(203, 201, 174));
 		menuFile.setMnemonic( ( int ) 'F' );
 		OSAMenuBar.add(menuFile);
 		menuItemPrint.setText("Print...");
 		menuItemPrint.setActionCommand("jmenuItem");
 		menuItemPrint.setForeground(Color.black);
 		menuItemPrint.setBackground(new Color(203, 201, 174));
 		menuItemPrint.setMnemonic( ( int ) 'P' );
 		menuFile.add(menuItemPrint);
 		menuView.setText("View"); 
 		menuView.setActionCommand("View");
 		menuView.setBackground(new Color(203, 201, 174));
 		menuView.setMnemonic( ( int ) 'V' );
 		OSAMenuBar.add(menuView);
 		menuItemOptions.setText("Options..."); 
 		menuItemOptions.setActionCommand("Options...");
 		menuItemOptions.setBackground(new Color(203, 201, 174));
 		menuItemOptions.setMnemonic( ( int ) 'O' );
 		menuView.add(menuItemOptions);
 		menuPresentation.setText("Presentation");
 		menuPresentation.setActionCommand("Presentation");
 		menuPresentation.setBackground(new Color(203, 201, 174));
 		menuPresentation.setMnemonic( ( int ) 'P' );
 		OSAMenuBar.add(menuPresentation);
 		menuItemStandardView.setText("Standard");
 		menuItemStandardView.setActionCommand("Standard");
 		menuItemStandardView.setBackground(new Color(203, 201, 174));
 		menuItemStandardView.setMnemonic( ( int ) 'S' );
 		menuPresentation.add(menuItemStandardView);
 		menuItemWaterfallView.setText("Waterfall");
 		menuItemWaterfallView.setActionCommand("Waterfall");
 		menuItemWaterfallView.setBackground(new Color(203, 201, 174));
 		menuItemWaterfallView.setMnemonic( ( int ) 'W' );
 		menuPresentation.add(menuItemWaterfallView);
 		menuItemSpectrogramView.setText("Spectrogram");
 		menuItemSpectrogramView.setActionCommand("Spectrogram");
 		menuItemSpectrogramView.setBackground(new Color(203, 201, 174));
 		menuItemSpectrogramView.setMnemonic( ( int ) 'P' );
 		menuPresentation.add(menuItemSpectrogramView);
 		menuHelp.setText("Help");
 		menuHelp.setActionCommand("Help");
 		menuHelp.setBackground(new Color(203, 201, 174));
 		menuHelp.setMnemonic( ( int ) 'H' );
 		OSAMenuBar.add(menuHelp);
 		menuItemConnection.setText("Connection Information...");
 		menuItemConnection.setActionCommand("Connection Information...");
 		menuItemConnection.setBackground(new Color(203, 201, 174));
 		menuItemConnection.setMnemonic( ( int ) 'C' );
 		menuHelp.add(menuItemConnection);
 		menuItemHelpAbout.setText("About...");
 		menuItemHelpAbout.setActionCommand("About...");
 		menuItemHelpAbout.setBackground(new Color(203, 201, 174));
 		menuItemHelpAbout.setMnemonic( ( int ) 'A' );
 		menuHelp.add(menuItemHelpAbout);
 		// One listener instance serves every menu item and dispatches on the event source.
 		SymAction lSymAction = new SymAction();
 		menuItemOptions.addActionListener(lSymAction);
 		menuItemStandardView.addActionListener(lSymAction);
 		menuItemWaterfallView.addActionListener(lSymAction);
 		menuItemSpectrogramView.addActionListener(lSymAction);
 		menuItemHelpAbout.addActionListener(lSymAction);
 		menuItemConnection.addActionListener(lSymAction);
 		menuItemPrint.addActionListener(lSymAction);

		OSAMenuBar.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,
			new Color(203, 201, 176),
			Color.white));

		if (getParameter("debug") != null)
			{
			debug = true;
			}
		URL cb = getCodeBase();
		// Only the exact protocol string "http" fills hostName here; under any other protocol
		// hostName keeps the value main set, or null, which becomes "".
		if (cb.getProtocol().equals("http"))
			hostName = cb.getHost();

		if (hostName == null)
			hostName = "";
		try
			{
			// Runs after the content pane layout above, which it replaces; failures are printed
			// and init carries on.
			jbInit();
			}
		catch(Exception e)
			{
			e.printStackTrace();
			}

		m_port = "1099";	// assuming we will assign addresses ourselves

		// The broker must exist before changePresentation, because startOSADisplay hands it to
		// startBean.
		m_osaBroker = new OSABroker();
		m_osaBroker.setAddress("", hostName, m_port, getURL(""));
		changePresentation("Standard");

		// initialize the applet to disable all the menu items when it starts up
		int numOSAMenuBar = OSAMenuBar.getMenuCount();
		// Index 0 is File, so Print stays enabled. With the four menus File, View, Presentation
		// and Help, i runs from 1 to 3; for Help (two items) only j = 1, About..., is kept
		// enabled, so Options, the three presentation items and Connection Information are
		// disabled.
		for (int i = 1; i < numOSAMenuBar; i++) { /* all except file are disabled at startup */
			JMenu   currSubMenu = OSAMenuBar.getMenu(i);
			int subMenuCount = currSubMenu.getMenuComponentCount();
			for (int j = 0; j < subMenuCount; j++) { /* the last item of the last menu stays enabled */
				if (i != (numOSAMenuBar - 1) || j != (subMenuCount - 1)) {
					currSubMenu.getMenuComponent(j).setEnabled(false);
				}
			}
		}
		}

	private void initMenu() 
		{
		}

	//Main method
	static public void main(String[] args) 
		{
		// Needs at least two arguments: the first goes to addr, the second to hostName.
		OSAApplet applet = new OSAApplet();
		applet.addr = args[0];
		applet.hostName = args[1];
		applet.isStandalone = true;
		// Stands in for the browser: the code base is the working directory, no parameters are given.
		applet.setStub(new AppletStub()
			{
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return getCodeBase(); }
			public URL getCodeBase()
				{
				try { return new File(System.getProperty("user.dir")).toURI().toURL(); }
				catch (MalformedURLException e) { return null; }
				}
			public String getParameter(String name) { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) {}
			});
		Frame frame = new Frame();
		frame.setTitle("Applet Frame");
		frame.add(applet, BorderLayout.CENTER);
		// init must run before start, as the applet container would call them.
		applet.init();
		applet.start();
		frame.setSize(740, 540);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the 740x540 frame, e.g. on a 1920x1080 screen it is placed at (590, 270).
		frame.setLocation( (d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);
		frame.setVisible(true);
		}

   public void setDialogConnection(dlgPositioning dlg)
   	{
   	}
   private void setDialogStatusErrors(dlgPositioning dlg)
   	{
   	}
	/**
	 * Swaps the shown display: the previous one is stopped and removed before the new one is added
	 * and started with the shared broker.
	 */
	private void startOSADisplay(OSADisplay comp)
		{
		if (m_osaDisplay != null)
			{
			m_osaDisplay.stopBean();
			m_pnlDisplay.remove(m_osaDisplay);
			}
		
		// These run while m_osaDisplay still refers to the previous display, or is null on the
		// first call, so on that first call only the applet's own colors change.
		setForeground(Color.white);
		setBackground(Color.black);
		setTraceColor(Color.yellow);
	
		try {
			m_pnlDisplay.add(comp, BorderLayout.CENTER);
			comp.startBean(m_osaBroker);
			// m_osaDisplay is updated only after startBean returns without throwing.
			m_osaDisplay = comp;
			// Refreshes the panel so that the swapped component is laid out and shown.
			m_pnlDisplay.updateUI();
			} 
		catch (Exception e)
			{
			}
		}

	private void addZoomListener(SingleDisplay d)
		{
		d.getView();
		}
	private void processZoomEvent(ActionEvent e)
		{
		// The start ids show the wait cursor and disable the display; the stop ids restore the
		// default cursor and enable it; any other id is ignored.
		int eid = e.getID();		// get event id
		if ((eid == ZoomEvent.ZOOM_IN_START)
			|| (eid == ZoomEvent.ZOOM_OUT_START)	
			|| (eid == ZoomEvent.PAN_START)	
			)	
			{
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			setEnabled(false);
			}	
		else if ((eid == ZoomEvent.ZOOM_IN_STOP)
			|| (eid == ZoomEvent.ZOOM_OUT_STOP)	
			|| (eid == ZoomEvent.PAN_STOP)	
			)	
			{
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			setEnabled(true);
			}	
		}

	private void changePresentation(String s)
		{
			try
				{	
					
				// Matching ignores case. Each branch checks exactly one presentation item before
				// building its display, and only the Standard display also gets the code base; an
				// unknown name prints a message and keeps the current display.
				if (s.equalsIgnoreCase("Standard"))
					{	
					
					// update the applet's toolbar or menus
					menuItemWaterfallView.setState(false);
					menuItemSpectrogramView.setState(false);
					menuItemStandardView.setState(true);
					SingleDisplay     disp = new SingleDisplay();
					disp.setAppletCodebase(getCodeBase());
					disp.setAppletMenu(OSAMenuBar);
					startOSADisplay(disp);							
					}

				else if (s.equalsIgnoreCase("Waterfall"))
					{
					// update the applet's toolbar or menus
					menuItemWaterfallView.setState(true);
					menuItemSpectrogramView.setState(false);
					menuItemStandardView.setState(false);
					OSADisplay disp = new ContourDisplay();
					disp.setAppletMenu(OSAMenuBar);
					startOSADisplay(disp);							
					}
				else if (s.equalsIgnoreCase("Spectrogram"))
					{
					// update the applet's toolbar or menus
					menuItemWaterfallView.setState(false);
					menuItemSpectrogramView.setState(true);
					menuItemStandardView.setState(false);
					OSADisplay disp = new SpectrogramDisplay();
					disp.setAppletMenu(OSAMenuBar);
					startOSADisplay(disp);							
					}
				else
					System.out.println("no such display bean");
				}
			catch (Exception e)
				{
				System.out.println("Exception in presentation change: " + e.getMessage().toString());
				}
		}

	//Destroy the applet
	public void destroy() 
		{
		// The broker is removed as a client before it is terminated, and join then waits for it;
		// any exception from join is ignored.
		OSABroker osaBroker = m_osaBroker;
		if (osaBroker != null)
			{
			osaBroker.removeSelfAsClient();
			osaBroker.terminate();
			try
				{
				osaBroker.join();
				}
			catch (Exception e){}
			}
		}

	public void setBackground( Color c )
		{
		super.setBackground(c);
		// The color is forwarded only once a display exists, so early calls affect only the
		// applet.
		if( m_osaDisplay != null )
			m_osaDisplay.setBackground(c);
		}
		
	public void setForeground( Color c )
		{
		super.setForeground( c );
		if( m_osaDisplay != null )
			m_osaDisplay.setForeground(c);
		}
		
	public void setTraceColor(Color c)
		{
		// Only a SingleDisplay has a trace color; for the other displays the call does nothing.
		if ((m_osaDisplay != null) && (m_osaDisplay instanceof SingleDisplay))
			((SingleDisplay)m_osaDisplay).setTraceColor(c);
		}
	public Color getTraceColor()
		{
		if ((m_osaDisplay != null) && ((m_osaDisplay instanceof SingleDisplay)))
			return ((SingleDisplay)m_osaDisplay).getTraceColor();
		else
			return Color.yellow;
		}

	/**
	 * These field initializers run when the applet is constructed, so the menus exist before init
	 * configures them, even though they are declared later in the source.
	 */
	JMenuBar OSAMenuBar = new JMenuBar();
	JMenu menuFile = new JMenu();
	JMenuItem menuItemPrint = new JMenuItem();
	JMenu menuView = new JMenu();
	JMenuItem menuItemOptions = new JMenuItem();
	JMenu menuPresentation = new JMenu();
	JCheckBoxMenuItem menuItemStandardView = new JCheckBoxMenuItem();
	JCheckBoxMenuItem menuItemWaterfallView = new JCheckBoxMenuItem();
	JCheckBoxMenuItem menuItemSpectrogramView = new JCheckBoxMenuItem();
	JMenu menuHelp = new JMenu();
	JMenuItem menuItemConnection = new JMenuItem();
	JMenuItem menuItemHelpAbout = new JMenuItem();

	class SymAction implements java.awt.event.ActionListener 
		{
	 	public void actionPerformed(java.awt.event.ActionEvent event) 
 			{
 			Object object = event.getSource();
 			// Sources are compared by identity; an event from any other component is ignored.
 			if (object == menuItemOptions)
 				menuItemOptions_actionPerformed(event);
 			else if (object == menuItemStandardView)
 				menuItemStandardView_actionPerformed(event);
 			else if (object == menuItemWaterfallView)
 				menuItemWaterfallView_actionPerformed(event);
 			else if (object == menuItemSpectrogramView)
 				menuItemSpectrogramView_actionPerformed(event);
 			else if (object == menuItemHelpAbout)
 				menuItemHelpAbout_actionPerformed(event);
 			else if (object == menuItemConnection)
 				menuItemConnection_actionPerformed(event);
 			else if (object == menuItemPrint)
 				menuItemPrint_actionPerformed(event);
			}
 		}

	void menuItemOptions_actionPerformed(ActionEvent event) {
		DlgOptions dlg = new DlgOptions( getTopLevelFrame(), "Display Options", this, m_osaBroker, m_osaDisplay);
		// show on a modal dialog blocks until it closes, so the display stays disabled for exactly
		// as long as the dialog is open.
		dlg.setModal( true );
		dlg.setLocationRelativeTo( getTopLevelFrame() );
		setEnabled( false );
		dlg.show();
		setEnabled( true );
	}

	void menuItemStandardView_actionPerformed(ActionEvent event) {
		// A checkbox item toggles before its action fires, so clicking the already checked item
		// unchecks it; the else branch checks it again instead of rebuilding the display, while a
		// newly checked item rebuilds it through changePresentation.
		if (menuItemStandardView.getState())
			changePresentation("Standard");
		else
			menuItemStandardView.setState(true);
	}

	void menuItemWaterfallView_actionPerformed(ActionEvent event) {
		// Same toggle handling as the Standard item, for the Waterfall presentation.
		if (menuItemWaterfallView.getState())
			changePresentation("Waterfall");
		else
			menuItemWaterfallView.setState(true);
	}

	void menuItemSpectrogramView_actionPerformed(ActionEvent event) {
		// Same toggle handling as the Standard item, for the Spectrogram presentation.
		if (menuItemSpectrogramView.getState())
			changePresentation("Spectrogram");
		else
			menuItemSpectrogramView.setState(true);
	}

	void menuItemHelpAbout_actionPerformed(ActionEvent event) {
		// Unlike Options and Connection, the About dialog leaves the display enabled while it is
		// open.
		DlgAboutBox dlg = new DlgAboutBox(getTopLevelFrame(), "About Web Enabled OSA" );
		dlg.setModal( true );
		dlg.setLocationRelativeTo( getTopLevelFrame() );
		dlg.show();
	}

	void menuItemConnection_actionPerformed(ActionEvent event) {
		// The dialog receives the shared broker and, like Options, disables the display until the
		// modal dialog closes.
		DlgConnection dlg = new DlgConnection( getTopLevelFrame(), "Connection information", m_osaBroker );
		dlg.setModal( true );
		dlg.setLocationRelativeTo( getTopLevelFrame() );
		setEnabled( false );
		dlg.show();
		setEnabled( true );
	}

	void menuItemPrint_actionPerformed(ActionEvent event) {
        // The current year is appended to the footer text each time a print is requested.
        Calendar now = Calendar.getInstance();
        PrintOptions options = new PrintOptions(	
            "Web-Enabled OSA",
            "Example Instruments Copyright \251 "+ now.get(Calendar.YEAR),
            PrintOptions.m_iSCALED_SINGLE_PAGE
			);
        // Prints whichever display is current when the menu item is chosen.
        PrintUtilities.print(m_osaDisplay, options);
	}
	}
