/*
 * Bottom strip that shows the instrument's bandwidth, sensitivity, point-count and sweep-time
 * settings and opens a settings dialog from each button. newMeasurement dispatches each update
 * event by measurement type to handlers, which call the set methods to format numbers into the
 * button values and the sweep-time label. Clicks build an ActiveFunction from the broker and view,
 * then show it in a DlgActiveFunction, with m_parent disabled while it is up. setBroker and
 * setView should be called before any click, because the dialogs receive whatever those fields
 * hold. The buttons start disabled.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.gui.AgtButton;
import com.telvizo.osa.OSAServer.AllStatesMeasurement;
import com.telvizo.osa.OSAServer.NumPointsMeasurement;
import com.telvizo.osa.OSAServer.RBWMeasurement;
import com.telvizo.osa.OSAServer.RefLevelMeasurement;
import com.telvizo.osa.OSAServer.ScaleDivMeasurement;
import com.telvizo.osa.OSAServer.StartStopSpanWavMeasurement;
import com.telvizo.osa.OSAServer.TraceMeasurement;
import com.telvizo.osa.OSAServer.VBWSensSweepTimeMeasurement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 
 * Bottom panel showing the RBW, VBW, sensitivity, trace points and sweep time settings.
 * The buttons open dialogs for changing these settings.
 *
 */

public class PanelBottom extends JPanel implements SingleMeasurementUpdateListener
{
	public PanelBottom ()
	{
	    super();
		// Components are laid out first and listeners attached afterwards; the background colour
		// is applied last.
		jbInit ();
		addListeners();
		buttons.setBackground (m_backgroundColor);
	}
	
	public void jbInit ()
	{
	  	super.setLayout (new BorderLayout ());
    	add (buttons, BorderLayout.CENTER);
    	
    	buttons.setLayout (new FlowLayout(FlowLayout.LEFT));

    	m_rbw.setPreferredWidth(110);
    	m_vbw.setPreferredWidth(130);
    	m_sens.setPreferredWidth(130);    	
    	m_sweepTime.setPreferredWidth(110);
    	m_numPoints.setPreferredWidth(110);
    	
    	m_rbw.setToolTipText ("Resolution Bandwidth");
    	m_vbw.setToolTipText ("Video Bandwidth");
    	m_sens.setToolTipText ("Sensitivity Setting");
    	m_sweepTime.setToolTipText ("Sweep Time");
    	m_numPoints.setToolTipText ("Number of Trace Points");
    	
    	// Empty borders for both the up and down states give the sweep-time button no visible
    	// border.
    	m_sweepTime.setBorderDown(BorderFactory.createEmptyBorder());
    	m_sweepTime.setBorderUp(BorderFactory.createEmptyBorder());
    	
    	buttons.add (m_rbw);
    	buttons.add (m_vbw);
    	buttons.add (m_sens);
    	buttons.add (m_numPoints);
    	
		// Italic 11-point font in the RBW button's font family, shared by the sweep-time caption
		// and the value label.
		Font f = new Font (m_rbw.getFont ().getName (), Font.ITALIC, 11);
    	JLabel lbl = new JLabel ("Sweep Time: ");
    	lbl.setFont (f);
    	lbl.setForeground (Color.black); 
    	lbl.setToolTipText ("Current Sweep Time"); 
    	
    	m_lblSweepTime.setFont (f);
    	// Initial text shown until the first setSweepTime call replaces it.
    	m_lblSweepTime.setText ("356 ms ");
    	m_lblSweepTime.setForeground (new Color (49, 0, 247));
    	
    	JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    	panel.setBackground (m_backgroundColor);
    	// A label of blanks acts as a spacer between the buttons and the sweep-time caption.
    	panel.add(new JLabel ("     "));
    	panel.add (lbl);
    	panel.add(m_lblSweepTime);
    	
    	buttons.add (panel);
    	
    	// Starts with every button disabled until a caller enables them.
    	setEnabled (false);
    }
	
	/**
	 * Receives the formatted sweep time from setSweepTime; sweep time is shown here as text rather
	 * than as a button value.
	 */
	JLabel m_lblSweepTime = new JLabel ();
	
	public void addListeners()
	{
	    m_rbw.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                rbw_actionPerformed(e);
            } });

        m_vbw.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                vbw_actionPerformed(e);
            } });

        m_sens.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sensitivity_actionPerformed(e);
            } });

        m_sweepTime.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sweepTime_actionPerformed(e);
            } });

        m_numPoints.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                numPoints_actionPerformed(e);
            } });
	}
		
	public void setBroker(OSABroker broker)
	{
	    m_broker = broker;
	}
	 
	public void setView(OSAView view)
	{
	    m_view = view;
	}
	
	public void setParent(Component source)
    {
        m_parent = source;        
    }
	
	/**
	 * Only the five buttons change state; the panel's own enabled flag is not passed to super.
	 */
	public void setEnabled(boolean b)
	{
	  m_rbw.setEnabled(b);
      m_vbw.setEnabled(b);
      m_sens.setEnabled(b);
      m_sweepTime.setEnabled(b);
      m_numPoints.setEnabled(b);
	}
	
	public void setWaitCursor(boolean wait)
    {
        m_rbw.setWaitCursor(wait);
        m_vbw.setWaitCursor(wait);
        m_sens.setWaitCursor(wait);
        m_sweepTime.setWaitCursor(wait);
        m_numPoints.setWaitCursor(wait);
    }
	
	//let this be determined by the layouts
    public Dimension getPreferredSize()
    {
        return super.getPreferredSize();
    }
	
	public void setRBW (double rbw)
	{
		//converts rbw to nanos first
        // The value is passed through OSAUtils.fromNano, rounded to two decimals, and given an "
        // nm" suffix.
        String r = OSAUtils.roundOffAsString(OSAUtils.fromNano(rbw), 2);
        m_rbw.setValue(r + " nm");
    } 

	public void setVBW (double vbw)
	{
        // The scale exponent and its prefix come from OSAUtils, and the value is divided by ten to
        // that exponent before display.
        int vbwMul = OSAUtils.getMultiplyer(vbw);
        String vbwMulStr = OSAUtils.getSuffix(vbwMul);
        
        int num_of_decplaces = 0;        
        // Decimal places depend on the raw magnitude: 2000 and up gives 1, 1000 to under 2000
        // gives 2, 20 to under 1000 gives 0, 2 to under 20 gives 1, 1 to under 2 gives 2, and
        // below 1 gives 0. For example, 1500 gets 2 places and 50 gets 0.
        if (vbw >= 2000.0)
            num_of_decplaces = 1;
        else if (vbw >= 1000.0)
            num_of_decplaces = 2;
        else if (vbw >= 20.0)
            num_of_decplaces = 0;
        else if (vbw >= 2.0)
            num_of_decplaces = 1;
        else if (vbw >= 1.0)
            num_of_decplaces = 2;
        else
            num_of_decplaces = 0;
            
        String vbwStr = "";
        // With zero places, Math.round produces a whole long, so the text has no ".0"; otherwise
        // roundOffAsString applies the chosen places.
        if (num_of_decplaces <= 0)
            vbwStr = new StringBuffer().append(Math.round(vbw/Math.pow(10.0, vbwMul))).append(" ").append(vbwMulStr).append("Hz").toString();
        else
            vbwStr = new StringBuffer().append(OSAUtils.roundOffAsString((vbw/Math.pow(10.0, vbwMul)), num_of_decplaces)).append(" ").append(vbwMulStr).append("Hz").toString();
            
        m_vbw.setValue (vbwStr);
	}
		
	public void setSensitivity (double s)
	{
        // Sensitivity is shown unscaled, rounded to two decimals, with " dBm" appended.
        String sensStr = OSAUtils.roundOffAsString(s, 2);
		m_sens.setValue (new StringBuffer().append(sensStr).append(" dBm").toString());
	}
		
	public void setSweepTime (double st)
	{
        int mul = OSAUtils.getMultiplyer(st);
        String sfx = OSAUtils.getSuffix(mul);
        
        int num_of_decplaces = 0;        
        // Decimal places by raw magnitude: 1000 and up gives 2, 100 to under 1000 gives 0, 10 to
        // under 100 gives 1, 1 to under 10 gives 2, 0.1 to under 1 gives 0, and anything smaller
        // gives 1. For example, 5 gets 2 places and 0.5 gets 0.
        if (st >= 1000.0)
            num_of_decplaces = 2;
        else if (st >= 100.0)
            num_of_decplaces = 0;
        else if (st >= 10.0)
            num_of_decplaces = 1;
        else if (st >= 1.0)
            num_of_decplaces = 2;
        else if (st >= 0.1)
            num_of_decplaces = 0;
        else
            num_of_decplaces = 1;
            
        String sStr = "";
        if (num_of_decplaces <= 0)
            sStr = new StringBuffer().append(Math.round(st/Math.pow(10.0, mul))).append(" ").append(sfx).append("s").toString();
        else
            sStr = new StringBuffer().append(OSAUtils.roundOffAsString((st/Math.pow(10.0, mul)), num_of_decplaces)).append(" ").append(sfx).append("s").toString();
            
	    // The result goes to the label, not to the m_sweepTime button.
	    m_lblSweepTime.setText (sStr);
	}

    public void setNumPoints (int numPoints)
    {
        String pointsString = new Integer (numPoints).toString();
        m_numPoints.setValue (pointsString);        
    }

    public void newMeasurement(SingleMeasurementUpdateEvent e)
    {
        // Only the first matching branch runs, so a measurement that matches several listed types
        // is handled by the earliest one; types not listed are ignored.
        if (e.m_measurement instanceof StartStopSpanWavMeasurement)
            StartStopSpanWavMeasurement((StartStopSpanWavMeasurement) e.m_measurement);
        else if (e.m_measurement instanceof ScaleDivMeasurement)
            ScaleDivMeasurement((ScaleDivMeasurement) e.m_measurement);
        else if (e.m_measurement instanceof AllStatesMeasurement)
            allStatesMeasurement((AllStatesMeasurement) e.m_measurement);
        else if (e.m_measurement instanceof TraceMeasurement)
            TraceMeasurement((TraceMeasurement) e.m_measurement);
        else if (e.m_measurement instanceof RefLevelMeasurement)
            RefLevelMeasurement((RefLevelMeasurement) e.m_measurement);
        else if (e.m_measurement instanceof RBWMeasurement)
            RBWMeasurement((RBWMeasurement) e.m_measurement);
        else if (e.m_measurement instanceof NumPointsMeasurement)
            NumPointsMeasurement((NumPointsMeasurement) e.m_measurement);
        else if (e.m_measurement instanceof VBWSensSweepTimeMeasurement)
            VBWSensSweepTimeMeasurement((VBWSensSweepTimeMeasurement) e.m_measurement);
    }

    public void RefLevelMeasurement(RefLevelMeasurement rlm)
    {
        // Only the nested VBW, sensitivity and sweep-time measurement is shown; the reference
        // level itself is not displayed here.
        VBWSensSweepTimeMeasurement(rlm.m_measurement);
    }

    public void RBWMeasurement(RBWMeasurement rbwm)
    {
        setRBW(rbwm.m_rbw);
        // The RBW value is set from this event, then the nested measurement refreshes the other
        // three values.
        VBWSensSweepTimeMeasurement(rbwm.m_measurement);
    }

    public void VBWSensSweepTimeMeasurement(VBWSensSweepTimeMeasurement vstm)
    {
        setVBW(vstm.m_vbw);
        setSensitivity(vstm.m_sensitivity);
        setSweepTime(vstm.m_sweepTime);
    }

    public void ScaleDivMeasurement (ScaleDivMeasurement p)
    {
        VBWSensSweepTimeMeasurement(p.m_measurement);
	}

    public void NumPointsMeasurement(NumPointsMeasurement npm)
    {
        setNumPoints(npm.m_numPoints);
        VBWSensSweepTimeMeasurement(npm.m_measurement);
    }

    public void TraceMeasurement(TraceMeasurement measurement)
    {     
        // The point count is taken from the length of the trace array, not from a separate field.
        setNumPoints(measurement.m_traceData.length);
    }
    
	public void StartStopSpanWavMeasurement (StartStopSpanWavMeasurement p)
	{
		// Updates the four values carried by this measurement; the point count is left as it was.
		setSensitivity (p.m_sensitivity);
		setSweepTime (p.m_sweepTime);
		setRBW (p.m_resolutionBW);
		setVBW (p.m_videoBW);
	}
	
	public void allStatesMeasurement (AllStatesMeasurement p)
	{
		setSensitivity (p.m_sensitivity);
		setSweepTime (p.m_sweepTime);
		setRBW (p.m_resolutionBW);
		setVBW (p.m_videoBW);
        // Unlike StartStopSpanWavMeasurement, this handler also refreshes the point count.
        setNumPoints (p.m_numPoints);
	}
	
	public void rbw_actionPerformed(ActionEvent e)
    {
		// May be null when the panel's root is not a Frame.
		Frame frame = getTopLevelFrame();
		// Receives m_broker and m_view as they are now, so both should already be set.
		ActiveFunctionRBW af = new ActiveFunctionRBW ("Resolution Bandwidth", m_broker, m_view);
		DlgActiveFunction dlg = new DlgActiveFunction(frame, af); 
        dlg.setLocationRelativeTo(m_rbw);
        // m_parent is optional; when it is null the disable and re-enable steps are skipped.
        if (m_parent != null)
            m_parent.setEnabled (false);
		dlg.show();
        // Re-enabling here relies on show() returning only once the dialog is done, as it does for
        // a modal dialog.
        if (m_parent != null)
            m_parent.setEnabled (true);
    }

    public void vbw_actionPerformed(ActionEvent e)
    {
	    Frame frame = getTopLevelFrame();
        ActiveFunctionVBW af = new ActiveFunctionVBW ("Video Bandwidth", m_broker, m_view);
        System.gc();
        DlgActiveFunction dlg = new DlgActiveFunction(frame, af); 
        dlg.setLocationRelativeTo(m_vbw);
        if (m_parent != null)
            m_parent.setEnabled (false);
        dlg.show();
        if (m_parent != null)
            m_parent.setEnabled (true);
	}

    public void sensitivity_actionPerformed(ActionEvent e)
    {
	    Frame frame = getTopLevelFrame();
        ActiveFunctionSensitivity af = new ActiveFunctionSensitivity ("Sensitivity", m_broker, m_view);
		DlgActiveFunction dlg = new DlgActiveFunction(frame, af); 
        dlg.setLocationRelativeTo(m_sens);
        if (m_parent != null)
            m_parent.setEnabled (false);
		dlg.show();
        if (m_parent != null)
            m_parent.setEnabled (true);
	}
		
    public void sweepTime_actionPerformed(ActionEvent e)
    {
	    Frame frame = getTopLevelFrame();
        ActiveFunctionSweepTime af = new ActiveFunctionSweepTime ("Sweep Time", m_broker, m_view);
        DlgActiveFunction dlg = new DlgActiveFunction(frame, af); 
        dlg.setLocationRelativeTo(m_sweepTime);
        if (m_parent != null)
            m_parent.setEnabled (false);
        dlg.show();
        if (m_parent != null)
            m_parent.setEnabled (true);		
	}
	
	public void numPoints_actionPerformed (ActionEvent e)
    {
        Frame frame = getTopLevelFrame();
        ActiveFunctionNumPts af = new ActiveFunctionNumPts ("Number of Points", m_broker, m_view);
        DlgActiveFunction dlg = new DlgActiveFunction(frame, af); 
        dlg.setLocationRelativeTo(m_numPoints);
        if (m_parent != null)
            m_parent.setEnabled (false);
        dlg.show();
        if (m_parent != null)
            m_parent.setEnabled (true);
    }
    
    /**
     * Caches the Frame once found; a root that is not a Frame leaves it null, so the walk is
     * repeated on the next call.
     */
    Frame toplevel = null;
    public Frame getTopLevelFrame ()
    {
    	if (toplevel != null)
    		return toplevel;
    	
    	// The panel must already be inside a container, because with no parent c is null and the
    	// loop's first test fails.
    	Component c = getParent ();
    	while (c.getParent () != null)
    		c = c.getParent ();
    		
    	if (c instanceof Frame)
    		toplevel = (Frame)c;
    	else
    	    toplevel = null;
    	return toplevel;
    }
	
	private boolean m_bStarted = false;
	/**
	 * Shared by the buttons panel and the sweep-time panel so the strip has one colour.
	 */
	private Color m_backgroundColor = new Color (203, 201, 176);    
    /**
     * Each button is created with its caption and a blank value that the set methods later
     * replace.
     */
    public AgtButton m_rbw = new AgtButton ("RBW:", " ");
	public AgtButton m_vbw = new AgtButton ("VBW:", " ");
    public AgtButton m_sens = new AgtButton ("Sens:", " ");
    public AgtButton m_sweepTime = new AgtButton ("ST:", " ");
    public AgtButton m_numPoints = new AgtButton ("Points:", " ");
    private FlowLayout myFlowLayout = new FlowLayout();
	private JPanel buttons = new JPanel ();
	/**
	 * Null until setBroker is called; it is passed to each ActiveFunction the dialogs create.
	 */
	private OSABroker m_broker = null;
	private OSAView m_view = null;
    /**
     * Component disabled while a settings dialog is open; it may stay null.
     */
    Component m_parent = null;
}
