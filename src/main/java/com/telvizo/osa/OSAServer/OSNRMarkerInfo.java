package com.telvizo.osa.OSAServer;

public class OSNRMarkerInfo extends MarkerInfo
{
    public OSNRMarkerInfo(double centerX,
        double centerVal,
        double leftX,
        double leftVal,
        double rightX,
        double rightVal,
        double osnr,
        double bandwidth)
    {
        m_centerX = centerX;
        m_centerVal = centerVal;
        m_leftX = leftX;
        m_leftVal = leftVal;
        m_rightX = rightX;
        m_rightVal = rightVal;
        m_osnr = osnr;
        m_bandwidth = bandwidth;
    }


 public double m_centerX;
 public double m_centerVal;
 public double m_leftX;
 public double m_leftVal;
 public double m_rightX;
 public double m_rightVal;
 public double m_osnr;
 public double m_bandwidth;
}
