/*
 * Backs the scale-per-division editor in dB on a linear 20-tick slider from 0.5 to 20, stepping by
 * 0.1. During an edit started by startChanges, each new value is pushed to the view as an offset
 * from the starting value through setScaleDivOffset, and cancelChanges resets that offset to 0.
 * sendToInstrument rounds to two decimals. On a broker exception it reloads the value from the
 * broker and returns false.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.osa.OSAServer.AllStatesMeasurement;
import com.telvizo.osa.OSAServer.ScaleDivMeasurement;

public class ActiveFunctionScaleDiv implements IActiveFunction {

	static final double defaultMinValue = 0.5;
	static final double defaultMaxValue = 20.0;
	private OSABroker	m_broker;
	private OSAView		m_view;
	private String		m_title;
	private int			m_tickSpacing = 20;
	private double 		m_scaleDiv;
	private double		m_original;
	private boolean m_bDirty = false;


	public ActiveFunctionScaleDiv(String title, OSABroker broker, OSAView view) {
		m_title = title;
		m_broker = broker;
		m_view = view;
		initDialog();
	}

	public void initDialog() {
		calcNewScaleDiv(m_broker.getScalePerDiv());
 		updateValues();
	}

	public void updateValues() {
	}

	private void calcNewScaleDiv(double val) {
		m_scaleDiv = val;
		// Offset example: an original of 10 at startChanges and a new value of 12.5 give
		// setScaleDivOffset(2.5); outside an edit no offset is sent.
		if (m_bDirty)
			m_view.setScaleDivOffset(m_scaleDiv - m_original);
	}

	public String getTitle() {
		return m_title;
	}

	public String getUnits() {
		return "dB";
	}

	public double getMaxValue() {
		return defaultMaxValue;
	}

	public double getMinValue() {
		return defaultMinValue;
	}

	public double getCurrentValue() {
		return m_scaleDiv;
	}

	public int getDecimalPlaces() {
		return  2;
	}

	public int getTickSpacing() {
		return m_tickSpacing;
	}

	public double getNextIncrement() {
		return 0.1;
	}

	public double getPreviousIncrement() {
		return -0.1;
	}

	public void setCurrentVal(double val) {
		calcNewScaleDiv(val);
	}


	public boolean sendToInstrument() {
		try {
			m_view.setPausedState(true);// Pause while waiting for broker
			m_broker.setScalePerDivision(OSAUtils.roundOff(m_scaleDiv, 2));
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
		// Baseline for offsets; it is whatever value is current when editing begins, which an
		// instrument update may have set last.
		m_original = m_scaleDiv;
	}

	public void cancelChanges() {
		m_view.setPausedState(false);
		m_bDirty = false;
		m_view.setScaleDivOffset(0);
	}

	public int	getValueToSlider(double min,double max,double val) {
		// Example: 10.25 dB gives 9.75/19.5*20+0.5 = 10.5, cast to 10, and getValueFromSlider(10)
		// returns 10.25.
		return (int) ((val - min) / (max - min) * m_tickSpacing + 0.5);
	}

	public double getValueFromSlider(int tick) {
		return (tick - 0) / (double)m_tickSpacing * (getMaxValue() - getMinValue()) + getMinValue();
	}

	public OSABroker getBroker() {
		return m_broker;
	}

	public boolean updateMeasurement(SingleMeasurementUpdateEvent e){
    	if( e.m_measurement instanceof ScaleDivMeasurement)
	      ScaleDiv( (ScaleDivMeasurement) e.m_measurement);
		else if(e.m_measurement instanceof AllStatesMeasurement)
			allStatesMeasurement( (AllStatesMeasurement) e.m_measurement);
		else
			return false;
		return true;
	}



    public void allStatesMeasurement(AllStatesMeasurement allData)
    {
		// Instrument updates assign the field directly and bypass the offset logic in
		// calcNewScaleDiv.
		m_scaleDiv = allData.m_scaleDiv;
        updateValues();
    }
    	public void ScaleDiv(ScaleDivMeasurement data)
	{
		m_scaleDiv = data.m_scaleDiv;

		updateValues();
	}

}
