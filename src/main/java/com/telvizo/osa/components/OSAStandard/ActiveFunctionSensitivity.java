/*
 * Backs the sensitivity editor in dBm on a linear 20-tick slider from -80 to 20, stepping by 1. It
 * reads the value from the broker, lets the UI change a local copy, and sends that copy through
 * the broker rounded to two decimals. It listens to more event types than the other editors.
 * Start/stop/span and all-states events carry the sensitivity directly. RBW, point-count,
 * reference-level and scale-division events each carry a nested VBW/sensitivity/sweep-time
 * measurement, which is forwarded to VBWSensSweepTimeMeasurement.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.osa.OSAServer.AllStatesMeasurement;
import com.telvizo.osa.OSAServer.NumPointsMeasurement;
import com.telvizo.osa.OSAServer.RBWMeasurement;
import com.telvizo.osa.OSAServer.RefLevelMeasurement;
import com.telvizo.osa.OSAServer.ScaleDivMeasurement;
import com.telvizo.osa.OSAServer.StartStopSpanWavMeasurement;
import com.telvizo.osa.OSAServer.VBWSensSweepTimeMeasurement;

public class ActiveFunctionSensitivity implements IActiveFunction {

	static final double defaultMinValue = -80;
	static final double defaultMaxValue = 20.0;
	private OSABroker	m_broker;
	private OSAView		m_view;
	private String		m_title;
	private int			m_tickSpacing = 20;
	private double 		m_sensitivity;
	private boolean m_bDirty = false;

	public ActiveFunctionSensitivity(String title, OSABroker broker, OSAView view) {
		m_title = title;
		m_broker = broker;
		m_view = view;
		initDialog();
	}

	public void initDialog() {
		calcNewSensitivity(m_broker.getSensitivity());
		updateValues();
	}

	public void updateValues() {
	}

	private void calcNewSensitivity(double val) {
		m_sensitivity = val;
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
		return m_sensitivity;
	}

	public int getDecimalPlaces() {
		return 2;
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
		calcNewSensitivity(val);
	}

		/**
		 * The view is paused for the broker call and unpaused on both the success and exception
		 * paths; on exception the local value is re-read from the broker and false is returned.
		 */
		public boolean sendToInstrument() {
		try {
			m_view.setPausedState(true);// Pause while waiting for broker
			m_broker.setSensitivity(OSAUtils.roundOff(m_sensitivity, 2));
		} catch (Exception e) {
			initDialog();
			m_view.setPausedState(false);
			return false;
		}

		m_view.setPausedState(false);// Resume after getting response.
		return true;
	}

	public void startChanges() {
		// Pauses the view for the whole edit; unlike the reference-level editor, no baseline or
		// offset is kept.
		m_bDirty = true;
		m_view.setPausedState(true);
	}

	public void cancelChanges() {
		m_view.setPausedState(false);
		m_bDirty = false;
	}

	public int	getValueToSlider(double min,double max,double val) {
		// Example: -30 dBm maps to 50/100*20+0.5 = 10.5, cast to 10, and tick 10 maps back to
		// 0.5*100-80 = -30.
		return (int) ((val - min) / (max - min) * m_tickSpacing + 0.5);
	}

	public double getValueFromSlider(int tick) {
		return (tick - 0) / (double)m_tickSpacing * (getMaxValue() - getMinValue()) + getMinValue();
	}

	public OSABroker getBroker() {
		return m_broker;
	}

	public boolean updateMeasurement(SingleMeasurementUpdateEvent e){
	// Returns true only when the event matches one of the seven listed types; any other
	// measurement leaves the value unchanged and returns false.
	if( e.m_measurement instanceof StartStopSpanWavMeasurement)
		StartStopSpanWavMeasurement( (StartStopSpanWavMeasurement) e.m_measurement);
	else if( e.m_measurement instanceof ScaleDivMeasurement)
		ScaleDivMeasurement( (ScaleDivMeasurement) e.m_measurement);
	else if( e.m_measurement instanceof AllStatesMeasurement)
		allStatesMeasurement( (AllStatesMeasurement) e.m_measurement);
	else if( e.m_measurement instanceof RefLevelMeasurement)
		RefLevelMeasurement( (RefLevelMeasurement) e.m_measurement);
	else if( e.m_measurement instanceof RBWMeasurement)
		RBWMeasurement( (RBWMeasurement) e.m_measurement);
	else if( e.m_measurement instanceof NumPointsMeasurement)
		NumPointsMeasurement( (NumPointsMeasurement) e.m_measurement);
	else if( e.m_measurement instanceof VBWSensSweepTimeMeasurement)
		VBWSensSweepTimeMeasurement( (VBWSensSweepTimeMeasurement) e.m_measurement);
    else
      return false;
  return true;
	}

	public void StartStopSpanWavMeasurement(StartStopSpanWavMeasurement data)
	{
		calcNewSensitivity(data.m_sensitivity);
	 	 updateValues();
	}

    public void RBWMeasurement(RBWMeasurement data)
    {
		// These four handlers read the sensitivity from the nested m_measurement rather than from
		// their own fields; a null m_measurement would throw when VBWSensSweepTimeMeasurement
		// reads m_sensitivity.
		VBWSensSweepTimeMeasurement(data.m_measurement);
    }

    public void NumPointsMeasurement(NumPointsMeasurement data)
    {
		VBWSensSweepTimeMeasurement(data.m_measurement);
    }

    public void RefLevelMeasurement(RefLevelMeasurement data)
    {
		VBWSensSweepTimeMeasurement(data.m_measurement);
    }

    public void ScaleDivMeasurement(ScaleDivMeasurement data)
    {
		VBWSensSweepTimeMeasurement(data.m_measurement);
    }

    public void allStatesMeasurement(AllStatesMeasurement allData)
    {
    	calcNewSensitivity(allData.m_sensitivity);
 	 	updateValues();
    }


    /**
     * Common sink for the nested updates: stores the sensitivity through calcNewSensitivity, then
     * calls updateValues.
     */
    public void VBWSensSweepTimeMeasurement(VBWSensSweepTimeMeasurement data)
    {
		calcNewSensitivity(data.m_sensitivity);
    	updateValues();
    }


}
