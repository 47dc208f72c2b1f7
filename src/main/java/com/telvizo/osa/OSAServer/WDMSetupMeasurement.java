/*
 * Holds the settings of a WDM setup as public fields set once by the package-private constructor,
 * and on Update hands itself to the callback's WDMSetupMeasurement method so the receiver reads
 * the fields directly.
 */
package com.telvizo.osa.OSAServer;

import java.io.Serializable;

public class WDMSetupMeasurement extends OSAMeasurement implements Serializable
{

	public double m_startWavelength;
	public double m_stopWavelength;
	public double m_peakExcursion;
	public double m_peakThreshold;
	public String m_noiseMethod;
	public double m_channelSpacing;
	public double m_sensitivity;
	public double m_peakSweep;
	public double m_noiseSweep;

	public void Update(ISingleMeasurements callBack)
	{
		callBack.WDMSetupMeasurement(this);
	}

	/**
	 * Package-private, so only code in OSAServer can build one; each argument maps onto the field
	 * of the same name.
	 */
	WDMSetupMeasurement(double startWavelength, double stopWavelength,
		double peakExcursion, double peakThreshold, String noiseMethod,
		double channelSpacing, double sensitivity, double peakSweep, double noiseSweep)
	{
		m_startWavelength = startWavelength;
		m_stopWavelength = stopWavelength;
		m_peakExcursion = peakExcursion;
		m_peakThreshold = peakThreshold;
		m_noiseMethod = noiseMethod;
		m_channelSpacing = channelSpacing;
		m_sensitivity = sensitivity;
		m_peakSweep = peakSweep;
		m_noiseSweep = noiseSweep;
	}
}
