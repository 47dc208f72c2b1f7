/*
 * Trace is an Obj that holds a display colour, white by default, and a drag-and-drop tooltip.
 */
package com.telvizo.osa.components.OSAStandard;

import java.awt.Color;
import java.io.Serializable;

public class Trace extends Obj implements Serializable {
	public Color m_color;

	public Trace() {
		m_color = Color.white;
		m_tooltipText = "Drag and drop trace data or right click for more options";
	}
}
