/*
 * Marker readout holding a point's x and y plus noise and bandwidth values, stored as given. It is
 * serializable through MarkerInfo, so it can travel inside a MarkerMeasurement.
 */
package com.telvizo.osa.OSAServer;

public class NoiseMarkerInfo extends MarkerInfo
{

    public NoiseMarkerInfo(double x,
        double y,
        double noise,
        double bandwidth)
    {
        m_x = x;
        m_y = y;
        m_noise = noise;
        m_bandwidth = bandwidth;
    }

 public double m_x;
 public double m_y;
 public double m_noise;
 public double m_bandwidth;
}
