/*
 * Builds the contour window: a view in the centre with top and bottom control panels, and a slider
 * underneath that sets the view's horizontal perspective offset. startBean connects the view, both
 * panels and this display to the shared broker as measurement listeners; stopBean disconnects
 * them. Incoming measurements pass through newMeasurement, which keeps the current sweep time and
 * repeat-sweep state. When repeat sweep is on and the sweep time is over 2 s, the view stops
 * accepting traces, and it accepts them again once either condition clears. The display stays
 * disabled until showInitialDisplay runs, which happens on the first trace or when attaching to a
 * broker that is already running.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.gui.ConsoleBorder;
import com.telvizo.osa.OSAServer.AllStatesMeasurement;
import com.telvizo.osa.OSAServer.NumPointsMeasurement;
import com.telvizo.osa.OSAServer.RBWMeasurement;
import com.telvizo.osa.OSAServer.RefLevelMeasurement;
import com.telvizo.osa.OSAServer.RepeatSweepMeasurement;
import com.telvizo.osa.OSAServer.ScaleDivMeasurement;
import com.telvizo.osa.OSAServer.StartStopSpanWavMeasurement;
import com.telvizo.osa.OSAServer.TraceMeasurement;
import com.telvizo.osa.OSAServer.VBWSensSweepTimeMeasurement;
import com.telvizo.osa.OSAServer.WaitMessageMeasurement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ContourDisplay extends OSADisplay implements SingleMeasurementUpdateListener
{
	/**
	 * True until showInitialDisplay runs; while true, the first incoming trace enables the
	 * display.
	 */
	private boolean m_bFirst  = true;

	private ContourView 	m_view;
	private PanelTop 		m_pnlTop 			= new PanelTop();
	private PanelBottom 	m_pnlBottom 		= new PanelBottom();
	JPanel 					pnlDisplay 			= new JPanel();
	JPanel 					pnlSlider 			= new JPanel();
	JLabel 					JLabel1 			= new JLabel();
	JSlider 				m_slider 			= new JSlider();
	JPanel 					JPanel1 			= new JPanel();
	JLabel 					lblMin				= new JLabel();
	JLabel 					lblMax 				= new JLabel();
	private Color 			m_backgroundColor 	= new Color(203, 201, 174);

	/**
	 * Both values feed the over-2-second check. The sweep time starts at -1, so it cannot trip the
	 * check before a real value arrives.
	 */
	private boolean 		m_bRepeatSweepOn 	= true;
	private double 			m_sweepTime 		= -1;

	/**
	 * Top level window display
	 */
	public ContourDisplay()
	{
		OSADisplay();

		jbInit();

		SymChange lSymChange = new SymChange();
		m_slider.addChangeListener(lSymChange);

		// Kept disabled until showInitialDisplay turns it on; setEnabled needs m_view, which
		// jbInit has already created.
		setEnabled(false);
	}

	private void jbInit()
	{
		m_view = new ContourView();
		m_view.setForeground(Color.white);
		// Showing or resizing the view asks it to redraw the contour from scratch, because its
		// stacked image depends on the trace area size.
		m_view.addComponentListener(new ComponentListener()
		{
			@Override
			public void componentShown(ComponentEvent ce)
			{
				viewResized(ce);
			}
			@Override
			public void componentHidden(ComponentEvent ce)
			{
			}
			@Override
			public void componentMoved(ComponentEvent ce)
			{
			}
			@Override
			public void componentResized(ComponentEvent ce)
			{
				viewResized(ce);
			}
		});

		this.setLayout(new BorderLayout());
		this.add(pnlDisplay, BorderLayout.CENTER);
		this.add(pnlSlider, BorderLayout.SOUTH);

		pnlDisplay.setLayout(new BorderLayout());
		pnlDisplay.add(m_pnlBottom, BorderLayout.SOUTH);
		pnlDisplay.add(m_pnlTop, BorderLayout.NORTH);
		JPanel pnlView = new JPanel();
		pnlView.setBorder(new ConsoleBorder());
		pnlView.setLayout(new BorderLayout());
		pnlView.add(m_view, BorderLayout.CENTER);
		pnlDisplay.add(pnlView, BorderLayout.CENTER);

		pnlSlider.setLayout(new GridLayout(3, 1, 6, 0));
		JLabel1.setText("  Horizontal offset in pixels:");
		pnlSlider.add(JLabel1);
		// These range and label values are placeholders; initSlider at the end replaces them with
		// the view's range, which is -5 to 5, step 1, start value 3.
		m_slider.setMinimum(-5);
		m_slider.setValue(-3);
		m_slider.setMaximum(5);
		m_slider.setSnapToTicks(true);
		m_slider.setPaintTicks(true);
		m_slider.setMajorTickSpacing(15);
		pnlSlider.add(m_slider);
		JPanel1.setLayout(new BorderLayout(0, 0));
		pnlSlider.add(JPanel1);
		lblMin.setText("-60");
		JPanel1.add(BorderLayout.WEST, lblMin);
		lblMax.setText("60");
		JPanel1.add(BorderLayout.EAST, lblMax);
		initSlider();
	}

	/**
	 * Takes the slider range, tick spacing and start value from the view so the slider and the
	 * view's offset agree. The end labels show the same numbers.
	 */
	private void initSlider()
	{
		m_slider.setMinimum(m_view.getSliderMinimum());
		m_slider.setMaximum(m_view.getSliderMaximum());
		m_slider.setSnapToTicks(true);
		m_slider.setPaintTicks(true);
		m_slider.setMajorTickSpacing(m_view.getBlockIncrement());
		m_slider.setValue(m_view.getInitSliderValue());
		lblMin.setText("  " + (new Integer(m_view.getSliderMinimum())).toString());
		lblMax.setText((new Integer(m_view.getSliderMaximum())).toString() + " ");

		m_slider.setBackground(m_backgroundColor);
		lblMin.setBackground(m_backgroundColor);
		lblMax.setBackground(m_backgroundColor);
		pnlSlider.setBackground(m_backgroundColor);
		JPanel1.setBackground(m_backgroundColor);
	}

	/**
	 * Display a wait message
	 *
	 * @param wait
	 * true to show the message, false to remove it
	 */
	public void displayWaitMessage(boolean wait)
	{
		// Guarded because the view's method can throw; any failure is printed and otherwise
		// ignored.
		if (m_view != null)
		{
			try
			{
				m_view.displayWaitMessage(wait);
			}
			catch (Exception se)
			{
				System.out.println("Error: " + se);
			}
		}
	}

	@Override
	public void setEnabled(boolean enable)
	{
		super.setEnabled(enable);
		m_view.setEnabled(enable);
		m_pnlTop.setEnabled(enable);
		m_pnlBottom.setEnabled(enable);
		m_slider.setEnabled(enable);
	}

	/**
	 * Set a wait message
	 *
	 * @param msg String with the message text
	 */
	public void setWaitMessage(String msg)
	{
		m_view.setWaitMessage(msg);
	}

	/**
	 * Start display update
	 *
	 * @param broker
	 * broker shared by all components
	 */
	public void startBean(OSABroker broker) {
		// Wires the broker into the view and both panels before any listener is registered, so
		// they have a broker when the first update arrives.
		this.m_broker = broker;
		m_view.setBroker(m_broker);

		m_pnlTop.setBroker(m_broker);
		m_pnlTop.setView(m_view);
		m_pnlTop.setParent(this);
		m_pnlTop.initIcons();

		m_pnlBottom.setBroker(m_broker);
		m_pnlBottom.setView(m_view);
		m_pnlBottom.setParent(this);

		// The first display to start the broker registers the listeners and starts it, and then
		// waits for the first trace. A later display joins a running broker and must pull the
		// current state itself.
		m_bFirst = m_broker.firsttime;

		// Add this GUI components listener
		if (m_broker.firsttime) {
			m_broker.addSingleMeasurementUpdateListener(m_view);
			m_broker.addSingleMeasurementUpdateListener(m_pnlTop);
			m_broker.addSingleMeasurementUpdateListener(m_pnlBottom);
			m_broker.addSingleMeasurementUpdateListener(this);
			// Run!
			m_broker.start();
		}
		else {
			// Holding the broker lock keeps the settings it reads below consistent with the
			// listeners just added.
			synchronized (broker) {
				m_broker.addSingleMeasurementUpdateListener(m_view);
				m_broker.addSingleMeasurementUpdateListener(m_pnlTop);
				m_broker.addSingleMeasurementUpdateListener(m_pnlBottom);
				m_broker.addSingleMeasurementUpdateListener(this);
				// Get the current display settings from the broker
				double startFreq = m_broker.getStartFrequency();
				double stopFreq = m_broker.getStopFrequency();
				double scaleDiv = m_broker.getScalePerDiv();
				double refLevel = m_broker.getRefLevel();
				int sweepPts = m_broker.getSweepPoints();
				double sweepTime = m_broker.getSweepTime();
				double rbw = m_broker.getRBW();
				double vbw = m_broker.getVBW();
				double sensitivity = m_broker.getSensitivity();
				boolean bRepeatSweepState = m_broker.getRepeatSweep();
				TraceMeasurement lastTrace = m_broker.getLastTraceMeasurement();

				// Update the display with the current settings
				m_pnlBottom.setRBW(rbw);
				m_pnlBottom.setVBW(vbw);
				m_pnlBottom.setSensitivity(sensitivity);
				m_pnlBottom.setSweepTime(sweepTime);
				m_pnlBottom.setNumPoints(sweepPts);

				m_pnlTop.setRepeatSweep(bRepeatSweepState);

				try
				{
					// The scene always starts with 1001 points, whatever sweep point count the
					// broker reports. The last trace is then replayed so the view is not empty.
					m_view.initScene(scaleDiv, refLevel, 1001, startFreq, stopFreq);
					// Update trace
					m_view.TraceMeasurement(lastTrace);
				}
				catch (Exception se)
				{
					System.out.println("could not start bean");
				}

				// The display is enabled first. The sweep time is then applied, against the broker's
				// repeat state, before the repeat state itself. The view toggle only changes on a
				// transition, so with sweep time 3.0 and repeat on, the warning dialog appears at
				// most once.
				showInitialDisplay();
				m_bRepeatSweepOn = bRepeatSweepState;
				setSweepTime(sweepTime);
				RepeatSweepMeasurement(bRepeatSweepState);
			}
		}
	}

	/**
	 * Stop contour display update
	 */
	public void stopBean()
	{
		// Only the listeners are removed; the broker itself keeps running.
		if (m_broker != null) {
			m_broker.removeSingleMeasurementUpdateListener(m_view);
			m_broker.removeSingleMeasurementUpdateListener(this);
			m_broker.removeSingleMeasurementUpdateListener(m_pnlTop);
			m_broker.removeSingleMeasurementUpdateListener(m_pnlBottom);
		}
	}

	/**
	 * Enables every control and clears the wait message. Clearing m_bFirst makes later traces skip
	 * this step.
	 */
	private void showInitialDisplay()
	{
		m_pnlTop.setWDMSupported(false);
		m_bFirst = false;
		setEnabled(true);
		displayWaitMessage(false);
	}

	/**
	 * Set the marker tool object
	 *
	 * @param c
	 * the new current marker object
	 */
	public void setCurrentTool(AgtTool tool)
	{
		m_view.setCurrentTool(tool);
	}

	/**
	 * Get a reference to the contour view object
	 *
	 * @return a reference to the contour view
	 */
	public ContourView getView()
	{
		return m_view;
	}

	/**
	 * To set the display to paused or un-paused state
	 *
	 * @param bPause true if the display is paused
	 */
	public void setPausedState(boolean bPause)
	{
		// The pause is sent to the broker and to the view, so both stop together.
		m_broker.setPausedState(bPause);
		m_view.setPausedState(bPause);
	}

	/**
	 * Also applies the background color to the view, if it exists.
	 */
	public void setBackground(Color bg) {
		super.setBackground(bg);
		if (m_view != null)
			m_view.setBackground(bg);
	}

	/**
	 * Also applies the foreground color to the view, if it exists.
	 */
	public void setForeground(Color fg) {
		super.setForeground(fg);
		if (m_view != null)
			m_view.setForeground(fg);
	}

	private void viewResized(ComponentEvent ce) {
		// Sets the view's restart flag; the next paint blacks out the trace area and draws again.
		m_view.restart();
	}

	/**
	 *
	 * @param bRepeatSweepState boolean to say if repeat sweep is on or off
	 */
	public void RepeatSweepMeasurement(boolean bRepeatSweepState)
	{
		// Example: repeat on with a sweep time of 3.0 turns view updates off and shows the dialog.
		// Later, repeat off or a sweep time of 1.5 turns them back on. The dialog appears only
		// when updates change from on to off.
		m_bRepeatSweepOn = bRepeatSweepState;

		// Make sure the user is not in contiuous sweep with too large a sweep time
		if ((bRepeatSweepState == true) && (m_sweepTime > 2.0)){
			if (m_view.getContinuousTraceUpdateEnabled()){
				m_view.setContinuousTraceUpdateEnabled(false);
				showSweepTimeErrorDlg(); // display a warning error once
			}
		}
		else{
			if (! (m_view.getContinuousTraceUpdateEnabled()))
				m_view.setContinuousTraceUpdateEnabled(true);
		}
	}

	/**
	 * Set the sweep time and continuous sweep for view
	 */
	private void setSweepTime(double sweeptime)
	{
		// Same 2-second rule as RepeatSweepMeasurement, run from the sweep-time side; it uses the
		// repeat state stored most recently.
		m_sweepTime = sweeptime;

		// Make sure the user is not in contiuous sweep with too large a sweep time
		if ((m_sweepTime > 2.0) && (m_bRepeatSweepOn == true)){
			if (m_view.getContinuousTraceUpdateEnabled()){
				m_view.setContinuousTraceUpdateEnabled(false);
				showSweepTimeErrorDlg(); // display sweep time error
			}
		}
		else{
			if (! (m_view.getContinuousTraceUpdateEnabled()))
				m_view.setContinuousTraceUpdateEnabled(true);
		}
	}

	private void showSweepTimeErrorDlg() {
		String txt1 = "Warning!  Due to current limitations, this display cannot\n" +
					  "be in continuous sweep when the sweep time is greater than 2 seconds.\n";
		String txt2 = "Traces will not be updated during Repeat Sweep mode unless the sweep\n";
		String txt3 = "time is decreased to less than 2 seconds.";

		// Modal, so it blocks the thread that delivers the measurement until the user closes it.
		JOptionPane.showMessageDialog(this, txt1 + txt2 + txt3, "Sweep Time is too large", JOptionPane.ERROR_MESSAGE, null);
	}

	public void newMeasurement(SingleMeasurementUpdateEvent e) {
		// Each measurement type is dispatched by an instanceof chain; the first branch that
		// matches handles the event, and unknown types are ignored.
		if (e.m_measurement instanceof StartStopSpanWavMeasurement) {
			startStopSpanFrequency((StartStopSpanWavMeasurement)e.m_measurement);
		}
		else if (e.m_measurement instanceof AllStatesMeasurement) {
			allStatesMeasurement((AllStatesMeasurement)e.m_measurement);
		}
		else if (e.m_measurement instanceof TraceMeasurement) {
			TraceMeasurement((TraceMeasurement)e.m_measurement);
		}
		else if (e.m_measurement instanceof WaitMessageMeasurement) {
			WaitMessageMeasurement((WaitMessageMeasurement)e.m_measurement);
		}
		else if (e.m_measurement instanceof RefLevelMeasurement) {
			RefLevelMeasurement((RefLevelMeasurement)e.m_measurement);
		}
		else if (e.m_measurement instanceof ScaleDivMeasurement) {
			ScaleDivMeasurement((ScaleDivMeasurement)e.m_measurement);
		}
		else if (e.m_measurement instanceof NumPointsMeasurement) {
			NumPointsMeasurement((NumPointsMeasurement)e.m_measurement);
		}
		else if (e.m_measurement instanceof RBWMeasurement) {
			RBWMeasurement((RBWMeasurement)e.m_measurement);
		}
		else if (e.m_measurement instanceof VBWSensSweepTimeMeasurement) {
			VBWSensSweepTimeMeasurement((VBWSensSweepTimeMeasurement)e.m_measurement);
		}
		else if (e.m_measurement instanceof RepeatSweepMeasurement) {
			RepeatSweepMeasurement(((RepeatSweepMeasurement)e.m_measurement).m_bRepeatSweep);
		}
	}

	public void RefLevelMeasurement(RefLevelMeasurement refLevelMeasurement) {
		synchronized(this) {
			// For these wrapper measurements, only the sweep time carried in the enclosed
			// measurement matters to this display. The lock is reentrant, so the nested
			// synchronized block does not deadlock.
			VBWSensSweepTimeMeasurement(refLevelMeasurement.m_measurement);
		}
	}

	public void ScaleDivMeasurement(ScaleDivMeasurement scaleDivMeasurement) {
		synchronized(this) {
			VBWSensSweepTimeMeasurement(scaleDivMeasurement.m_measurement);
		}
	}

	public void NumPointsMeasurement(NumPointsMeasurement numPointsMeasurement) {
		synchronized(this) {
			VBWSensSweepTimeMeasurement(numPointsMeasurement.m_measurement);
		}
	}

	public void RBWMeasurement(RBWMeasurement rbwMeasurement) {
		synchronized(this) {
			VBWSensSweepTimeMeasurement(rbwMeasurement.m_measurement);
		}
	}

	public void VBWSensSweepTimeMeasurement(VBWSensSweepTimeMeasurement vbwSensSweepTimeMeasurement) {
		synchronized(this) {
			setSweepTime(vbwSensSweepTimeMeasurement.m_sweepTime);
		}
	}

	public void startStopSpanFrequency(StartStopSpanWavMeasurement startStopSpanFreq) {
		setSweepTime(startStopSpanFreq.m_sweepTime);
		// A span or full-state change redraws the contour so traces drawn at the old settings are
		// not shifted into the new image.
		m_view.restart();
	}
	public void allStatesMeasurement(AllStatesMeasurement allStates) {
		setSweepTime(allStates.m_sweepTime);
		m_view.restart();
	}
	public void TraceMeasurement(TraceMeasurement trace) {
		// The trace data itself goes to the view through its own listener; here the trace only
		// triggers the initial enable.
		if (m_bFirst) {
			showInitialDisplay();
		}
	}
	public void WaitMessageMeasurement(WaitMessageMeasurement waitMessage) {
		// When the wait ends, the message text is cleared to an empty string before the message is
		// hidden.
		if (waitMessage.m_bWait) {
		    m_view.setWaitMessage(waitMessage.m_message);
			displayWaitMessage(true);
		}
		else {
		    m_view.setWaitMessage("");
			displayWaitMessage(false);
		}
	}

	class SymChange implements ChangeListener
	{
		@Override
		public void stateChanged(ChangeEvent event)
		{
			Object object = event.getSource();
			// Only events from m_slider are forwarded.
			if (object == m_slider)
				mSlider_stateChanged(event);
		}
	}

	void mSlider_stateChanged(ChangeEvent event)
	{
		// The slider value becomes the view's horizontal offset in pixels and forces a redraw.
		m_view.TopSliderChanged(m_slider.getValue());
	}
}
