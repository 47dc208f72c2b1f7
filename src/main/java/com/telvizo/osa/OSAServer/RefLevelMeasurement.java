/*
 * Message carrying a reference level with a VBWSensSweepTimeMeasurement, dispatched to
 * ISingleMeasurements.RefLevelMeasurement.
 */
package com.telvizo.osa.OSAServer;

import java.io.Serializable;

public class RefLevelMeasurement extends OSAMeasurement implements Serializable
{
 public void Update(ISingleMeasurements inst)
 {
  inst.RefLevelMeasurement(this);
 }

 /**
  * The parameter named sens is stored as the reference level.
  */
 RefLevelMeasurement(double refLevel, VBWSensSweepTimeMeasurement vbwSensSweepTime)
 {
  m_refLevel = refLevel;
  m_measurement = vbwSensSweepTime;
 }

 public double m_refLevel;
 public VBWSensSweepTimeMeasurement m_measurement;
}
