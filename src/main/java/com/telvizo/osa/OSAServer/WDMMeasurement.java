/*
 * Holds a WDM result as four double arrays, stored by reference from the constructor, and on
 * Update passes itself to the callback's WDMMeasurement method.
 */
package com.telvizo.osa.OSAServer;

import java.io.Serializable;

public class WDMMeasurement extends OSAMeasurement implements Serializable
{

	public double[] m_wavelengths;
	public double[] m_powers;
	public double[] m_osnr;
	public double[] m_stats;

	public void Update(ISingleMeasurements callBack)
	{
		callBack.WDMMeasurement(this);
	}

	WDMMeasurement(double[] wavelengths, double[] powers, double[] osnr, double[] stats)
	{
		m_wavelengths = wavelengths;
		m_powers = powers;
		m_osnr = osnr;
		m_stats = stats;
	}
}
