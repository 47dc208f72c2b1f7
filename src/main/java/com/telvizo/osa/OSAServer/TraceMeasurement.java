/*
 * Message carrying one trace's values and optional markers, dispatched by Update to
 * ISingleMeasurements.newTrace.
 */
package com.telvizo.osa.OSAServer;

import java.io.Serializable;

public class TraceMeasurement extends OSAMeasurement implements Serializable
{
 public void Update(ISingleMeasurements inst)
 {
  inst.newTrace(this);
 }

 /**
  * This form leaves m_markers null, so receivers must check it before iterating.
  */
 TraceMeasurement(double traceData[])
 {
  m_traceData = traceData; 
  m_markers = null;
 }

 TraceMeasurement(double traceData[], MarkerMeasurement markers[])
 {
  // Both arrays are stored by reference, not copied, so later changes to them by the caller show
  // through.
  m_traceData = traceData; 
  m_markers = markers;
 }

 public double m_traceData[];
 public MarkerMeasurement m_markers[];
 
}
