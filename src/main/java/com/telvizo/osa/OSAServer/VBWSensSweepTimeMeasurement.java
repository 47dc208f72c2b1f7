/*
 * Message with video bandwidth, sensitivity and sweep time. Besides being dispatched by its own
 * Update, it is embedded as m_measurement in the RBW, NumPoints, RefLevel and ScaleDiv messages.
 */
package com.telvizo.osa.OSAServer;

import java.io.Serializable;

public class VBWSensSweepTimeMeasurement extends OSAMeasurement implements Serializable
{
 public void Update(ISingleMeasurements inst)
 {
  inst.VBWSensSweepTimeMeasurement(this);
 }

 VBWSensSweepTimeMeasurement(double vbw, double sens, double sweepTime)
 {
  m_vbw = vbw;
  m_sensitivity = sens;
  m_sweepTime = sweepTime;
 }

 public double m_vbw;
 public double m_sensitivity;
 public double m_sweepTime;
 
}
