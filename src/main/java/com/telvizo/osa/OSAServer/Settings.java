/*
 * Plain holder of server capabilities and options. It is not Serializable, so SettingsMeasurement
 * copies its fields into a message that can be sent.
 */
package com.telvizo.osa.OSAServer;

public class Settings
{
 public double m_minRBW;
 public boolean m_bToggleDisplay; //is the ability to toggle display on or off
 public boolean m_bDisplayOn;
 public boolean m_bMatlabEnabled;
 public boolean m_bWDMSupported;
 public boolean m_bOSNRSupported;
 public int m_timeoutNormal;
 public int m_timeoutLong;
 public boolean m_bEnableThreshold;
}
