/*
 * Builds a single-trace display: a black panel with left, top and bottom control panels around a
 * layered pane that holds the trace view and a marker tab. The constructor lays out the components
 * and leaves the display disabled. startBean then gives the broker to every sub-panel and
 * registers them as measurement listeners. On a first start the broker is started and wait
 * messages show until the first trace arrives, when showInitialDisplay enables the display;
 * otherwise the broker's stored settings and last trace are restored at once. stopBean detaches
 * the listeners and disables markers 1 and 2 if markers are active.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.gui.ConsoleBorder;
import com.telvizo.osa.OSAServer.TraceMeasurement;
import com.telvizo.osa.OSAServer.WaitMessageMeasurement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.net.URL;

import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SingleDisplay extends OSADisplay implements SingleMeasurementUpdateListener
{

	private boolean m_bFirst;
	private URL m_appletCodebase = null;
	private boolean m_bUsesApplet = false;

	public SingleDisplay() {

		super();

		// Stays true until showInitialDisplay clears it; TraceMeasurement uses it to enable the
		// display on the first trace only.
		m_bFirst = true;
		m_pnlLeft = new PanelLeft();
		m_pnlBottom = new PanelBottom();
		m_pnlTop = new PanelTop();

		setLayout(new BorderLayout(0, 0));
		setSize(536,340);
		pnlLeft.setLayout(new BorderLayout(0, 0));
		add("West", pnlLeft);
		pnlCenter.setLayout(new BorderLayout(0, 0));
		add("Center", pnlCenter);
		pnlCenter.add("Center", pnlMain);
		pnlBottom.setLayout(new BorderLayout(0, 0));
		pnlBottom.setBackground(Color.red);
		pnlCenter.add("South", pnlBottom);
		pnlTop.setLayout(new BorderLayout(0, 0));
		pnlCenter.add("North", pnlTop);


		/* initialize view */
		initView();


		pnlTop.add("Center",m_pnlTop);
		pnlBottom.add("Center",m_pnlBottom);
		pnlLeft.add("Center",m_pnlLeft);
		// Runs after initView, so the overriding setBackground finds m_view and lays out the view
		// and tab through viewResized.
		setBackground(Color.black);
		setForeground(Color.white);

		m_broker = null;

		addListeners();

        // The display stays disabled until showInitialDisplay enables it.
        setEnabled(false);
	}
	/**
	 * Instance initializers run after super() returns but before the constructor body, so these
	 * panels exist by then but are null during the superclass constructor, which is why
	 * setBackground checks for null.
	 */
	JPanel	pnlLeft = new JPanel();
	JPanel  pnlCenter = new JPanel();
	JPanel  pnlBottom = new JPanel();
	JPanel  pnlTop = new JPanel();


	TabMarker   m_tabMarker;
	JLayeredPane pnlMain = new JLayeredPane();
	SingleView m_view;
	PanelLeft   m_pnlLeft;
	PanelBottom m_pnlBottom;
	PanelTop    m_pnlTop;

	/* create objects to display OSA GUI */
	private void initView() {

		m_tabMarker = new TabMarker();
		m_view = new SingleView( m_tabMarker, this );

		// Placeholder bounds; viewResized replaces them once pnlMain is shown or resized.
		m_view.setBounds(0,0,400,400);	// temp bounds
		// With a null layout, children are placed only by setBounds in viewResized and tabResized.
		pnlMain.setLayout(null);
		pnlMain.setBorder(new ConsoleBorder());
		pnlMain.add(m_view, JLayeredPane.DEFAULT_LAYER);


		m_tabMarker.setBounds(100,300,300,100);
		// PALETTE_LAYER is above DEFAULT_LAYER, so the tab is drawn over the view.
		pnlMain.add(m_tabMarker, JLayeredPane.PALETTE_LAYER);
	}

	/* listeners for UI elements */
	private void addListeners() {

		/* marker tab has been selected, need to reallocate space */
		ActionListener tabSelected = new java.awt.event.ActionListener() {
			// Selecting a tab can change its preferred size, so the view and tab are laid out
			// again.
			public void actionPerformed(java.awt.event.ActionEvent event) {
				viewResized();
			}
		};

		m_tabMarker.addActionListener(tabSelected);

		ComponentListener composites = new ComponentListener() {
			public void componentShown(ComponentEvent e) {
				viewResized();
			}
			public void componentHidden(ComponentEvent ce) {return;}
			public void componentMoved(ComponentEvent ce) {return;}
			public void componentResized(ComponentEvent ce) {
				viewResized();
			}
		};

		pnlMain.addComponentListener(composites);
	}

	/* after receiving resize callback, redraw marker tabs and
		position based on new size */
	private void tabResized() {
		/* size changed - redraw tabs in new position */
		Insets in = pnlMain.getInsets();
		Dimension tabDim = m_tabMarker.getPreferredSize();
		// The tab is right-aligned. With width 536, insets 2 on each side and a 300-wide tab,
		// diffX is 232, so x is 234 and the right edge is 534; a tab wider than the interior gets
		// x at the left inset and is narrowed to fit.
		int diffX = pnlMain.getSize().width - (in.left+in.right+tabDim.width);
		if (diffX < 0)
		{
			diffX = 0;
			tabDim.width = pnlMain.getWidth() - (in.left+in.right);
		}

		pnlCenter.setBackground(m_view.getBackground());
		// y works out to height minus the bottom inset minus the tab height; with height 340,
		// insets 2 and a 100-high tab, y is 238, so the tab's bottom is at 338.
		m_tabMarker.setBounds( in.left + diffX, in.top + pnlMain.getSize().height - (in.top + in.bottom) - tabDim.height, tabDim.width, tabDim.height);

		m_tabMarker.repaint();
		super.updateUI();
	}

	/* listener to redraw view display after resize */
	private void viewResized() {
		Dimension dim = m_tabMarker.getPreferredSize();

		// view has been resized, have to reallocate space for scene and tab
		Insets in = pnlMain.getInsets();
		// The height subtracts the left and right insets plus a third of the tab height: 340 - (4
		// + 33) gives 303, so the view ends at 305, below the tab's top at 238, and the tab covers
		// the view's lower part.
		m_view.setBounds(in.left, in.top , pnlMain.getSize().width - (in.left + in.right),
				pnlMain.getSize().height - (in.left + in.right + dim.height/3));

		// Gives the left panel pnlMain's y so its contents line up with the top of the view.
		m_pnlLeft.setTopOffset( pnlMain.getY() );

		tabResized();
	}

	/* call to start the OSA display */
	public void startBean(OSABroker broker) {

		// Methods that use m_broker without a null check, such as setPausedState, need startBean
		// to run first.
		m_broker = broker;
		m_view.setBroker(m_broker);
		m_view.initCursors();

		m_pnlLeft.setBroker(m_broker);
		m_pnlLeft.setView(m_view);
		m_pnlLeft.setParent(this);
		m_pnlLeft.initIcons();

		m_pnlTop.setBroker(m_broker);
		m_pnlTop.setView(m_view);
		m_pnlTop.setParent(this);
		m_pnlTop.initIcons();

		m_pnlBottom.setBroker(m_broker);
		m_pnlBottom.setView(m_view);
		m_pnlBottom.setParent(this);

		m_tabMarker.setBroker(m_broker);
		m_tabMarker.initIcons();

		/* on a first start, the initial display is shown once the first trace arrives */
		m_bFirst = broker.firsttime;
		if ( broker.firsttime)
		{

			/* listen for events coming into the view */
			broker.addSingleMeasurementUpdateListener(m_view);
			broker.addSingleMeasurementUpdateListener(m_pnlBottom);
			broker.addSingleMeasurementUpdateListener(m_pnlTop);
			// Registering this display lets TraceMeasurement enable it when the first trace
			// arrives.
			broker.addSingleMeasurementUpdateListener(this);

			ActionListener messages = new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					// Broker status messages are shown over the view until showInitialDisplay
					// hides them.
					setWaitMessage(e.getActionCommand());
					displayWaitMessage(true);

				}
			};

			broker.addUpdateMessageListener(messages);

			/* start gathering data */
			broker.start();
		}
		else
		{
			// Holding the broker's lock keeps the settings and last trace consistent with other
			// code that synchronizes on the broker.
			synchronized(broker)
			{
				broker.addSingleMeasurementUpdateListener(m_view);
				broker.addSingleMeasurementUpdateListener(m_pnlBottom);
				broker.addSingleMeasurementUpdateListener(m_pnlTop);

				broker.addSingleMeasurementUpdateListener(this);

				/* something was preserved, so set displays based on
					previous state of attached hardware */


				double startFrequency = broker.getStartFrequency();
				double stopFrequency = broker.getStopFrequency();
				double scaleDiv = broker.getScalePerDiv();
				double refLevel = broker.getRefLevel();
				int sweepPoints = broker.getSweepPoints();
				double sweepTime = broker.getSweepTime();
				double rbw = broker.getRBW();
				double vbw = broker.getVBW();
				double sensitivity = broker.getSensitivity();
				boolean bRepeat = broker.getRepeatSweep();

				m_pnlBottom.setRBW(rbw);
				m_pnlBottom.setVBW(vbw);
				m_pnlBottom.setSensitivity(sensitivity);
				m_pnlBottom.setSweepTime(sweepTime);
				m_pnlBottom.setNumPoints(sweepPoints);
				m_pnlTop.RepeatSweepMeasurement(bRepeat);

				TraceMeasurement lastTrace = broker.getLastTraceMeasurement();
		    	try
		    	{
					// The scene is built with 1001 points, whatever sweepPoints holds.
					m_view.initScene(scaleDiv, refLevel, 1001, startFrequency, stopFrequency);

					// Replays the last trace so the view is not empty on a restart.
					m_view.TraceMeasurement(lastTrace);

					showInitialDisplay();

		    	}
		    	catch (Exception ex)
		    	{
		    		// On failure the display stays disabled, and with m_bFirst false, later traces
		    		// will not enable it.
		    		System.out.println("could not start bean");
		    	}
			}

		}
	}

	public void stopBean(){

		// m_broker is null until startBean runs.
		if (m_broker != null)
		{
			m_broker.removeSingleMeasurementUpdateListener(m_view);
			m_broker.removeSingleMeasurementUpdateListener(this);
			m_broker.removeSingleMeasurementUpdateListener(m_pnlBottom);
			m_broker.removeSingleMeasurementUpdateListener(m_pnlTop);
		}

		/* test for markers active on screen - if they are active, issue warning */
		if (m_view!= null && m_view.getMarkersActive())
		{
			String message = "Warning!  Switching presentations will turn off all active markers.";
				JOptionPane.showMessageDialog(this,
						message,
						"Marker warning",
						JOptionPane.WARNING_MESSAGE,
						null);
		// Reached only when markers are active; a failure on marker 1 is logged, a failure on
		// marker 2 is ignored.
		if (m_view.getMarkerNoise().m_bEnabled)
			{
				try
				{
					m_broker.setMarkerEnabled(1,false);
				}
				catch (Exception e)
				{
					System.out.println("could not turn marker off");
				}
			}
			if (m_view.getMarkerOSNR().m_bEnabled)
			{
				try
				{
					m_broker.setMarkerEnabled(2,false);
				}
				catch (Exception e)
				{
					;
				}
			}
		}
	}

	private void showInitialDisplay()
	{
		// These flags can only turn features off; nothing here turns them back on.
		boolean bOSNR = m_broker.getOSNRSupported();
		boolean bWDM = m_broker.getWDMSupported();
		boolean bRepeatSweep = m_broker.getRepeatSweep();

		if (!bOSNR)
			m_tabMarker.setOSNRSupported(false);

		if (!bWDM)
			m_pnlTop.setWDMSupported(false);

		m_pnlTop.RepeatSweepMeasurement(bRepeatSweep);

		// Clearing the flag keeps later traces from running this setup again.
		m_bFirst = false;
		setEnabled(true);
		displayWaitMessage(false);
	}
	public void setAppletCodebase(URL codebase)
	{
		m_bUsesApplet = true;
		m_appletCodebase = codebase;
		// The left panel gets the codebase as well.
		m_pnlLeft.setAppletCodebase(m_appletCodebase);
	}

	/**
	 * Passes the state to the view and all three sub-panels; needs m_view, so it must run after
	 * initView.
	 */
	public void setEnabled(boolean bEnable)
	{

		super.setEnabled(bEnable);
		m_view.setEnabled(bEnable);
		m_pnlBottom.setEnabled(bEnable);
		m_pnlTop.setEnabled(bEnable);
		m_pnlLeft.setEnabled(bEnable);
	}

	public void setWaitMessage(String wait) {

	m_view.setWaitMessage(wait);
	}

	public void displayWaitMessage(boolean wait)
	{
		// m_view is null only before initView; exceptions from the view are printed rather than
		// thrown.
		if (m_view!= null)
		{
			try
			{
			m_view.displayWaitMessage(wait);
			}
			catch (Exception e)
			{
				System.out.println("Error: "+e);
			}
		}
	}

	public void setCurrentTool(AgtTool tool)
	{
		m_view.setCurrentTool(tool);
	}

	public SingleView getView() {

		return m_view;
	}

	public void setPausedState(boolean bPaused) {

		m_broker.setPausedState(bPaused);
		m_view.setPausedState(bPaused);
	}

	public boolean zoomStackEmpty() {

		// Returns true only if the view exists and its zoom count is zero; with no view it returns
		// false.
		if (m_view!= null)
		{
			if (m_view.zoomStackCount()>0)
				return false;
		  return true;
		}
		return false;
	}

	public void setBackground(Color c) {

		super.setBackground(c);

		if (pnlCenter!= null)
		{
			pnlCenter.setBackground(c);
			pnlCenter.repaint();
		}

		if (pnlMain!= null)
			pnlMain.setBackground(c);

		if (m_view!= null)
		{
			m_view.setBackground(c);
			viewResized();
		}
	}

	public void setForeground(Color c) {

		super.setForeground(c);

		if (m_view!= null)
			m_view.setForeground(c);
	}

	public void setTraceColor(Color c) {

		if (m_view!= null)
			m_view.setTraceColor(c);
	}

	/**
	 * Magenta is returned when there is no view.
	 */
	public Color getTraceColor() {

		if (m_view!= null)
			return m_view.getTraceColor();
		else return Color.magenta;
	}

	public void newMeasurement(SingleMeasurementUpdateEvent sue)
	{
		// Measurement types other than these two are ignored.
		if (sue.m_measurement instanceof TraceMeasurement)
			TraceMeasurement((TraceMeasurement) sue.m_measurement);
		else if ( sue.m_measurement instanceof WaitMessageMeasurement)
			WaitMessageMeasurement((WaitMessageMeasurement) sue.m_measurement);
	}
	/**
	 * The trace itself is drawn by the view and panels, which are separate listeners; here it only
	 * triggers the first-time setup.
	 */
	public void TraceMeasurement(TraceMeasurement m)
	{
		if (m_bFirst)
		{
			showInitialDisplay();
		}
	}
	public void WaitMessageMeasurement(WaitMessageMeasurement m)
	{
		if (m.m_bWait)
		{
			m_view.setWaitMessage(m.m_message);
			displayWaitMessage(true);
		}
		else
		{
			// Hiding the wait message also clears its text.
			m_view.setWaitMessage("");
			displayWaitMessage(false);
		}
	}

}
