/*
 * Noise marker that holds its display position plus the measured noise and bandwidth, all replaced
 * together by setValues; hit testing is Marker's, unchanged.
 */
package com.telvizo.osa.components.OSAStandard;

public class MarkerNoise extends Marker {
    public double m_x, m_y;                // x and y location (in display coords)
    public double m_noise, m_bandwidth;    // results

    public MarkerNoise()
    {
        super();
        // Starts at x 1100, y 0 in display coordinates until setValues moves it.
        m_x = 1100;
        m_y = 0;
        m_tooltipText = "Drag to move noise marker";
    }

    /**
     * Set all the values for this marker at once.
     */
    public void setValues(double x, double y, double noise, double bandwidth)
    {
        m_x = x;
        m_y = y;
        m_noise = noise;
        m_bandwidth = bandwidth;
    }

    public boolean inHitZone(int x, int y) {
        return super.inHitZone(x,y);
    }
}
