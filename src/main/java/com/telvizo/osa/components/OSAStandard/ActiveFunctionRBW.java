/*
 * Backs the editor for resolution bandwidth in nm: the value is read from the broker through
 * OSAUtils.fromNano and written back through OSAUtils.toNano. Stepping and slider ticks do not use
 * a linear scale. They follow the fixed ladder of minimum RBW, 0.1, 0.2, 0.5, 1, 2, 5 and 10, and
 * initDialog takes the minimum from the broker. Start/stop/span, all-states and RBW measurement
 * events all overwrite the local value.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.osa.OSAServer.AllStatesMeasurement;
import com.telvizo.osa.OSAServer.RBWMeasurement;
import com.telvizo.osa.OSAServer.StartStopSpanWavMeasurement;

public class ActiveFunctionRBW implements IActiveFunction {

	static final double defaultMinValue = 0.06;
	static final double defaultMaxValue = 10.0;
	private double m_minRBW;
	private OSABroker 	m_broker;
	private OSAView		m_view;
	private String	m_title;
	private int		m_tickSpacing = 7;
	private double 	m_rbw;				// Temp RBW value.
	private boolean m_bDirty = false;


	public ActiveFunctionRBW(String title, OSABroker broker, OSAView view) {
		m_title = title;
		m_broker = broker;
		m_view = view;
		initDialog();
	}

	public void initDialog() {
		// Reads the value and the minimum under the broker lock so no other code synchronized on
		// the broker runs between the two reads.
		synchronized (m_broker) {
			calcNewRBW(OSAUtils.fromNano(m_broker.getRBW()));
			m_minRBW = OSAUtils.fromNano(m_broker.getMinRBW());
		}
		updateValues();
	}

	private void updateValues() {
	}

	private	void calcNewRBW(double rbw) {
		m_rbw = rbw;
	}

	public String getTitle() {
		return m_title;
	}

	public String getUnits() {
		return "nm";
	}

	public double getMaxValue() {
		return defaultMaxValue;
	}

	public double getMinValue() {
		return m_minRBW;
	}

	public double getCurrentValue() {
		return m_rbw;
	}

	public int getDecimalPlaces() {
		return 2;
	}

	public int getTickSpacing() {
		return m_tickSpacing;
	}

	public double getNextIncrement() {

		double NextIncr = 0;
		// The 0.00001 nudge makes a value sitting exactly on a rung step to the next rung instead
		// of returning 0. At 0.2, 0.20001 is not below 0.2, so the step is 0.5-0.2 = 0.3; at 0.15
		// the step is 0.05.
		double rbw = m_rbw + 0.00001;
if (rbw < m_minRBW)
	NextIncr = m_minRBW - m_rbw;

else if (rbw < 0.1)
	NextIncr = 0.1 - m_rbw;

else if (rbw < 0.2)
		NextIncr = 0.2 - m_rbw;

 else if (rbw < 0.5)
	NextIncr = 0.5 - m_rbw;

 else if (rbw < 1.0)
	NextIncr = 1 - m_rbw;

else if (rbw < 2.0)
	NextIncr = 2 - m_rbw;

else if (rbw < 5.0)
		NextIncr = 5 - m_rbw;
else
	NextIncr = 10 - m_rbw;

		return NextIncr;
	 }

	public double getPreviousIncrement() {
double PreviousIncr = 0;
// The same nudge works downward: at 0.5, 0.49999 falls in the >0.2 branch and gives -0.3; a value
// of 0.1 or below steps to m_minRBW.
double rbw = m_rbw - 0.00001;
if (rbw > 10.0)
	PreviousIncr = 10.0 - m_rbw;
else
if (rbw > 5.0)
	PreviousIncr = 5.0 - m_rbw;
else if (rbw > 2.0)
	PreviousIncr = 2.0 - m_rbw;
else if (rbw > 1.0)
	PreviousIncr = 1.0 - m_rbw;
else if (rbw > 0.5)
	PreviousIncr = 0.5 - m_rbw;
else if (rbw > 0.2)
	PreviousIncr = 0.2 - m_rbw;
else if (rbw > 0.1)
	PreviousIncr = 0.1 - m_rbw;
else
	PreviousIncr = m_minRBW - m_rbw;

	return PreviousIncr;
	}

	public void setCurrentVal(double val) {
		calcNewRBW(val);
	}

	/**
	 * Uses the same pause, send and restore pattern as the other editors; on failure initDialog
	 * also re-reads the minimum RBW.
	 */
	public boolean sendToInstrument() {
		try {
			m_view.setPausedState(true);// Pause while waiting for broker
			m_broker.setRBW(OSAUtils.toNano(m_rbw));
		} catch (Exception e) {
			initDialog();
			m_view.setPausedState(false);
			return false;
		}

		m_view.setPausedState(false);// Resume after getting response.
		return true;
	}

	public void startChanges() {
		m_bDirty = true;
		m_view.setPausedState(true);
	}

	public void cancelChanges() {
		m_view.setPausedState(false);
		m_bDirty = false;
	}

	public int	getValueToSlider(double min,double max,double val) {

	// min and max are ignored; the tick is the first rung at or above val, so 0.3 gives tick 3
	// (0.5) and anything above 5 gives 7.
	if(val<=m_minRBW)
		return 0;
	else if(val<=0.1)
		return 1;
	else if(val<=0.2)
		return 2;
	else if(val<=0.5)
		return 3;
	else if(val<=1)
		return 4;
	else if(val<=2)
		return 5;
	else if(val<=5.0)
		return 6;

	return 7;
	}

	public double getValueFromSlider(int tick) {
		double rbw;

		// Tick-to-rung table matching getValueToSlider; any tick outside 0..7 falls back to 2 nm.
		switch (tick) {
			case 0: 	rbw = m_minRBW;   	break;
			case 1:		rbw = 0.1;			break;
			case 2:		rbw = 0.2;			break;
			case 3: 	rbw = 0.5;			break;
			case 4:		rbw = 1;			break;
			case 5:		rbw = 2;			break;
			case 6:		rbw = 5;			break;
			case 7:		rbw = 10;			break;

		default: 		rbw = 2;			break;
		}
		return rbw;
	}

	public OSABroker getBroker() {
		return m_broker;
	}

	public boolean updateMeasurement(SingleMeasurementUpdateEvent e){
	if( e.m_measurement instanceof StartStopSpanWavMeasurement)
		startStopSpan( (StartStopSpanWavMeasurement) e.m_measurement);
	else if( e.m_measurement instanceof AllStatesMeasurement)
		allStatesMeasurement( (AllStatesMeasurement) e.m_measurement);
	else if( e.m_measurement instanceof RBWMeasurement)
		RBWMeasurement( (RBWMeasurement) e.m_measurement);
	else
		return false;
	return true;
	}

    public void RBWMeasurement(RBWMeasurement data)
    {
		calcNewRBW(OSAUtils.fromNano(data.m_rbw));
		updateValues();
    }

    public void startStopSpan(StartStopSpanWavMeasurement data)
    {
		calcNewRBW(OSAUtils.fromNano(data.m_resolutionBW));
		updateValues();
    }

    public void allStatesMeasurement(AllStatesMeasurement allData)
    {
		calcNewRBW(OSAUtils.fromNano(allData.m_resolutionBW));
        updateValues();
    }
}
