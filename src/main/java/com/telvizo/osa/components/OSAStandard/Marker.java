/*
 * Holds the base state for draggable plot markers: colour, id, ghost and enabled flags, and a
 * hit-test rectangle centred on a chosen point for mouse tests.
 */
package com.telvizo.osa.components.OSAStandard;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.Serializable;

public abstract class Marker extends Obj implements Serializable {
    public boolean m_bGhost;    // is this marker a ghost version
    public Color m_color;   // what color is it
    public int m_id = -1;   // what is its ID? (used for events)
    public boolean m_bEnabled = false;  // can this marker be seen

    // points to test if mouse is over this marker
    protected int m_hitTestX,m_hitTestY,m_hitTestWidth,m_hitTestHeight;
    protected Rectangle m_hitTestRect;

    public Marker() {
        super();
        m_bHover = false;
        m_bGhost = false;
        m_color = Color.white;
        m_hitTestRect = new Rectangle();
        // The default hit box is 45 wide and 200 tall; a subclass that changes these must call
        // setHitTestCenter again for the rectangle to follow.
        m_hitTestWidth = 45;
        m_hitTestHeight = 200;
        setHitTestCenter(10,10);
    }

    public void setHitTestCenter(int x, int y) {
        m_hitTestX = x;
        m_hitTestY = y;
        // The rectangle is centred on the point: for the default (10,10) with a 45 by 200 box,
        // left is 10-22=-12 and top is 10-100=-90.
        int xLeft = m_hitTestX - m_hitTestWidth/2;
        int yUpper = m_hitTestY - m_hitTestHeight/2;
        m_hitTestRect.setBounds(xLeft,yUpper,m_hitTestWidth,m_hitTestHeight); // Determine the clickable region of this marker
    }

    public boolean inHitZone(int x, int y) {
        if (m_hitTestRect.contains(x,y))
            return true;
        return false;
    }

    public int getDist(int x, int y) {
        // Gives the Euclidean distance from the hit-test centre, truncated to an int; (13,14)
        // measured from (10,10) gives 5.
        int dx = x - m_hitTestX;
        int dy = y - m_hitTestY;
        int d = 0;

        double distSquared = dx*dx + dy*dy;
        // an overflowed square gives -1
        if (distSquared < 0)
            d = -1;
        else
            d = (int) Math.sqrt(distSquared);
        return d;
    }

    public String getTooltipText() {
        return super.getTooltipText();
    }

}
