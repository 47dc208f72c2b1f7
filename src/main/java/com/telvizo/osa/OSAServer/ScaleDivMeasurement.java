/*
 * Message carrying a scale-per-division value with a VBWSensSweepTimeMeasurement, dispatched to
 * ISingleMeasurements.ScaleDivMeasurement.
 */
package com.telvizo.osa.OSAServer;

import java.io.Serializable;

public class ScaleDivMeasurement extends OSAMeasurement implements Serializable
{
 public void Update(ISingleMeasurements inst)
 {
  inst.ScaleDivMeasurement(this);
 }

 /**
  * The parameter named sens is stored as m_scaleDiv.
  */
 ScaleDivMeasurement(double scaleDiv, VBWSensSweepTimeMeasurement vbwSensSweepTime)
 {
  m_scaleDiv = scaleDiv;
  m_measurement = vbwSensSweepTime;
 }

 public double m_scaleDiv;
 public VBWSensSweepTimeMeasurement m_measurement;
}
