/*
 * Shows a modal dialog for editing WDM measurement setup values held in a shared WDMSetupInfo
 * object, and keeps those values in step with the OSABroker. The public constructor builds and
 * wires the fixed-position components, then fills the fields from the setup object. While the
 * dialog is open, it listens for broker measurement events and copies any WDMSetupMeasurement into
 * the setup object and back into the fields. Editing a text field or the noise-method box enables
 * Apply. Apply or OK then parses and range-checks every field and writes them all to the setup
 * object only when every check passes. Cancel and Escape close the dialog without writing, and OK
 * closes it after a successful apply or when Apply is disabled.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.osa.OSAServer.WDMSetupMeasurement;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Implements SingleMeasurementUpdateListener so the broker can push measurements to this dialog
 * through newMeasurement.
 */
public class DlgWDMSetup extends javax.swing.JDialog implements
	        SingleMeasurementUpdateListener

{
	/**
	 * Setup values shared with the caller; the dialog reads them into the fields and overwrites
	 * them on a successful apply or on a broker measurement, locking on the object for each group
	 * of writes.
	 */
	private WDMSetupInfo m_setupInfo;
	/**
	 * Supplies measurement events and the minimum RBW used in validation; the dialog registers
	 * with it in initDialog and unregisters when the window is closing.
	 */
	private OSABroker m_broker;
	/**
	 * Inclusive limits compared against the numbers typed into the fields, so they are in the
	 * units shown by those fields' labels (nm, dB, dBm, GHz), before any toNano conversion.
	 */
	private final double MIN_WAV = 600.0;
	private final double MAX_WAV = 1700.0;
	/**
	 * Smallest accepted stop-minus-start difference; a stop below start gives a negative span and
	 * fails this check as well.
	 */
	private final double MIN_SPAN = 0.2;
	private final double MAX_SPAN = 100.0;
	private final double MIN_EXCURSION = 0.0;
	private final double MAX_EXCURSION = 60.0;
	private final double MIN_THRESHOLD = -300.0;
	private final double MAX_THRESHOLD = 300.0;
	private final double MIN_CHN = 50.0;
	private final double MAX_CHN = 500.0;
	private final double MIN_SENSITIVITY = -300.0;
	private final double MAX_SENSITIVITY = 300.0;
	/**
	 * Only the upper RBW bound is fixed here; the lower bound is read from the broker each time
	 * Apply runs.
	 */
	private final double MAX_RBW = 10.0;


	/**
	 * Order matters: this(parent) builds and wires the components, the broker and setup object
	 * must be stored before initDialog uses them, and Apply is disabled last.
	 */
	public DlgWDMSetup(java.awt.Frame parent, WDMSetupInfo setupInfo, OSABroker broker)
	{
		this(parent);
		m_setupInfo = setupInfo;
		m_broker = broker;
		initDialog();
		this.setBackground(new java.awt.Color(203, 201, 176));
		// Adding the first combo item and setting the selected index in initDialog fire SymItem
		// events that enable Apply, so it is reset here to show that nothing is pending.
		btnApply.setEnabled(false);

	}

	/**
	 * Adds the three combo entries in the index order that updateValues and
	 * btnApply_actionPerformed map by, registers for broker measurements, then copies the current
	 * setup into the fields.
	 */
	public void initDialog()
	{
		cmbNoiseMethod.addItem("PIT");
		cmbNoiseMethod.addItem("OFFSET");
		cmbNoiseMethod.addItem("BETWEEN CHN");

		// The registration stays until processWindowEvent sees WINDOW_CLOSING.
		m_broker.addSingleMeasurementUpdateListener(this);

		updateValues();
	}

    /**
     * Text set through setText fires no key events, so refreshing the fields does not enable
     * Apply, although a change of combo selection does.
     */
    public void updateValues()
    {
		// Maps the stored method name to a combo index case-insensitively: FIXED gives 1, HD gives
		// 2, and any other value, including PIT, falls back to 0.
		int index = 0;

		if(m_setupInfo.noiseMethod.equalsIgnoreCase("FIXED"))
			index = 1;
		else if(m_setupInfo.noiseMethod.equalsIgnoreCase("HD"))
			index = 2;


		cmbNoiseMethod.setSelectedIndex(index);

		// Start, stop and the two RBW values pass through OSAUtils.fromNano before display; all
		// values are rounded to two decimals, and btnApply_actionPerformed applies toNano to the
		// same four fields when writing back.
		txtStartWav.setText(OSAUtils.roundOffAsString(OSAUtils.fromNano(m_setupInfo.startWavelength),2));

		txtStopWav.setText(OSAUtils.roundOffAsString(OSAUtils.fromNano(m_setupInfo.stopWavelength),2));

		txtPeakExcursion.setText(OSAUtils.roundOffAsString(m_setupInfo.peakExcursion,2));

		txtPeakThreshold.setText(OSAUtils.roundOffAsString(m_setupInfo.peakThreshold,2));

		txtChannelSpacing.setText(OSAUtils.roundOffAsString(m_setupInfo.channelSpacing,2));

		txtSensitivity.setText(OSAUtils.roundOffAsString(m_setupInfo.sensitivity,2));

		txtPeakSweep.setText(OSAUtils.roundOffAsString(OSAUtils.fromNano(m_setupInfo.peakSweep),2));

		txtNoiseSweep.setText(OSAUtils.roundOffAsString(OSAUtils.fromNano(m_setupInfo.noiseSweep),2));
    }

    /**
     * Every call that shows the dialog first moves it to position (50, 50), so a position set
     * earlier is not kept between showings.
     */
    public void setVisible(boolean b)
	{
		if (b)
			setLocation(50, 50);
		super.setVisible(b);
	}

    public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();

		super.addNotify();

		// The flag limits the inset adjustment to the first addNotify; a later addNotify, for
		// example after dispose and a new showing, would otherwise grow the window again.
		if (frameSizeAdjusted)
			return;
		frameSizeAdjusted = true;

		// Adjust size of frame according to the insets
		Insets insets = getInsets();
		// The size recorded above is treated as the content area; for example 322 by 409 with
		// insets of 4 left, 4 right, 30 top and 4 bottom becomes 330 by 443.
		setSize(insets.left + insets.right + d.width, insets.top
		        + insets.bottom + d.height);

	}

	// Used by addNotify
	boolean frameSizeAdjusted = false;

	/**
		 * DlgWDMSetup Constructor
		 * 
		 * @param parent
		 *            frame
		 */
	private DlgWDMSetup(java.awt.Frame parent)
	{
		super(parent);

		setTitle("WDM Setup");

		setResizable(false);
		// Modal, so the call that shows the dialog blocks until the dialog is hidden or disposed.
		setModal(true);

		// A null layout means absolute positioning, so every component below needs explicit
		// bounds; the fixed size and setResizable(false) keep them all in view.
		getContentPane().setLayout(null);

		// Treated as the content size; addNotify later adds the window insets to it.
		setSize(322, 409);
		setVisible(false);

		lblStartWav.setText("Start Wavelength:");
		getContentPane().add(lblStartWav);
		lblStartWav.setBounds(48, 18, 114, 31);

		lblStopWav.setText("Stop Wavelength:");
		getContentPane().add(lblStopWav);
		lblStopWav.setBounds(48, 50, 108, 31);

		lblPeakExcursion.setText("Peak Excursion:");
		getContentPane().add(lblPeakExcursion);
		lblPeakExcursion.setBounds(54, 82, 102, 31);

		lblPeakThreshold.setText("Peak Threshold:");
		getContentPane().add(lblPeakThreshold);
		lblPeakThreshold.setBounds(54, 114, 96, 31);

		lblChannelSpacing.setText("Channel Spacing:");
		getContentPane().add(lblChannelSpacing);
		lblChannelSpacing.setBounds(48, 176, 102, 31);

		lblPeakSweep.setText("Peak Sweep RBW:");
		getContentPane().add(lblPeakSweep);
		lblPeakSweep.setBounds(42, 240, 120, 31);

		lblNoiseSweep.setText("Noise Sweep RBW:");
		getContentPane().add(lblNoiseSweep);
		lblNoiseSweep.setBounds(42, 272, 114, 31);

		lblSensitivity.setText("Sensitivity:");
		getContentPane().add(lblSensitivity);
		lblSensitivity.setBounds(84, 208, 72, 31);

		lblUnitStartWav.setText("nm");
		getContentPane().add(lblUnitStartWav);
		lblUnitStartWav.setBounds(258, 24, 28, 19);

        lblUnitStopWav.setText("nm");
		getContentPane().add(lblUnitStopWav);
		lblUnitStopWav.setBounds(258, 56, 28, 19);

		lblUnitExcursion.setText("dB");
		getContentPane().add(lblUnitExcursion);
		lblUnitExcursion.setBounds(258, 88, 27, 19);

		lblUnitThreshold.setText("dBm");
		getContentPane().add(lblUnitThreshold);
		lblUnitThreshold.setBounds(258, 120, 28, 19);

		lblUnitPeakSweep.setText("nm");
		getContentPane().add(lblUnitPeakSweep);
		lblUnitPeakSweep.setBounds(258, 246, 28, 19);

		lblUnitNoiseSweep.setText("nm");
		getContentPane().add(lblUnitNoiseSweep);
		lblUnitNoiseSweep.setBounds(258, 278, 28, 19);

		lblUnitSensitivity.setText("dBm");
		getContentPane().add(lblUnitSensitivity);
		lblUnitSensitivity.setBounds(258, 214, 28, 19);

		lblUnitChannelSpacing.setText("GHz");
		getContentPane().add(lblUnitChannelSpacing);
		lblUnitChannelSpacing.setBounds(258, 182, 28, 19);

		btnOK.setText("OK");
		btnOK.setActionCommand("OK");
		getContentPane().add(btnOK);
		btnOK.setBounds(24, 366, 84, 30);

		btnApply.setText("Apply");
		btnApply.setActionCommand("Apply");
		getContentPane().add(btnApply);
		btnApply.setBounds(216, 366, 84, 30);

		btnCancel.setText("Cancel");
		btnCancel.setActionCommand("Cancel");
		getContentPane().add(btnCancel);
		btnCancel.setBounds(120, 366, 84, 30);

		getContentPane().add(txtStartWav);
		txtStartWav.setBounds(186, 18, 62, 23);

		getContentPane().add(txtStopWav);
		txtStopWav.setBounds(186, 50, 62, 23);

		getContentPane().add(txtPeakExcursion);
		txtPeakExcursion.setBounds(186, 82, 62, 23);

		getContentPane().add(txtPeakThreshold);
		txtPeakThreshold.setBounds(186, 114, 62, 23);

		getContentPane().add(txtChannelSpacing);
		txtChannelSpacing.setBounds(186, 176, 62, 23);

		getContentPane().add(txtSensitivity);
		txtSensitivity.setBounds(186, 208, 62, 23);

		getContentPane().add(txtPeakSweep);
		txtPeakSweep.setBounds(186, 240, 62, 23);

		getContentPane().add(txtNoiseSweep);
		txtNoiseSweep.setBounds(186, 272, 62, 23);

		lblNoiseMethod.setText("Noise Method:");
		getContentPane().add(lblNoiseMethod);
		lblNoiseMethod.setBounds(66, 144, 84, 31);

		getContentPane().add(cmbNoiseMethod);
		cmbNoiseMethod.setBounds(186, 144, 90, 24);

		btnDefault.setText("Restore Defaults");
		getContentPane().add(btnDefault);
		btnDefault.setBounds(84, 324, 156, 24);

		// Capture the button clicks...
		SymAction lSymAction = new SymAction();
		// A single SymAction dispatches all four buttons by event source; btnDefault is attached
		// to it further down.
		btnOK.addActionListener(lSymAction);
		btnApply.addActionListener(lSymAction);
		btnCancel.addActionListener(lSymAction);

		//Capture the key strokes on each control
		SymKey aSymKey = new SymKey(this);
		// A single SymKey serves the buttons, the dialog itself and every text field.
		btnOK.addKeyListener(aSymKey);
		btnApply.addKeyListener(aSymKey);
		btnCancel.addKeyListener(aSymKey);
		// Only key events delivered to the dialog component itself reach DlgWDMSetup_keyReleased
		// and its Escape handling.
		addKeyListener(aSymKey);
		txtStartWav.addKeyListener(aSymKey);
		txtStopWav.addKeyListener(aSymKey);
		txtPeakExcursion.addKeyListener(aSymKey);
		txtPeakThreshold.addKeyListener(aSymKey);
		txtChannelSpacing.addKeyListener(aSymKey);
		txtSensitivity.addKeyListener(aSymKey);
		txtPeakSweep.addKeyListener(aSymKey);
		txtNoiseSweep.addKeyListener(aSymKey);


		//Selecting the ItemListener for the Noise Method combo box
      	SymItem sItem = new SymItem();
		cmbNoiseMethod.addItemListener(sItem);

        btnDefault.addActionListener(lSymAction);

	}

	/**
		 * Declaration of the GUI Components
		 */
	JLabel lblStartWav = new javax.swing.JLabel();

	JLabel lblStopWav = new javax.swing.JLabel();

	JLabel lblPeakExcursion = new javax.swing.JLabel();

	JLabel lblPeakThreshold = new javax.swing.JLabel();

	JLabel lblChannelSpacing = new javax.swing.JLabel();

	JLabel lblPeakSweep = new javax.swing.JLabel();

	JLabel lblNoiseSweep = new javax.swing.JLabel();

	JLabel lblSensitivity = new javax.swing.JLabel();

	JLabel lblUnitStartWav = new javax.swing.JLabel();

	JLabel lblUnitStopWav = new javax.swing.JLabel();

	JLabel lblUnitExcursion = new javax.swing.JLabel();

	JLabel lblUnitThreshold = new javax.swing.JLabel();

	JLabel lblUnitPeakSweep = new javax.swing.JLabel();

	JLabel lblUnitNoiseSweep = new javax.swing.JLabel();

	JLabel lblUnitSensitivity = new javax.swing.JLabel();

	JLabel lblUnitChannelSpacing = new javax.swing.JLabel();

	JButton btnOK = new javax.swing.JButton();

	JButton btnApply = new javax.swing.JButton();

	JButton btnCancel = new javax.swing.JButton();

	JTextField txtStartWav = new javax.swing.JTextField();

	JTextField txtStopWav = new javax.swing.JTextField();

	JTextField txtPeakExcursion = new javax.swing.JTextField();

	JTextField txtPeakThreshold = new javax.swing.JTextField();

	JTextField txtChannelSpacing = new javax.swing.JTextField();

	JTextField txtSensitivity = new javax.swing.JTextField();

	JTextField txtPeakSweep = new javax.swing.JTextField();

	JTextField txtNoiseSweep = new javax.swing.JTextField();

	JLabel lblNoiseMethod = new javax.swing.JLabel();

	JComboBox cmbNoiseMethod = new javax.swing.JComboBox();


	JButton btnDefault = new javax.swing.JButton();

	/**
	 * As an inner class, it compares the event source directly with this dialog's buttons; events
	 * from any other source are ignored.
	 */
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object lObject = event.getSource();

			if (lObject == btnOK)
				btnOK_actionPerformed(event);

			else if (lObject == btnApply)
				btnApply_actionPerformed(event);

			else if (lObject == btnCancel)
				btnCancel_actionPerformed(event);
			else if (lObject == btnDefault)
				btnDefault_actionPerformed(event);

		}
	}

    /**
	 * This method is invoked whenever a single measurement update event occurs
	 * @param update
	 */
	public void newMeasurement(SingleMeasurementUpdateEvent update)
	{
		// Other measurement types from the broker are ignored.
		if(update.m_measurement instanceof WDMSetupMeasurement)
			WDMSetupMeasurement((WDMSetupMeasurement) update.m_measurement);
	}

	/**
	 * Copies all nine values into the shared setup object under its lock, then refreshes the
	 * fields, which overwrites any unapplied edits; Apply stays enabled if it already was.
	 */
	public void WDMSetupMeasurement(WDMSetupMeasurement measurement)
	{
		synchronized(m_setupInfo) {
            m_setupInfo.startWavelength = measurement.m_startWavelength;
            m_setupInfo.stopWavelength = measurement.m_stopWavelength;
            m_setupInfo.peakExcursion = measurement.m_peakExcursion;
            m_setupInfo.peakThreshold = measurement.m_peakThreshold;
            m_setupInfo.noiseMethod = measurement.m_noiseMethod;
            m_setupInfo.channelSpacing = measurement.m_channelSpacing;
            m_setupInfo.sensitivity = measurement.m_sensitivity;
            m_setupInfo.peakSweep = measurement.m_peakSweep;
            m_setupInfo.noiseSweep = measurement.m_noiseSweep;
		}
        updateValues();
    }



	/**
	 * This function is responsible for updating the WDM Setup Parameters
	 * 
	 * @param event
	 */
	boolean btnApply_actionPerformed(java.awt.event.ActionEvent event)
	{
		// Returns true only when every field parsed, passed its range check and was written to the
		// setup object; OK relies on this to decide whether to close.
		double startWav = 0.0;
		double stopWav = 0.0;
		double peakExcursion = 0.0;
		double peakThreshold = 0.0;
		double channelSpacing = 0.0;
		double sensitivity = 0.0;
		double peakSweepRBW = 0.0;
		double noiseSweepRBW = 0.0;
		double minRBW = 0.0;
		String noiseMethod = "";


		// Any field that new Double cannot parse, including an empty one, throws and aborts before
		// any range check or write.
		try
		{
				startWav = (new Double(txtStartWav.getText())).doubleValue();
				stopWav = (new Double(txtStopWav.getText())).doubleValue();
				peakExcursion = (new Double(txtPeakExcursion.getText())).doubleValue();
				peakThreshold = (new Double(txtPeakThreshold.getText())).doubleValue();
				channelSpacing = (new Double(txtChannelSpacing.getText())).doubleValue();
				sensitivity = (new Double(txtSensitivity.getText())).doubleValue();
				peakSweepRBW = (new Double(txtPeakSweep.getText())).doubleValue();
				noiseSweepRBW = (new Double(txtNoiseSweep.getText())).doubleValue();


                // Index 0 maps to PIT, 1 to FIXED and 2 to HD, matching updateValues; with no
                // selection the index is -1 and noiseMethod stays an empty string.
                int noiseMethodIndex = cmbNoiseMethod.getSelectedIndex();
                if(noiseMethodIndex == 0)
                    noiseMethod = "PIT";
                else if(noiseMethodIndex == 1)
                    noiseMethod = "FIXED";
                else if(noiseMethodIndex == 2)
                    noiseMethod = "HD";

		}
		catch(Exception e)
		{
			showInvalidDialog("One or more fields contains an invalid number");
            return false;
		}

		// Checks run in field order and stop at the first failure, showing one message each time;
		// every bound is inclusive, so 600.0 and 1700.0 both pass.
		if(startWav < MIN_WAV || startWav > MAX_WAV)
		{


			showInvalidDialog("Start wavelength is not valid.  Wavelength values must\nbe between "+
							 MIN_WAV + " and " + MAX_WAV);
			return false;
		}

		if(stopWav > MAX_WAV || stopWav < MIN_WAV)
		{


			showInvalidDialog("Stop wavelength is not valid.  Wavelength values must\nbe between "+
								MIN_WAV + " and " + MAX_WAV);
			return false;
		}


		// Span is stop minus start: 1530 to 1570 gives 40 and passes, 1530 to 1530.1 gives about
		// 0.1 and fails, and a stop below start gives a negative span and fails.
		if(stopWav-startWav < MIN_SPAN)
		{


			showInvalidDialog("Illegal wavelength span detected.  The span must be \ngreater than " +
							 MIN_SPAN);
			return false;
		}

		if(peakExcursion < MIN_EXCURSION || peakExcursion > MAX_EXCURSION)
		{


			showInvalidDialog("Peak excursion is not valid. Peak excursion must\nbe between " +
								MIN_EXCURSION + " and " + MAX_EXCURSION);

			return false;
		}


		if(peakThreshold < MIN_THRESHOLD || peakThreshold > MAX_THRESHOLD)
		{


			showInvalidDialog("Peak threshold is not valid. Peak threshold must\nbe between " +
								 MIN_THRESHOLD + " and " + MAX_THRESHOLD);
			return false;
		}


		if(channelSpacing < MIN_CHN || channelSpacing > MAX_CHN)
		{


			showInvalidDialog("Channel spacing is not valid. Channel spacing must\nbe between " +
								 MIN_CHN + " and " + MAX_CHN);
			return false;
		}

		if(sensitivity < MIN_SENSITIVITY || sensitivity > MAX_SENSITIVITY)
		{


			showInvalidDialog("Sensitivity is not valid. Sensitivity must\nbe between " +
								MIN_SENSITIVITY + " and " + MAX_SENSITIVITY);
			return false;
		}

        // The lower RBW limit is fetched from the broker on each apply and passed through fromNano
        // so it is compared in the field units; both RBW fields share this range.
        minRBW = OSAUtils.fromNano(m_broker.getMinRBW());

		if(peakSweepRBW > MAX_RBW || peakSweepRBW < minRBW)
		{

			showInvalidDialog("Peak sweep RBW is not valid. RBW must\nbe between " +
								minRBW + " and " + MAX_RBW);
			return false;
		}

		if(noiseSweepRBW > MAX_RBW || noiseSweepRBW < minRBW)
		{

			showInvalidDialog("Noise sweep RBW is not valid. RBW must\nbe between " +
							    minRBW + " and " + MAX_RBW);

			return false;
		}

		// Reached only after every check has passed, so the setup object never receives a partial
		// update; wavelength and RBW values are converted back with toNano.
		synchronized(m_setupInfo) {
            m_setupInfo.startWavelength = OSAUtils.toNano(startWav);
            m_setupInfo.stopWavelength = OSAUtils.toNano(stopWav);
            m_setupInfo.peakExcursion = peakExcursion;
            m_setupInfo.peakThreshold = peakThreshold;
            m_setupInfo.noiseMethod = noiseMethod;
            m_setupInfo.channelSpacing = channelSpacing;
            m_setupInfo.sensitivity = sensitivity;
            m_setupInfo.peakSweep = OSAUtils.toNano(peakSweepRBW);
            m_setupInfo.noiseSweep = OSAUtils.toNano(noiseSweepRBW);
        }




		// Marks the fields as matching the setup object, so a following OK closes without applying
		// again.
		btnApply.setEnabled(false);
		return true;

	}

	/**
	 * JOptionPane.showMessageDialog is modal, so validation returns false only after the user
	 * dismisses the message.
	 */
	private void showInvalidDialog(String str)
	{
		JOptionPane.showMessageDialog(this, str,
					 "Invalid Property", JOptionPane.ERROR_MESSAGE, null);
	}

	/**
	 * This method is responsible for updating the WDM Setup Parameters and
	 * disposes the Dialog box.
	 * 
	 * @param event
	 */
	void btnOK_actionPerformed(java.awt.event.ActionEvent event)
	{
		// If Apply button is disabled then there is no  modifications
		if (btnApply.isEnabled() == false) {
			// Closing on this branch skips validation, and the field text is not read again.
			m_broker.removeSingleMeasurementUpdateListener(this);
			dispose();
		} else {
			// Apply the WDM setup and close only if it was accepted
            if(btnApply_actionPerformed(event)) {
            	m_broker.removeSingleMeasurementUpdateListener(this);
            	dispose();
            }
		}
	}

	/**
	 * Disposes the Dialog box on pressing Cancel Button.
	 * 
	 * @param event
	 */
	void btnCancel_actionPerformed(java.awt.event.ActionEvent event)
	{
		// Closes without touching the setup object, discarding any edits left in the fields.
		m_broker.removeSingleMeasurementUpdateListener(this);
		dispose();
	}


	/**
	 * Also colours the content pane and the four buttons, because the content pane covers the
	 * dialog's own background.
	 */
	public void setBackground(java.awt.Color c) {

	    super.setBackground(c);
		if (btnApply == null) return;   // JDialog's constructor calls this before the fields exist
		getContentPane().setBackground(c);
		btnApply.setBackground(c);
		btnCancel.setBackground(c);
		btnOK.setBackground(c);
		btnDefault.setBackground(c);
	}

	/**
	 * Called when the window is closing
	 * 
	 * @param e
	 */
	public void processWindowEvent(WindowEvent e)
	{
		// Unregisters from the broker when the window receives a closing request, before the
		// normal closing handling runs.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			m_broker.removeSingleMeasurementUpdateListener(this);
		}
		super.processWindowEvent(e);
	}

	/**
	 * Static, so it reaches the dialog through m_adaptee and routes each key release by comparing
	 * the source with the dialog's components; unlisted sources are ignored.
	 */
	static class SymKey extends java.awt.event.KeyAdapter {
		DlgWDMSetup m_adaptee;

		SymKey(DlgWDMSetup adaptee) {
			m_adaptee = adaptee;
		}

		public void keyReleased(KeyEvent event) {
			Object lObject = event.getSource();

			if (lObject == m_adaptee.btnApply)
				m_adaptee.btnApply_keyReleased(event);

			else if (lObject == m_adaptee.btnCancel)
				m_adaptee.btnCancel_keyReleased(event);

			else if (lObject == m_adaptee.btnOK)
				m_adaptee.btnOK_keyReleased(event);

			else if (lObject == m_adaptee)
				m_adaptee.DlgWDMSetup_keyReleased(event);

			else if (lObject == m_adaptee.txtStartWav)
                m_adaptee.txtStartWav_keyReleased(event);
            else if (lObject == m_adaptee.txtStopWav)
                m_adaptee.txtStopWav_keyReleased(event);

			else if (lObject == m_adaptee.txtPeakExcursion)
                m_adaptee.txtPeakExcursion_keyReleased(event);

            else if (lObject == m_adaptee.txtPeakThreshold)
				m_adaptee.txtPeakThreshold_keyReleased(event);

            else if (lObject == m_adaptee.txtChannelSpacing)
				m_adaptee.txtChannelSpacing_keyReleased(event);

            else if (lObject == m_adaptee.txtSensitivity)
				m_adaptee.txtSensitivity_keyReleased(event);

            else if (lObject == m_adaptee.txtPeakSweep)
				m_adaptee.txtPeakSweep_keyReleased(event);

            else if (lObject == m_adaptee.txtNoiseSweep)
            	m_adaptee.txtNoiseSweep_keyReleased(event);

		}
	}

	/**
	 * do Apply when Enter is pressed on the Apply button
	 * 
	 * @param event
	 */
	void btnApply_keyReleased(KeyEvent event) {
		// Enter on a focused Apply button runs the same validation as a click; the result is
		// ignored, and a rejected apply leaves the dialog open after its message.
		if (event.getKeyCode() == KeyEvent.VK_ENTER) {
			btnApply_actionPerformed(
			        new ActionEvent(this, 0, ""));
		}
	}

	/**
	 * do Cancel when Enter is pressed on the Cancel button
	 * 
	 * @param event
	 */
	void btnCancel_keyReleased(KeyEvent event) {
		// Enter on the focused Cancel button closes the dialog without applying.
		if (event.getKeyCode() == KeyEvent.VK_ENTER) {
			btnCancel_actionPerformed(
			        new ActionEvent(this, 0, ""));
		}
	}

	/**
	 * do OK button set when Enter is pressed
	 * 
	 * @param event
	 */
	void btnOK_keyReleased(KeyEvent event) {
		// Enter on the focused OK button follows the same path as a click, so the dialog closes
		// only when Apply is disabled or the apply succeeds.
		if (event.getKeyCode() == KeyEvent.VK_ENTER) {
			btnOK_actionPerformed(
			        new ActionEvent(this, 0, ""));
		}
	}

	/**
	 * closes the dialog when Esc is pressed
	 * 
	 * @param event
	 */
	void DlgWDMSetup_keyReleased(KeyEvent event) {
		// Routed through the Cancel handler, so any pending edits are discarded.
		if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
			btnCancel_actionPerformed(
			        new ActionEvent(this, 0, ""));
		}
	}


	/**
	 * Any key release enables Apply, including keys such as Tab or the arrows that change no text.
	 */
	void txtStartWav_keyReleased(KeyEvent event) {

	        btnApply.setEnabled(true);
	}

	void txtStopWav_keyReleased(KeyEvent event) {

        	btnApply.setEnabled(true);
	}
	void txtPeakExcursion_keyReleased(KeyEvent event) {

        btnApply.setEnabled(true);
	}
	void txtPeakThreshold_keyReleased(KeyEvent event) {

        btnApply.setEnabled(true);
	}
	void txtChannelSpacing_keyReleased(KeyEvent event) {

        btnApply.setEnabled(true);
	}
	void txtSensitivity_keyReleased(KeyEvent event) {

        btnApply.setEnabled(true);
	}
	void txtPeakSweep_keyReleased(KeyEvent event) {

        btnApply.setEnabled(true);
	}

	void txtNoiseSweep_keyReleased(KeyEvent event) {

        btnApply.setEnabled(true);
	}



	/**
	 * Selecting a different noise method, or adding the first item to the empty box, fires item
	 * events that enable Apply.
	 */
	class SymItem implements java.awt.event.ItemListener {
      public void itemStateChanged(java.awt.event.ItemEvent event) {
       	Object lObject = event.getSource();

       	if (lObject == cmbNoiseMethod)
            cmbNoiseMethod_itemStateChanged(event);
       }

    }

    void cmbNoiseMethod_itemStateChanged(ItemEvent event)
    {
        btnApply.setEnabled(true);
    }

    /**
	 * This method is responsible for reseting the WDM Setup Parameters to defaults.
	 * 
	 * @param event
	 */
	void btnDefault_actionPerformed(java.awt.event.ActionEvent event)
	{
        // Only fills the fields; the setup object changes when the user applies, and these values
        // still go through validation, where 0.2 and 0.1 must not fall below the broker's minimum
        // RBW.
        txtStartWav.setText("1530");
		txtStopWav.setText("1570");
		txtPeakExcursion.setText("10");
		txtPeakThreshold.setText("-35");
		txtChannelSpacing.setText("100");
		txtSensitivity.setText("-65");
		txtPeakSweep.setText(".2");
		txtNoiseSweep.setText(".1");
		cmbNoiseMethod.setSelectedIndex(0);
		// Enabled explicitly because setText fires no key events; without this, OK would close
		// without applying the defaults.
		btnApply.setEnabled(true);

	}
}
