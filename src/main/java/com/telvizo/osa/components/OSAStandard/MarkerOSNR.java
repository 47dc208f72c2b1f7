/*
 * OSNR marker that holds x, y and amplitude for a centre point and for left and right points, plus
 * the OSNR and bandwidth results, all replaced at once by setValues.
 */
package com.telvizo.osa.components.OSAStandard;

public class MarkerOSNR extends Marker {
    public double m_centerX,m_centerY,m_centerAmp;  // raw data for center
    public double m_leftX,m_leftY,m_leftAmp;        // raw data for left
    public double m_rightX,m_rightY,m_rightAmp;     // raw data for right
    public double m_osnr, m_bandwidth;
 
    public MarkerOSNR() {
        super();
        // The super constructor has already built a 45-wide rectangle, so this width of 100 takes
        // effect at the next setHitTestCenter call.
        m_hitTestWidth = 100;
        m_tooltipText = "Drag to move OSNR marker";
    }

    /**
     * Set all the marker values for this marker at once.
     */
    public void setValues(double centerX, double centerY, double centerAmp,
        double leftX, double leftY, double leftAmp, double rightX, double rightY,
        double rightAmp, double osnr, double bandwidth)
    {
        m_centerX = centerX;
        m_centerY = centerY;
        m_centerAmp = centerAmp;

        m_leftX = leftX;
        m_leftY = leftY;
        m_leftAmp = leftAmp;

        m_rightX = rightX;
        m_rightY = rightY;
        m_rightAmp = rightAmp;

        m_osnr = osnr;
        m_bandwidth = bandwidth;
    }
}
