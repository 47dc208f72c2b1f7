/*
 * Backs a slider-style editor for the sweep point count: it reads the current count from the
 * broker, lets the UI change a local copy, and writes that copy back with sendToInstrument.
 * Point-count and all-states events from the instrument overwrite the local copy through
 * calcNewNumPoints. The view is paused while the user edits (startChanges) and while the broker
 * call runs, and it is unpaused by cancelChanges or when sending ends.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.osa.OSAServer.AllStatesMeasurement;
import com.telvizo.osa.OSAServer.NumPointsMeasurement;

public class ActiveFunctionNumPts implements IActiveFunction {

	static final int defaultMinValue = 3;
	static final int defaultMaxValue = 10001;
	private OSABroker 	m_broker;
	private OSAView		m_view;
	private String	m_title;
	private int		m_tickSpacing = 30;
	private int 	m_numPoints;				// Temp numpoints value.
	private boolean m_bDirty = false;


	public ActiveFunctionNumPts(String title, OSABroker broker, OSAView view) {
		m_title = title;
		m_broker = broker;
		m_view = view;
		initDialog();
	}

	public void initDialog() {
		// Locks on the broker so the read does not interleave with other code synchronized on the
		// same broker object.
		synchronized (m_broker) {
			calcNewNumPoints(m_broker.getSweepPoints());
		}
		updateValues();
	}

	private void updateValues() {
	}

	private	void calcNewNumPoints(int numPoints) {
		m_numPoints = numPoints;
	}

	public String getTitle() {
		return m_title;
	}

	public String getUnits() {
		return "";
	}

	public double getMaxValue() {
		return defaultMaxValue;
	}

	public double getMinValue() {
		return defaultMinValue;
	}

	public double getCurrentValue() {
		return m_numPoints;
	}

	public int getDecimalPlaces() {
		return 0;
	}

	public int getTickSpacing() {
		return m_tickSpacing;
	}

	public double getNextIncrement() {
		return 1;
	}

	public double getPreviousIncrement() {
		return -1;
	}

	public void setCurrentVal(double val) {
		calcNewNumPoints((int)val);
	}

	/**
	 * Returns false on any exception from the broker. The local value is then reloaded from the
	 * broker so the editor shows the instrument's count again, and the view is unpaused on both
	 * paths.
	 */
	public boolean sendToInstrument() {
		try {
			m_view.setPausedState(true);// Pause while waiting for broker
			m_broker.setNumPoints(m_numPoints);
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
		// Maps a value onto 0..m_tickSpacing with rounding; for example min 3, max 10001, val 5002
		// gives 4999/9998*30+0.5 = 15.5, cast to 15.
		return (int) ((val - min) / (max - min) * m_tickSpacing + 0.5);
	}

	public double getValueFromSlider(int tick) {
		// Inverse of getValueToSlider: tick 15 gives 15/30*9998+3 = 5002. setCurrentVal truncates
		// fractional results, so tick 1 (336.27) becomes 336.
		return (tick - 0) / (double)m_tickSpacing * (getMaxValue() - getMinValue()) + getMinValue();
	}

	public OSABroker getBroker() {
		return m_broker;
	}

	public boolean updateMeasurement(SingleMeasurementUpdateEvent e){
	if( e.m_measurement instanceof NumPointsMeasurement)
		numPointsMeasurement( (NumPointsMeasurement) e.m_measurement);
	else if( e.m_measurement instanceof AllStatesMeasurement)
		allStatesMeasurement( (AllStatesMeasurement) e.m_measurement);
	else
		return false;
	return true;
	}

    public void numPointsMeasurement(NumPointsMeasurement data)
    {
		calcNewNumPoints(data.m_numPoints);
		updateValues();
    }

    public void allStatesMeasurement(AllStatesMeasurement allData)
    {
		calcNewNumPoints(allData.m_numPoints);
        updateValues();
    }
}
