/*
 * Message carrying start and stop wavelengths plus sweep time, resolution and video bandwidths and
 * sensitivity, dispatched to ISingleMeasurements.StartStopSpanWavMeasurement.
 */
package com.telvizo.osa.OSAServer;

import java.io.Serializable;

public class StartStopSpanWavMeasurement extends OSAMeasurement implements Serializable
{
 public void Update(ISingleMeasurements inst)
 {
  inst.StartStopSpanWavMeasurement(this);
 }

 /**
  * The constructor takes no span argument; it stores only the start and stop values.
  */
 StartStopSpanWavMeasurement(double startWav, double stopWav, 
  double sweepTime, double resolutionBW, double videoBW,
  double sensitivity)
 {
  m_startWav = startWav;
  m_stopWav = stopWav;
  m_sweepTime = sweepTime;
  m_resolutionBW = resolutionBW;
  m_videoBW = videoBW;
  m_sensitivity = sensitivity;
 }

 public double m_startWav;
 public double m_stopWav;
 public double m_sweepTime;
 public double m_resolutionBW;
 public double m_videoBW;
 public double m_sensitivity;
}
