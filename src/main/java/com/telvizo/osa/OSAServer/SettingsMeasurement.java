/*
 * Serializable message built from a Settings object and dispatched by Update to
 * ISingleMeasurements.SettingsMeasurement. It is also the return type of
 * OSARemoteInterface.getSettings.
 */
package com.telvizo.osa.OSAServer;

import java.io.Serializable;

public class SettingsMeasurement extends OSAMeasurement implements Serializable
{
 public void Update(ISingleMeasurements inst)
 {
  inst.SettingsMeasurement(this);
 }

 SettingsMeasurement(Settings s)
 {
  // Copies the fields one by one. m_bEnableThreshold has no counterpart here and is not carried,
  // and a null s throws NullPointerException.
  m_minRBW = s.m_minRBW;
  m_timeoutNormal = s.m_timeoutNormal;
  m_timeoutLong = s.m_timeoutLong;
  m_bDisplayOn = s.m_bDisplayOn;
  m_bToggleDisplay = s.m_bToggleDisplay;
  m_bMatlabEnabled = s.m_bMatlabEnabled;
  m_bWDMSupported = s.m_bWDMSupported;
  m_bOSNRSupported = s.m_bOSNRSupported;
 }

 public double m_minRBW;
 public boolean m_bToggleDisplay; //is the ability to toggle display on or off
 public boolean m_bDisplayOn;
 public boolean m_bMatlabEnabled;
 public boolean m_bWDMSupported;
 public boolean m_bOSNRSupported;
 public int m_timeoutNormal;
 public int m_timeoutLong;
}
