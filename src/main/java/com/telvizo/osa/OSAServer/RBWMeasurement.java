/*
 * Message carrying a new resolution bandwidth together with a VBWSensSweepTimeMeasurement,
 * dispatched by Update to ISingleMeasurements.RBWMeasurement.
 */
package com.telvizo.osa.OSAServer;

import java.io.Serializable;

public class RBWMeasurement extends OSAMeasurement implements Serializable
{
 public void Update(ISingleMeasurements inst)
 {
  inst.RBWMeasurement(this);
 }

 RBWMeasurement(double rbw, VBWSensSweepTimeMeasurement vbwSensSweepTime)
 {
  m_rbw = rbw;
  m_measurement = vbwSensSweepTime;
 }

 public double m_rbw;
 public VBWSensSweepTimeMeasurement m_measurement;
 
}
