/*
 * Holds WDM analysis settings as public fields, with one constructor for preset defaults and one
 * that sets all nine values.
 */
package com.telvizo.osa.components.OSAStandard;

class WDMSetupInfo
{
	public WDMSetupInfo()
	{
		startWavelength = 600e-9;
		stopWavelength = 1700e-9;
		peakExcursion = 10;
		peakThreshold = -55;
		noiseMethod = "PIT";
		channelSpacing = 100;
		sensitivity = -65;
		peakSweep = 2e-10;
		noiseSweep = 1e-10;
	}

	public WDMSetupInfo(double _start, double _stop, double _peakExc, double _peakThres, String _noiseMeth, double _chanSpace, double _sensitivity, double _peakSweep, double _noiseSweep)
	{
		startWavelength = _start;
		stopWavelength = _stop;
		peakExcursion = _peakExc;
		peakThreshold = _peakThres;
		noiseMethod = _noiseMeth;
		channelSpacing = _chanSpace;
		sensitivity = _sensitivity;
		peakSweep = _peakSweep;
		noiseSweep = _noiseSweep;
	}
	
	/**
	 * Returns the eight numeric fields in declaration order, leaving out the String noiseMethod,
	 * so index 4 is channelSpacing.
	 */
	public double[] toArray()
	{
		return new double[] {startWavelength, stopWavelength, 
				peakExcursion, peakThreshold, channelSpacing, 
				sensitivity, peakSweep, noiseSweep};
	}
	
	
	public double startWavelength;
	public double stopWavelength;
	public double peakExcursion;
	public double peakThreshold;
	public String noiseMethod;
	public double channelSpacing;
	public double sensitivity;
	public double peakSweep;
	public double noiseSweep;
}
