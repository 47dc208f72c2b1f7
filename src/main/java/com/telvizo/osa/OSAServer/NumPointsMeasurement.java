/*
 * Message carrying a new sweep point count together with a VBWSensSweepTimeMeasurement. One
 * dispatch therefore gives the receiver the count along with the video bandwidth, sensitivity and
 * sweep time values.
 */
package com.telvizo.osa.OSAServer;

import java.io.Serializable;

public class NumPointsMeasurement extends OSAMeasurement implements Serializable
{
 public void Update(ISingleMeasurements inst)
 {
  inst.NumPointsMeasurement(this);
 }

 NumPointsMeasurement(int numPoints, VBWSensSweepTimeMeasurement vBWSensSweepTimeMeas)
 {
  m_numPoints = numPoints;
  m_measurement = vBWSensSweepTimeMeas;
 }

 public int m_numPoints;
 public VBWSensSweepTimeMeasurement m_measurement; //"children" of this measurement
}
