/*
 * An AWT event carrying one of six zoom or pan start/stop codes, passed both as the event id and
 * in m_id.
 */
package com.telvizo.osa.components.OSAStandard;

import java.awt.AWTEvent;

public class ZoomEvent extends AWTEvent
  {
    /** Event constants.
      */
    public static final int ZOOM_IN_START		= 0;
    public static final int ZOOM_IN_STOP		= 1;
    public static final int ZOOM_OUT_START		= 2;
    public static final int ZOOM_OUT_STOP		= 3;
    public static final int PAN_START			= 4;
    public static final int PAN_STOP			= 5;

    /**
     * Holds the same value that getID returns.
     */
    public int m_id=0;

    /** Constructor
      */
    public ZoomEvent(Object binder, int msgId) 
      {
	super (binder, msgId);
        m_id = msgId;
      }
  }
