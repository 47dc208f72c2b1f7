/*
 * Standard marker that keeps an index into the results arrays and an on-screen x and y, starting
 * at index 0 and position (1100, 0).
 */
package com.telvizo.osa.components.OSAStandard;

/**
 * Keeps all the state for the standard marker.
 */
public class MarkerStd extends Marker {
    public int m_index;                     // an int index within the results arrays
    public double m_x,m_y;                  // the x and y position on the screen

    public MarkerStd() {
        super();
        m_index = 0;
        m_x = 1100;
        m_y = 0;
        m_tooltipText = "Drag to move marker " + m_id;

    }

    /**
     * The id is assigned after construction, so the text is built again with it when read.
     */
    public String getTooltipText() {
        m_tooltipText = "Drag to move marker " + m_id;
        return super.getTooltipText();
    }
}
