/*
 * Backs the reference level editor in dBm on a linear 40-tick slider from -100 to 100. During an
 * edit started by startChanges, each new value is also shown as an offset from the level captured
 * at the start, through the view's setRefLevelOffset. cancelChanges clears that offset to 0.
 * sendToInstrument rounds to two decimals before handing the value to the broker.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.osa.OSAServer.AllStatesMeasurement;
import com.telvizo.osa.OSAServer.RefLevelMeasurement;

public class ActiveFunctionRefLevel implements IActiveFunction {

	static final double defaultMinValue = -100.0;
	static final double defaultMaxValue = 100.0;
	private OSABroker	m_broker;
	private OSAView		m_view;
	private String		m_title;
	private int			m_tickSpacing = 40;
	private double		m_refLevel;
	private double		m_original;
	private boolean m_bDirty = false;

	public ActiveFunctionRefLevel(String title, OSABroker broker, OSAView view) {
		m_title = title;
		m_broker = broker;
		m_view = view;
		initDialog();
	}

	public void initDialog() {
		calcNewRefLevel(m_broker.getRefLevel());
		updateValues();
	}

	public void updateValues() {
	}

	private	void calcNewRefLevel(double val) {
		m_refLevel = val;
		// The offset is relative to m_original captured in startChanges: an original of -10 and a
		// new value of -7.5 give an offset of 2.5.
		if (m_bDirty)
			m_view.setRefLevelOffset(m_refLevel - m_original);
	}

	public String getTitle() {
		return m_title;
	}

	public String getUnits() {
		return "dBm";
	}

	public double getMaxValue() {
		return defaultMaxValue;
	}

	public double getMinValue() {
		return defaultMinValue;
	}

	public double getCurrentValue() {
		return m_refLevel;
	}

	public int getDecimalPlaces() {
		return 2;
	}

	public int getTickSpacing() {
		return m_tickSpacing;
	}

	public double getNextIncrement() {
		return 0.5;
	}

	public double getPreviousIncrement() {
		return -0.5;
	}

	public void setCurrentVal(double val) {
		calcNewRefLevel(val);
	}

	public boolean sendToInstrument() {
		try {
			m_view.setPausedState(true);// Pause while waiting for broker
			m_broker.setReferenceLevel(OSAUtils.roundOff(m_refLevel, 2));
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
		// Baseline for the offsets computed in calcNewRefLevel; values set before startChanges
		// produce no offset because m_bDirty is still false.
		m_original = m_refLevel;
	}

	public void cancelChanges() {
		m_view.setPausedState(false);
		m_bDirty = false;
		m_view.setRefLevelOffset(0);
	}

	public int	getValueToSlider(double min, double max, double val) {
		// Example: -20 dBm maps to 80/200*40+0.5 = 16.5, cast to 16, and getValueFromSlider(16)
		// gives -20 back. The +0.5 rounds only for non-negative results, since the int cast
		// truncates toward zero.
		return (int) ((val - min) / (max - min) * m_tickSpacing + 0.5);
	}

	public double getValueFromSlider(int tick) {
		return (tick - 0) / (double)m_tickSpacing * (getMaxValue() - getMinValue()) + getMinValue();
	}

	public OSABroker getBroker() {
		return m_broker;
	}

	public boolean updateMeasurement(SingleMeasurementUpdateEvent e){
    	if( e.m_measurement instanceof RefLevelMeasurement)
			refLevel( (RefLevelMeasurement) e.m_measurement);
		else if(e.m_measurement instanceof AllStatesMeasurement)
			allStatesMeasurement( (AllStatesMeasurement) e.m_measurement);
		else
			return false;
		return true;

	}



    public void allStatesMeasurement(AllStatesMeasurement allData)
    {
		// Assigned directly rather than through calcNewRefLevel, so instrument updates do not
		// change the view's offset.
		m_refLevel = allData.m_refLevel;
        updateValues();
    }
    	public void refLevel(RefLevelMeasurement data)
	{
		m_refLevel = data.m_refLevel;
		updateValues();
	}

}
