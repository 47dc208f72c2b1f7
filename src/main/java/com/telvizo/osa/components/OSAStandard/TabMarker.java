/*
 * Builds and runs a marker control strip with two panels. The first has on/off and peak-search
 * buttons and X/Y readouts for two standard markers and one advanced marker, which is Noise or
 * OSNR as picked in a combo. The second shows the difference between two markers picked in two
 * combos. Button presses and combo picks change no marker state here; they become MarkerEvent
 * objects sent to registered MarkerListener objects, and outside code pushes state back through
 * the setMarker...Enabled and set...Data methods. Each of those updates that passes its guards
 * refreshes the cached marker copies and ends by recomputing the delta readout, mostly under a
 * lock on this instance.
 */
package com.telvizo.osa.components.OSAStandard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Marker tab built on TabStrip, which supplies m_tabContent, the tab label and the preferred size
 * fields used in the constructor.
 */
public class TabMarker extends TabStrip {

    /**
     * Text colour for every readout label made by createBlueLabel, so that measured values stand
     * apart from the black captions.
     */
    protected Color  m_valueColor = new Color(49, 0, 247);
    protected Color  m_bevelColor = new Color(164, 164, 142);

    /**
     * Placeholder shown in a readout whenever its marker is off, has just been reset, or the delta
     * cannot be computed.
     */
    private String  NO_VALUE = "--------";
    /**
     * Shown instead of an OSNR reading when the incoming amplitude or OSNR value is above 1.0E9.
     */
    private String  NOT_VALID = "Not Valid";
    private JPanel m_stdMarkerPanel = new JPanel();
    private JPanel m_stdMarkerLabels = new JPanel();
    private JPanel m_stdMarkerYValues = new JPanel();
    private JLabel m_stdMarker1Y = new JLabel();
    private JLabel m_stdMarker2Y = new JLabel();
    private JLabel m_advMarkerY = new JLabel();
    private JPanel m_stdMarkerXValues = new JPanel();
    private JLabel m_stdMarker1X = new JLabel();
    private JLabel m_stdMarker2X = new JLabel();
    private JLabel m_advMarkerX = new JLabel();
    /**
     * Public, so outside code can read or set the Noise/OSNR choice directly; any selection change
     * runs markerComboChanged.
     */
    public JComboBox m_advMarkerCombo = new JComboBox();

    private JPanel m_stdButtons = new JPanel();
    /**
     * The six buttons are public, but their actions are wired only in initStdMarkerPanel and their
     * icons only in initIcons.
     */
    public JButton m_btnMarker1Peak = new JButton("");
    public JButton m_btnMarker2Peak = new JButton("");
    public JButton m_btnMarkerAdvPeak = new JButton("");
    public JButton m_btnMarker1 = new JButton("");
    public JButton m_btnMarker2 = new JButton("");
    public JButton m_btnMarkerAdv = new JButton("");

    /**
     * Set through setBroker; when present, getImage resolves icon names against the broker's URL.
     */
    private OSABroker m_broker = null;


    /**
     * Third readout line used only by the OSNR marker; initNoiseDisplay hides it and
     * initOSNRDisplay shows it blank.
     */
    private JLabel m_OSNRLabel = new JLabel();

    //  -- delta marker panel
    private JPanel  m_deltaPanel = new JPanel();
    private JComboBox m_delta1 = new JComboBox();
    private JComboBox m_delta2 = new JComboBox();
    private JLabel  m_deltaX = new JLabel();
    private JLabel  m_deltaY = new JLabel();

    //   -- class private data
    private MarkerStd  m_marker1 = new MarkerStd();
    /**
     * Cached copies of the latest marker state; getDeltaMarker reads them, and the setters write
     * them only after their guards pass.
     */
    private MarkerStd  m_marker2 = new MarkerStd();
    private MarkerNoise  m_noiseMarker = new MarkerNoise();
    private MarkerOSNR   m_osnrMarker = new MarkerOSNR();
    /**
     * One on/off flag shared by the Noise and OSNR markers, because only one of them can be on at
     * a time and both use the same button.
     */
    public boolean   m_bMarkerAdvEnabled = false;



    /**
     * Builds the widgets first, then sets the base-class label and size. The size matches the
     * layout: the delta panel ends at 410 + 178 = 588, plus a 2 pixel margin gives 590; panels 70
     * high at y = 2 give 74.
     */
    public TabMarker() {
	super();
	jbInit();
	// set data from base class
	setTabLabel("Markers");
	m_preferredWidth = 590;
	m_preferredHeight = 74;

    }

    public void jbInit() {

	// With a null layout every child panel is placed only by its setBounds call, so moving a panel
	// means editing its bounds by hand.
	m_tabContent.setLayout(null);
	initStdMarkerPanel();
	initDeltaMarkerPanel();

    }


    /**
     * Lays out the standard panel in five columns from left to right: captions, button grid,
     * marker names, X values and Y values. It then wires every button and the advanced combo, and
     * ends by putting all markers in the off state.
     */
    private void initStdMarkerPanel() {

	m_stdMarkerPanel.setBorder( BorderFactory.createEtchedBorder());
	m_stdMarkerPanel.setLayout(null);
	m_stdMarkerPanel.setBounds(2,2,405,70);
	m_stdMarkerPanel.setBackground(m_tabContent.getBackground());
	m_tabContent.add(m_stdMarkerPanel);


	// first column - buttons

	//  top label - on/off, peak
	Component label1 = createBlackLabel("on/off", SwingConstants.LEFT);
	Component label2 = createBlackLabel("peak", SwingConstants.LEFT);
	label1.setBounds(6, 2, 35, 18);
	label2.setBounds(40, 2, 35, 18);
	m_stdMarkerPanel.add(label1);
	m_stdMarkerPanel.add(label2);



	//  on off and peak buttons for std markers
	m_stdButtons.setLayout( new GridLayout(3,1, 10,0) );
	// GridLayout with 3 rows and 6 buttons works out to 2 columns, so each row pairs an on/off
	// button with its peak button, under the "on/off" and "peak" captions: marker 1, marker 2,
	// advanced.
	m_stdButtons.setBounds(6, 19, 53, 42);


	m_btnMarker1.setToolTipText("Click to turn marker on or off");
	m_btnMarker2.setToolTipText("Click to turn marker on or off");
	m_btnMarkerAdv.setToolTipText("Click to turn marker on or off");
	m_btnMarker1Peak.setToolTipText("Click for peak search");
	m_btnMarker2Peak.setToolTipText("Click for peak search");
	m_btnMarkerAdvPeak.setToolTipText("Click for peak search");

	m_stdButtons.add(m_btnMarker1);
	m_stdButtons.add(m_btnMarker1Peak);
	m_stdButtons.add(m_btnMarker2);
	m_stdButtons.add(m_btnMarker2Peak);
	m_stdButtons.add(m_btnMarkerAdv);
	m_stdButtons.add(m_btnMarkerAdvPeak);

	m_stdButtons.setBackground(m_tabContent.getBackground());
	m_stdMarkerPanel.add(m_stdButtons);

	JPanel label3Panel = new JPanel();
	// Four rows (blank header, Mkr 1, Mkr 2, the Noise/OSNR combo) line up with the four rows of
	// the X and Y columns beside it.
	label3Panel.setLayout( new GridLayout(4,1,0,0));
	label3Panel.setBounds(66, 2, 60, 60);

	label3Panel.add(createBlackLabel(" ", SwingConstants.LEFT));
	label3Panel.add(createBlackLabel("Mkr 1", SwingConstants.RIGHT));
	label3Panel.add(createBlackLabel("Mkr 2", SwingConstants.RIGHT));
	label3Panel.add(this.m_advMarkerCombo);
	label3Panel.setBackground(m_tabContent.getBackground());
	m_stdMarkerPanel.add(label3Panel);

	m_stdMarkerXValues.setLayout( new GridLayout(4,1,0,0));
	m_stdMarkerXValues.setBounds(132, 2, 62, 60);
	// The labels made here replace the ones created at declaration, so they must be built before
	// they are added and before any setter writes to them.
	m_stdMarker1X = createBlueLabel("----", SwingConstants.LEFT);
	m_stdMarker2X = createBlueLabel("----", SwingConstants.LEFT);
	m_advMarkerX = createBlueLabel("----", SwingConstants.LEFT);
	m_stdMarkerXValues.add(createBlackLabel("X", SwingConstants.LEFT));
	m_stdMarkerXValues.add(m_stdMarker1X);
	m_stdMarkerXValues.add(m_stdMarker2X);
	m_stdMarkerXValues.add(m_advMarkerX);
	m_stdMarkerXValues.setBackground(m_tabContent.getBackground());
	m_stdMarkerPanel.add(m_stdMarkerXValues);

	// label to display OSNR (40 dBm/0.5nm)
	m_OSNRLabel = createBlueLabel(" ", SwingConstants.LEFT);

	// Sits under the Y column in the lower right of the panel, where the OSNR reading appears only
	// while the OSNR marker is chosen.
	m_OSNRLabel.setBounds(270, 45, 126, 18);
	m_stdMarkerPanel.add(m_OSNRLabel);

	m_stdMarkerYValues.setLayout( new GridLayout(4,1,0,0));
	m_stdMarkerYValues.setBounds(198, 2, 114, 60);
	m_stdMarker1Y = createBlueLabel("----", SwingConstants.LEFT);
	m_stdMarker2Y = createBlueLabel("----", SwingConstants.LEFT);
	m_advMarkerY  = createBlueLabel("----", SwingConstants.LEFT);
	m_stdMarkerYValues.add(createBlackLabel("Y", SwingConstants.LEFT));
	m_stdMarkerYValues.add(m_stdMarker1Y);
	m_stdMarkerYValues.add(m_stdMarker2Y);
	m_stdMarkerYValues.add(m_advMarkerY);
	m_stdMarkerYValues.setBackground(m_tabContent.getBackground());
	m_stdMarkerPanel.add(m_stdMarkerYValues);


	//  add listeners

	m_btnMarker1.addActionListener(new ActionListener() {
	    // Each anonymous listener only forwards to a named method, so the behaviour lives in the
	    // *_actionPerformed methods below.
	    public void actionPerformed(ActionEvent e) {
		marker1_actionPerformed(e);
	    }
	});

	m_btnMarker2.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		marker2_actionPerformed(e);
	    }
	});

	m_btnMarkerAdv.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
			markerAdv_actionPerformed(e);
	    }
	});

	m_btnMarker1Peak.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		marker1Peak_actionPerformed(e);
	    }
	});

	m_btnMarker2Peak.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		marker2Peak_actionPerformed(e);
	    }
	});

	m_btnMarkerAdvPeak.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
			markerAdvPeak_actionPerformed(e);
	    }
	});

	m_advMarkerCombo.setFont(new Font("SansSerif", Font.PLAIN, 10));
	// Noise is added first, so a new JComboBox selects it; getCurrentMarkerAdvEventId therefore
	// starts at NOISE.
	m_advMarkerCombo.addItem("Noise");
	m_advMarkerCombo.addItem("OSNR");
	m_advMarkerCombo.setBackground( Color.white );
	m_advMarkerCombo.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent e) {
		markerComboChanged(e);
	    }
	});

	//  init display of advanced marker -- set to noise marker by default
	initNoiseDisplay();
	// Startup state: OSNR is turned off first, then Noise. Because Noise is the selected item,
	// only the Noise call greys the advanced button, clears the shared flag and disables its peak
	// button; both standard markers then get x = -999 and grey buttons, and the OSNR label ends
	// hidden.
	setMarkerOSNREnabled(false);
	setMarkerNoiseEnabled(false);
	initNoiseDisplay();    // clear display in boxes
	setMarker1Enabled(false);
	setMarker2Enabled(false);

    }


    /**
     * Builds the delta panel: two combos with a minus sign between them, captions, and two
     * readouts that updateDeltaMarker fills with combo 1 minus combo 2.
     */
    private void initDeltaMarkerPanel() {

	m_deltaPanel.setBorder( BorderFactory.createEtchedBorder());
	m_deltaPanel.setLayout(null);
	m_deltaPanel.setBounds(410,2,178,70);
	m_deltaPanel.setBackground(m_tabContent.getBackground());
	m_tabContent.add(m_deltaPanel);

	m_delta1.setBounds(48, 6, 55, 17);
	m_delta1.setBackground( Color.white );
	m_delta1.setFont(new Font("SansSerif", Font.PLAIN, 10));
	m_delta1.addItem("Mkr 1");
	m_delta1.addItem("Mkr 2");
	m_delta1.addItem("Noise");
	// The second combo keeps its first item, so the default delta is Mkr 2 − Mkr 1; this runs
	// before the item listener is added, so it fires no delta update.
	m_delta1.setSelectedIndex(1);
	m_delta2.setBounds(117, 6, 55, 17);
	m_delta2.setBackground( Color.white );
	m_delta2.setFont(new Font("SansSerif", Font.PLAIN, 10));
	m_delta2.addItem("Mkr 1");
	m_delta2.addItem("Mkr 2");
	m_delta2.addItem("Noise");

	//  '-' label
	JLabel minusLabel = createBlackLabel(" - ", SwingConstants.CENTER);
	minusLabel.setFont(new Font("SansSerif", Font.PLAIN, 16));
	minusLabel.setBounds(100, 6, 16, 17);
	m_deltaPanel.add(minusLabel);

	m_deltaPanel.add(m_delta1);
	m_deltaPanel.add(m_delta2);

	//   panel for labels:  Delta:  X:  Y:
	JPanel labelsPanel = new JPanel(new GridLayout(3,1,0,0) );
	labelsPanel.setBounds(4, 6, 36, 54);
	labelsPanel.add( createBlackLabel("Delta:", SwingConstants.RIGHT) );
	labelsPanel.add( createBlackLabel("X:", SwingConstants.RIGHT) );
	labelsPanel.add( createBlackLabel("Y:", SwingConstants.RIGHT));
	labelsPanel.setBackground(m_tabContent.getBackground());
	m_deltaPanel.add(labelsPanel);

	JPanel deltasPanel = new JPanel(new GridLayout(2,1,0,0));
	deltasPanel.setBounds(48,24, 84, 36);
	m_deltaX = createBlueLabel("---",SwingConstants.LEFT);
	m_deltaY = createBlueLabel("---", SwingConstants.LEFT);
	deltasPanel.add(m_deltaX);
	deltasPanel.add(m_deltaY);
	deltasPanel.setBackground(m_tabContent.getBackground());
	m_deltaPanel.add(deltasPanel);

	m_delta1.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent e) {
		deltaCombo1Changed(e);
	    }
	});

	m_delta2.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent e) {
		deltaCombo2Changed(e);
	    }
	});

    }


    /**
     * All captions share a 10 point SansSerif black style; createBlueLabel below differs only in
     * using m_valueColor.
     */
    private JLabel createBlackLabel(String text, int justification) {
	JLabel label = new JLabel(text);
	label.setHorizontalAlignment(justification);
	label.setForeground(Color.black);
	label.setFont(new Font("SansSerif", Font.PLAIN, 10));
	return label;
    }
    private JLabel createBlueLabel(String text, int justification) {
	JLabel label = new JLabel(text);
	label.setHorizontalAlignment(justification);
	label.setForeground(m_valueColor);
	label.setFont(new Font("SansSerif", Font.PLAIN, 10));
	return label;
    }


    //*************************   public methods  ****************************

    public void setEnabled(boolean enabled)
    {
	// main buttons
	m_btnMarker1.setEnabled(enabled);
	m_btnMarker2.setEnabled(enabled);
	m_btnMarkerAdv.setEnabled(enabled);
	m_advMarkerCombo.setEnabled(enabled);
	// delta markers
	m_delta1.setEnabled(enabled);
	m_delta2.setEnabled(enabled);

	// On enable, a peak button is turned on only when its marker's flag is already set; a marker
	// that is off keeps its peak button disabled. On disable, all three peak buttons go off.
	if(enabled) {
	    //  peak search buttons
	    if (m_marker1.m_bEnabled == true) {
		m_btnMarker1Peak.setEnabled(true);
	    }
	    if (m_marker2.m_bEnabled == true) {
		m_btnMarker2Peak.setEnabled(true);
	    }
	    if (m_bMarkerAdvEnabled == true) {
		m_btnMarkerAdvPeak.setEnabled(true);
	    }

	} else {
	    m_btnMarker1Peak.setEnabled(false);
	    m_btnMarker2Peak.setEnabled(false);
	    m_btnMarkerAdvPeak.setEnabled(false);
	}


    }

    /**
     * After OSNR is removed the combo holds only Noise, so the advanced id can only be NOISE; removing
     * a selected item moves the selection and can run markerComboChanged.
     */
    public void setOSNRSupported(boolean supported)
    {
	if (supported == false) {
	    m_advMarkerCombo.removeItem("OSNR");
	}

    }

    /**
     * Reports what the combo shows, not whether the marker is on; check m_bMarkerAdvEnabled for
     * that.
     */
    public boolean getMarkerNoiseSelected()
    {
	synchronized (this) {

	    if (getCurrentMarkerAdvEventId() == MarkerEvent.NOISE) {
		return true;
	    } else {
		return false;
	    }
	}
    }

    public boolean getMarkerOSNRSelected()
    {
	synchronized (this) {
	    if (getCurrentMarkerAdvEventId() == MarkerEvent.OSNR) {
		return true;
	    } else {
		return false;
	    }
	}
    }

    /**
     * Resets the cached x to -1 so that updateDeltaMarker shows NO_VALUE for any delta involving
     * Noise until setNoiseMarkerData supplies a positive x.
     */
    public void setMarkerNoiseEnabled(boolean enabled)
    {
	synchronized (this) {
	    m_noiseMarker.m_bEnabled = enabled;
	    m_noiseMarker.m_x = -1.0;
	    // Turning Noise off leaves an active OSNR marker's readouts alone.
	    if (enabled || !m_osnrMarker.m_bEnabled)
		initNoiseDisplay();

	    if (enabled == true) {
		//  - make sure any osnr marker is off
		m_osnrMarker.m_bEnabled = false;
		m_btnMarkerAdv.setBackground(Color.green);
		m_bMarkerAdvEnabled = true;
		m_btnMarkerAdvPeak.setEnabled(true);

		//  - make sure noise is now selected
		if ( ((String)m_advMarkerCombo.getSelectedItem()).equalsIgnoreCase("OSNR") ) {
		    // Changing the selection here runs markerComboChanged on this thread; the lock is
		    // reentrant, and listeners are told unless enableComboEvent(false) was called first.
		    m_advMarkerCombo.setSelectedItem("Noise");
		}
	    } else {
		//  - if Noise is the currently active marker
		if ( ((String)m_advMarkerCombo.getSelectedItem()).equalsIgnoreCase("Noise") ) {
		    // The shared button and flag are reset only if Noise is the shown kind, so turning off
		    // the hidden kind never switches off an active OSNR marker.
		    m_btnMarkerAdv.setBackground(Color.lightGray);
		    m_bMarkerAdvEnabled = false;
		    m_btnMarkerAdvPeak.setEnabled(false);
		}
	    }

	    // update delta display
	    updateDeltaMarker();
	}
    }

    /**
     * Mirrors setMarkerNoiseEnabled for OSNR: turning it on forces Noise off and selects OSNR; the
     * cached center x of -1 blocks stale readings.
     */
    public void setMarkerOSNREnabled(boolean enabled)
    {
	synchronized (this) {
	    m_osnrMarker.m_bEnabled = enabled;
	    m_osnrMarker.m_centerX = -1.0;

	    if (enabled || !m_noiseMarker.m_bEnabled)
		initOSNRDisplay();

	    if (enabled == true) {
		// - make sure any noise marker is off
		m_noiseMarker.m_bEnabled = false;
		m_btnMarkerAdv.setBackground(Color.green);
		m_bMarkerAdvEnabled = true;
		m_btnMarkerAdvPeak.setEnabled(true);

		//  - make sure OSNR is now selected
		if ( ((String)m_advMarkerCombo.getSelectedItem()).equalsIgnoreCase("Noise") ) {
		    m_advMarkerCombo.setSelectedItem("OSNR");
		}
	    } else {
		//  - if OSNR is the currently active marker
		if ( ((String)m_advMarkerCombo.getSelectedItem()).equalsIgnoreCase("OSNR") ) {
		    m_btnMarkerAdv.setBackground(Color.lightGray);
		    m_bMarkerAdvEnabled = false;
		    m_btnMarkerAdvPeak.setEnabled(false);
		}
	    }

	    //  -  update delta display
	    updateDeltaMarker();
	}
    }

    /**
     * Clears the X/Y readouts and shows the OSNR line with blank text, ready for
     * setOSNRMarkerData.
     */
    private void initOSNRDisplay()
    {
	m_advMarkerX.setText(NO_VALUE);
	m_advMarkerY.setText(NO_VALUE);
	m_OSNRLabel.setVisible(true);
	m_OSNRLabel.setOpaque(false);
	m_OSNRLabel.setText(" ");  // to clear display
    }

    /**
     * Clears the readouts and hides the OSNR line, since the Noise marker uses only the X and Y
     * rows.
     */
    private void initNoiseDisplay()
    {
	m_advMarkerX.setText(NO_VALUE);
	m_advMarkerY.setText(NO_VALUE);

	m_OSNRLabel.setText(" ");  // to clear old reading
	m_OSNRLabel.setVisible(false);
    }


    /**
     * Ignored unless the advanced marker is on and Noise is the chosen kind, so readings that
     * arrive after a switch to OSNR never overwrite the OSNR display.
     */
    public void setNoiseMarkerData(MarkerNoise noiseMarker)
    {
	synchronized (this) {
	    //  - ignore if marker not enabled or if the noise marker is not chosen
	    if (m_bMarkerAdvEnabled == false)   {
		return;
	    }

	    if (getCurrentMarkerAdvEventId() != MarkerEvent.NOISE){
		return;
	    }

	    // - get values and convert to nm
	    double freqNano = noiseMarker.m_x * 1000000000;
	    double amp      = noiseMarker.m_noise;
	    double bandw    = OSAUtils.fromNano(noiseMarker.m_bandwidth);

	    // - format values
	    String disp = OSAUtils.roundOff(freqNano, 2) + " nm";

	    String disp1 = OSAUtils.roundOff(amp,3) +  " dBm" + "/" + OSAUtils.roundOff(bandw,1) + " nm";

	    // - now display
	    m_advMarkerX.setText(disp);
	    m_advMarkerY.setText(disp1);


	    //*************************  update delta display
	    //  -- save data
	    m_noiseMarker.m_x = noiseMarker.m_x;
	    // The cache is written only after the guards pass; the enabled flag is left alone here, so
	    // whether Noise counts in the delta still depends on setMarkerNoiseEnabled.
	    m_noiseMarker.m_noise = noiseMarker.m_noise;
	    m_noiseMarker.m_bandwidth = noiseMarker.m_bandwidth;

	    updateDeltaMarker();
	}
    }



    /**
     * Ignored unless the advanced marker is on and OSNR is chosen. It fills the center wavelength
     * into X, the amplitude into Y and the OSNR with bandwidth into the third line.
     */
    public void setOSNRMarkerData(MarkerOSNR osnrMarker)
    {
	synchronized (this) {

	    //  - ignore if marker not enabled or if the OSNR marker is not chosen
	    if (m_bMarkerAdvEnabled == false)   {
		return;
	    }

	    if (getCurrentMarkerAdvEventId() != MarkerEvent.OSNR) {
		return;
	    }

	    //  - get values and convert to nm
	    double cx       = osnrMarker.m_centerX * 1000000000;
	    double osAmp    = osnrMarker.m_centerAmp;
	    double osnr     = osnrMarker.m_osnr;
	    double bandw    = OSAUtils.fromNano(osnrMarker.m_bandwidth);


	    // ... format values

	    //  - disp will display center wavelength
	    String disp = OSAUtils.roundOff(cx,2) + " nm";


	    //  - disp1 is the os/signal amplitude
	    String disp1;

	    String disp2;   // OSNR value
	    // An amplitude above 1.0E9 is shown as NOT_VALID instead of a number; the OSNR value gets
	    // the same test on its own.
	    if (osAmp > 1.0E9)  {
		disp1 = NOT_VALID;
	    } else {
		disp1 = OSAUtils.roundOff(osAmp, 3) +  " dBm";
	    }

	    if (osnr > 1.0E9) {
		disp2 = NOT_VALID;
	    } else {
		// The OSNR line uses roundOffAsString for both parts, so its formatting comes from
		// OSAUtils rather than from Double.toString.
		disp2 = OSAUtils.roundOffAsString(osnr, 3) + " dBm" + "/" + OSAUtils.roundOffAsString(bandw, 1) + " nm";
	    }

	    m_advMarkerX.setText(disp);
	    m_advMarkerY.setText(disp1);
	    // The label is already visible from initOSNRDisplay, so only its text needs setting.
	    m_OSNRLabel.setText("OSNR: " + disp2);

	    //*************************  update delta display
	    // - save data
	    m_osnrMarker.m_centerX = osnrMarker.m_centerX;
	    // This cache is written, but the delta combos offer no OSNR entry, so the
	    // updateDeltaMarker call below reads only the standard and Noise copies.
	    m_osnrMarker.m_centerY = osnrMarker.m_centerY;
	    m_osnrMarker.m_osnr = osnrMarker.m_osnr;
	    m_osnrMarker.m_bandwidth = osnrMarker.m_bandwidth;
	    updateDeltaMarker();
	}
    }

    /**
     * Also drives the matching peak button. Turning off clears both readouts and sets x to -999,
     * which is at most zero, so any delta using marker 1 shows NO_VALUE until new data comes.
     */
    public void setMarker1Enabled(boolean enabled)
    {
	synchronized (this) {
	    m_marker1.m_bEnabled = enabled;
	    //  set peak search button as well
	    m_btnMarker1Peak.setEnabled(enabled);

	    if (!enabled) {
		m_stdMarker1X.setText(NO_VALUE);
		m_stdMarker1Y.setText(NO_VALUE);
		m_marker1.m_x = -999.0;
		m_btnMarker1.setBackground(Color.lightGray);
	    } else {
		m_btnMarker1.setBackground(Color.green);
	    }

	    //  -  update delta display
	    updateDeltaMarker();
	}
    }


    /**
     * Same as setMarker1Enabled, but for marker 2 and its readouts, cache and buttons.
     */
    public void setMarker2Enabled(boolean enabled)
    {
	synchronized (this) {

	    m_marker2.m_bEnabled = enabled;
	    //  set peak search button as well
	    m_btnMarker2Peak.setEnabled(enabled);


	    if (!enabled) {
		m_stdMarker2X.setText(NO_VALUE);
		m_stdMarker2Y.setText(NO_VALUE);
		m_marker2.m_x = -999.0;
		m_btnMarker2.setBackground(Color.lightGray);
	    } else {
		m_btnMarker2.setBackground(Color.green);
	    }

	    //   update delta display
	    updateDeltaMarker();
	}
    }

    /**
     * Routes a reading by m_id: 1 goes to the first row and cache, 2 to the second; any other id
     * changes nothing but still recomputes the delta.
     */
    public void setMarkerData(MarkerStd marker)
    {
	synchronized (this) {
	    // Scaling by 1e9 then rounding to 2 places turns 1.55012e-6 into about 1550.12, shown with
	    // an nm suffix; Y is rounded to 3 places with dBm.
	    double freqNano = marker.m_x * 1000000000;
	    double amp      = marker.m_y;
	    int    id       = marker.m_id;

	    //  get values from nano to nm
	    // - format values
	    String disp = OSAUtils.roundOff(freqNano, 2) + " nm";

	    String disp1 = OSAUtils.roundOff(amp, 3) + " dBm";

	    //   display this value in the correct marker display
	    if (id == 1) {
		m_stdMarker1X.setText(disp);
		m_stdMarker1Y.setText(disp1);
		//  ...save for delta calc
		m_marker1.m_x = marker.m_x;
		m_marker1.m_y = marker.m_y;
	    } else if (id == 2){
		m_stdMarker2X.setText(disp);
		m_stdMarker2Y.setText(disp1);
		m_marker2.m_x = marker.m_x;
		m_marker2.m_y = marker.m_y;
	    }

	    //  -- update the delta marker display
	    updateDeltaMarker();
	}
    }

    /**
     * Called only from updateDeltaMarker, which has already checked for positive x. This check on
     * both enabled flags is a second guard that leaves the readouts unchanged.
     */
    private void setMarkerDeltaData(MarkerStd marker1,
				    MarkerStd marker2)
    {
	// only if both markers are enabled
	if (marker1.m_bEnabled == false ||
	    marker2.m_bEnabled == false) {
	    return;
	}

	double dNano = 1000000000;
	// Each x is scaled before subtracting: 1.5505e-6 and 1.5500e-6 give about 1550.5 − 1550.0 =
	// 0.5 nm. Y is a plain difference, labelled dB because the two levels share a unit.
	double deltaX = dNano * marker1.m_x - dNano * marker2.m_x;// --> nm
	double deltaY = marker1.m_y - marker2.m_y;

	String disp = OSAUtils.roundOff(deltaX, 2) + " nm";
	String disp1 = OSAUtils.roundOff(deltaY, 3) + " dB";

	m_deltaX.setText(disp);
	m_deltaY.setText(disp1);
    }



    /**
     * Works on copies from getDeltaMarker, so the lock is held only while copying. Both markers
     * must be on with x above zero; the -999 and -1 reset values therefore both show NO_VALUE.
     */
    private void updateDeltaMarker()
    {
	MarkerStd delta1 = getDeltaMarker(1);
	MarkerStd delta2 =  getDeltaMarker(2);
	if ( (delta1.m_bEnabled == false) ||
	     (delta2.m_bEnabled == false) ||
	     (delta1.m_x <= 0) ||
	     (delta2.m_x <= 0) ) {
	    //  - ignore old data
	    m_deltaX.setText(NO_VALUE);
	    m_deltaY.setText(NO_VALUE);
	    return;
	}

	this.setMarkerDeltaData(delta1,delta2);
    }




    /***************************    listen interface  **********************************/
    private boolean m_bComboEventEnabled = true;  // disabled while the combo is changed programmatically
    /**
     * Callers set this false around programmatic combo changes, so the change updates the display
     * without echoing a markerComboChanged event to listeners.
     */
    public void enableComboEvent(boolean val)
    {
	synchronized (this) {
	    m_bComboEventEnabled = val;
	}
    }


    /**
     * JComboBox sends DESELECTED for the old item and then SELECTED for the new one; only SELECTED
     * passes, so each change yields at most one event. It carries the new id and the current
     * shared on/off flag.
     */
    public void markerComboChanged(ItemEvent e) {

	if (e.getStateChange() == ItemEvent.SELECTED) {

	    //  fire event to controller so can check if marker is on. If so,
	    //  items will change appropriately
	    //  - get current marker id -- lock on this
	    //  so that no other thread can change while we check
	    int eventId;
	    synchronized (this) {
		eventId = getCurrentMarkerAdvEventId();
	    }

	    // -- Now fire event
	    // -- only fire if flag is enabled  - usually disabled when changed programmatically and not through GUI
	    if (m_bComboEventEnabled) {
		fireMarkerComboChanged( new MarkerEvent(this, eventId, m_bMarkerAdvEnabled));
	    }
	}
    }

    public void deltaCombo1Changed(ItemEvent e)
    {
	if (e.getStateChange() == ItemEvent.SELECTED) {
	    // Any change of either delta combo recomputes the readout from the cached marker copies.
	    updateDeltaMarker();
	}
    }

    public void deltaCombo2Changed(ItemEvent e)
    {
	if (e.getStateChange() == ItemEvent.SELECTED) {
	    updateDeltaMarker();
	}
    }

    /**************************** enable/disable calls **************************************/

    public void markerAdv_actionPerformed(ActionEvent e) {

	boolean bNewEnable;
	int     eventId;
	// -  get marker id and new state
	synchronized (this) {
	    // The event asks for the opposite of the current state for whichever kind is selected;
	    // nothing is toggled here. The flag changes only when outside code calls
	    // setMarkerNoiseEnabled or setMarkerOSNREnabled.
	    bNewEnable = !m_bMarkerAdvEnabled;
	    eventId = getCurrentMarkerAdvEventId();
	}

	fireMarkerEnabled( new MarkerEvent(this, eventId, bNewEnable));

    }

    public void marker1_actionPerformed(ActionEvent e) {

	boolean bNewEnable;
	// -  get marker id and new state
	bNewEnable = !m_marker1.m_bEnabled;
	// Fixed id MARKER_1 with the opposite of marker 1's current flag; the button colour updates only
	// after outside code calls setMarker1Enabled.
	fireMarkerEnabled( new MarkerEvent(this, MarkerEvent.MARKER_1, bNewEnable));
    }


    public void marker2_actionPerformed(ActionEvent e) {

	boolean bNewEnable;
	// -  get marker id and new state
	bNewEnable = !m_marker2.m_bEnabled;
	// Same as marker 1, with fixed id MARKER_2.
	fireMarkerEnabled( new MarkerEvent(this, MarkerEvent.MARKER_2, bNewEnable));
    }

    /****************************   peak callbacks ***********************************/
    public void markerAdvPeak_actionPerformed(ActionEvent ae)
    {

	boolean bNewEnable;
	int eventId = 0;
	// -  get marker id and new state
	synchronized (this) {
	    // Builds the event the same way as the advanced on/off button, with the selected id and
	    // the opposite of the shared flag, but sends it through markerToPeak.
	    bNewEnable = !m_bMarkerAdvEnabled;
	    eventId = getCurrentMarkerAdvEventId();
	}

	fireMarkerToPeak( new MarkerEvent(this, eventId, bNewEnable));
    }



    public void marker1Peak_actionPerformed(ActionEvent ae) {

	boolean bNewEnable;
	// -  get marker id and new state
	bNewEnable = !m_marker1.m_bEnabled;
	// Sends MARKER_1 through markerToPeak; the flag value is built the same way as for the on/off
	// button.
	fireMarkerToPeak( new MarkerEvent(this, MarkerEvent.MARKER_1, bNewEnable));

    }

    public void marker2Peak_actionPerformed(ActionEvent ae) {

	boolean bNewEnable;
	// -  get marker id and new state
	bNewEnable = !m_marker2.m_bEnabled;
	// Sends MARKER_2 through markerToPeak, in the same way as marker 1.
	fireMarkerToPeak( new MarkerEvent(this, MarkerEvent.MARKER_2, bNewEnable));

    }

    /****************************   listener methods ***********************************/
    Vector m_listeners = new Vector();

    /**
     * Copy-on-write: the list is cloned, edited and swapped under the lock, so a fire method that
     * is already looping over the old Vector is not disturbed.
     */
    public void removeMarkerEventListener(MarkerListener l)
    {
	synchronized (this) {
	    if (m_listeners == null ||
		!m_listeners.contains(l)) {
		return;
	    }
	    // The check above makes removing an unknown or already removed listener a no-op.
	    Vector v = (Vector)m_listeners.clone();
	    v.removeElement(l);
	    m_listeners = v;
	}
    }
    public void addMarkerListener(MarkerListener l) {
	synchronized (this) {
	    // A duplicate is not added, so each listener gets each event once; the null case builds a
	    // small new Vector.
	    Vector v = m_listeners == null ? new Vector(2) : (Vector)m_listeners.clone();
	    if (!v.contains(l)) {
		v.addElement(l);
		m_listeners = v;
	    }
	}
    }

    /**
     * Takes one reference to the current Vector and loops over it without locking; listeners added
     * or removed during dispatch take effect from the next fire.
     */
    protected void fireMarkerEnabled(MarkerEvent event) {
	if (m_listeners == null){
	    return;
	}
	Vector listeners = m_listeners;
	int n = listeners.size();
	for (int i = 0; i < n; i++) {
	    ( (MarkerListener) listeners.elementAt(i)).
		    markerEnabled(event);
	}
    }
    /**
     * Same dispatch pattern as fireMarkerEnabled, but calls markerToPeak on each listener.
     */
    protected void fireMarkerToPeak(MarkerEvent event) {
	if (m_listeners == null){
	    return;
	}
	Vector listeners = m_listeners;
	int n = listeners.size();
	for (int i = 0; i < n; i++) {
	    ( (MarkerListener) listeners.elementAt(i)).
		    markerToPeak(event);
	}
    }

    /**
     * Same dispatch pattern again, calling markerComboChanged on each listener.
     */
    protected void fireMarkerComboChanged(MarkerEvent event) {
	if (m_listeners == null){
	    return;
	}
	Vector listeners = m_listeners;
	int n = listeners.size();
	for (int i = 0; i < n; i++) {
	    ( (MarkerListener) listeners.elementAt(i)).
		    markerComboChanged(event);
	}
    }



//  layout methods

    public Dimension getPreferredSize() {

	// Returns whatever TabStrip computes, which uses the width and height set in the constructor.
	return super.getPreferredSize();

    }


/************************** Helper methods ****************************/


    // OSNR, Noise or -1 for none
    private int getCurrentMarkerAdvEventId()
    {
	// Maps the combo text to an event id: OSNR gives OSNR and Noise gives NOISE, ignoring case; any other
	// text falls through to -1.
	synchronized (this) {
	    String markerCombo = (String)m_advMarkerCombo.getSelectedItem();
	    if (markerCombo.equalsIgnoreCase("OSNR")) {
		return MarkerEvent.OSNR;
	    } else if (markerCombo.equalsIgnoreCase("Noise")) {
		return MarkerEvent.NOISE;
	    }

	}

	return -1;
    }

    // return a copy of the current delta marker selected
    private MarkerStd getDeltaMarker(int idelta)
    {
	// Returns a new MarkerStd filled from the cache of the chosen entry, so callers can read it
	// after the lock is released without seeing later updates. For the Noise entry, the noise
	// level stands in as y.
	String markerName = new String("");
	MarkerStd ret = new MarkerStd();

	if (idelta == 1) {
	    markerName = (String)m_delta1.getSelectedItem();
	} else {
	    markerName = (String)m_delta2.getSelectedItem();
	}


	// With no selection, the untouched new MarkerStd is returned as it is.
	if (markerName == null) {
	    return ret; // no marker selected;
	}

	// Create the return value
	synchronized (this) {
	    if ( markerName.equalsIgnoreCase("Mkr 1")) {

		if (m_marker1 != null) {
		    ret.m_bEnabled = m_marker1.m_bEnabled;
		    ret.m_x = m_marker1.m_x;
		    ret.m_y = m_marker1.m_y;
		}

	    } else if ( markerName.equalsIgnoreCase("Mkr 2") )  {
		if (m_marker2 != null) {
		    ret.m_bEnabled = m_marker2.m_bEnabled;
		    ret.m_x = m_marker2.m_x;
		    ret.m_y = m_marker2.m_y;
		}

	    } else if ( markerName.equalsIgnoreCase("Noise") )  {
		if (m_noiseMarker != null) {
		    ret.m_bEnabled = m_noiseMarker.m_bEnabled;
		    ret.m_x = m_noiseMarker.m_x;
		    ret.m_y = m_noiseMarker.m_noise;
		}

	    }

	}

	return ret;

    }

    public void initIcons()
    {

	// Call after setBroker if icons should load from the broker's URL; otherwise they load from
	// the local icons directory.
	m_btnMarker1Peak.setIcon( getImage("peak.gif") );
	m_btnMarker2Peak.setIcon( getImage("peak.gif") );
	m_btnMarkerAdvPeak.setIcon( getImage("peak.gif") );
    }

    /**
     * Builds an icon either relative to the broker URL or from a path under icons/ in the working
     * directory.
     */
    private ImageIcon getImage(String imageName)
    {
	String       pathname;

	//  with a broker, images are resolved relative to its URL; otherwise from the local icons directory
	if (m_broker != null) {

	    URL baseUrl  = m_broker.getURL();

	    URL imageUrl = null;
	    try {
		// -- make the complete path to this image
		imageUrl = new URL(baseUrl, imageName);
	    }
	    catch (MalformedURLException e) {
		System.err.println("Couldn't create image: " +
				   "badly specified URL");
		// With a null icon, setIcon leaves the button without an image instead of stopping icon
		// setup.
		return null;
	    }

	    return( new ImageIcon(imageUrl) );
	}else {

	    //  local application -- path relative to the working directory
	    pathname = "icons/" + imageName;
	    // With no broker the path is relative to the working directory, so the program must start
	    // where icons/ can be found.
	    return( new ImageIcon(pathname) );
	}
    }

    /**
     * Only stores the broker; icons already set stay until initIcons is called again.
     */
    public void setBroker(OSABroker broker)
    {
	m_broker = broker;
    }
}
