/*
 * State of one numbered marker plus its readout, carried inside TraceMeasurement.m_markers.
 */
package com.telvizo.osa.OSAServer;

import java.io.Serializable;

public class MarkerMeasurement extends OSAMeasurement implements Serializable
{
 /**
  * Update is empty, so dispatching a marker reaches no ISingleMeasurements method; receivers read
  * markers from the trace's array instead.
  */
 public void Update(ISingleMeasurements inst){}

 MarkerMeasurement(int markerId, boolean bMarkerEnabled, boolean bDataUpdateOnly, MarkerInfo markerInfo)
 {
  m_markerId = markerId;
  m_bMarkerEnabled = bMarkerEnabled;
  m_bDataUpdateOnly = bDataUpdateOnly;
  m_markerInfo = markerInfo;
 }

 public int m_markerId; 
 public boolean m_bMarkerEnabled;
 public boolean m_bDataUpdateOnly;
 public MarkerInfo m_markerInfo;
}
