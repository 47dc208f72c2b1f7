/*
 * Message carrying a trace array, stored by reference, dispatched by Update to
 * ISingleMeasurements.WDMFinishedMeasurement.
 */
package com.telvizo.osa.OSAServer;

import java.io.Serializable;

public class WDMFinishedMeasurement extends OSAMeasurement implements Serializable
{
 public void Update(ISingleMeasurements inst)
 {
  inst.WDMFinishedMeasurement(this);
 }

 WDMFinishedMeasurement(double[] trace)
 {
  m_trace = trace;
 }

 public double[] m_trace;
}
