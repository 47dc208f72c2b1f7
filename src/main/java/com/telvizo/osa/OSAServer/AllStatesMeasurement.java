/*
 * Snapshot of the sweep, scale and display settings carried as one serializable message. Update
 * passes it to ISingleMeasurements.allStatesMeasurement, so a receiver gets every setting in a
 * single call.
 */
package com.telvizo.osa.OSAServer;

import java.io.Serializable;

public class AllStatesMeasurement extends OSAMeasurement implements Serializable
{
 public void Update(ISingleMeasurements inst)
 {
  inst.allStatesMeasurement(this);
 }

 AllStatesMeasurement(double startFrequency, double stopFrequency, double sweepTime,
  double resolutionBW, double videoBW, double sensitivity,
  double refLevel, String powerUnits, String linLog, double scaleDiv,
  int numPoints)
 {
  m_startWav = startFrequency;
  m_stopWav = stopFrequency;
  m_sweepTime = sweepTime;
  m_resolutionBW = resolutionBW;
  m_videoBW = videoBW;
  m_sensitivity = sensitivity;
  m_refLevel = refLevel;
  m_powerUnits = powerUnits;
  m_scaleDiv = scaleDiv;
  // The test is exact and case-sensitive. "LIN" selects linear, and any other string, such as
  // "lin" or "LOG", selects log. A null linLog throws NullPointerException before m_numPoints is
  // set. m_lin and m_log always end up opposite.
  if (linLog.equals("LIN"))
  {
   m_lin = true;
   m_log = false;
  }
  else
  {
   m_lin = false;
   m_log = true;
  }

  m_numPoints = numPoints;   
 }

 public double m_startWav;
 public double m_stopWav;
 public double m_sweepTime;
 public double m_resolutionBW;
 public double m_videoBW;
 public double m_sensitivity;
 public double m_refLevel;
 public String m_powerUnits;
 public boolean m_lin;
 public boolean m_log;
 public double m_scaleDiv;
 public int m_numPoints;
}
