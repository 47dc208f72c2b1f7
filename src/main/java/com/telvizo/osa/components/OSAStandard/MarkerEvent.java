/*
 * Reports which marker changed and whether it is now enabled. The id given to the constructor is
 * also used as the AWTEvent id, so the MARKER_1, MARKER_2, NOISE and OSNR constants serve as both.
 */
package com.telvizo.osa.components.OSAStandard;

import java.awt.AWTEvent;

/**
 * An instance of MarkerEvent is sent to the MarkerListener to give the
 * MarkerListener information on what happened.
 *
 * @see MarkerListener
 */
public class MarkerEvent extends AWTEvent {
    // event IDs that aren't in AWTEVent (still need them!)
    public static final int MARKER_1 = 1;
    public static final int MARKER_2 = 2;
    public static final int NOISE = 3;
    public static final int OSNR = 4;

    private int m_id;                   // what marker triggered the event
    private boolean m_bEnabled;         // is that new marker enabled

    /**
     * Constructor
     *
     * @param source the object that generated this event
     * @param id the marker that this event pertains to
     * @param bEnabled is that marker enabled or disabled now?
     */
    public MarkerEvent(Object source,int id, boolean bEnabled) {
        super(source,id);
        m_id = id;
        m_bEnabled = bEnabled;
    }

    /**
     * Returns the same id that was passed to the AWTEvent constructor.
     */
    public int getMarkerId() {
        return m_id;
    }

    /**
     * This is the enabled state captured when the event was built.
     */
    public boolean getMarkerEnabled() {
        return m_bEnabled;
    }
}
