/*
 * Draws successive traces as a stacked, shaded contour. Each frame, strips are filled between the
 * latest trace and the trace two writes back, moved by a pixel offset. Strips are coloured by the
 * highest level they cover. The whole image is then shifted by that offset, so older traces step
 * across the area. The offscreen image from the parent view is redrawn only when a new trace index
 * appears or a restart is requested. A colour legend on the left maps levels to colours.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.osa.OSAServer.TraceMeasurement;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Date;

public class ContourView extends OSAView
{
    float     	saturation=1.0f; 	// 100% 
    float     	brightness=1.0f; 	//100% 
    float 		hue;
    Color 		rgb;
    /**
     * Last write_ptr_last that was drawn; used to detect that a new trace has arrived.
     */
    private int lastIndex;

	private boolean m_bFirstTime = true;
	/**
	 * When set by setContinuousTraceUpdateEnabled(false), incoming traces are dropped before they
	 * reach the parent view.
	 */
	private boolean m_bIgnoreTraces = false;

	/**
	 * Contour view
	 */
    public ContourView() {
		super();

		m_topBorder = 10;
		m_leftBorder = 85;
		m_rightBorder = 20;
	}

	public void TopSliderChanged(int newValue) {
		// woffsetx is the horizontal shift used for both strip drawing and copyArea. Its sign sets
		// the draw direction in paintContour.
		woffsetx = newValue;
		restart();
	}


	public void restart() {
		// The flag makes the next paint redraw even without a new trace, and it clears the trace
		// area first.
		restart = true;
		repaint();
	}

    public void displayWaitMessage(boolean bDisplay) throws Exception {
    	super.displayWaitMessage(bDisplay);
    	// The restart is requested only when the message is being shown.
    	if (bDisplay)
    		restart();
    }

	public String getSliderMainLabel() {
		return "Perspective angle (0 degrees is straight):";
	}

	public int getSliderMinimum() {
		// The range -5..5 with block increment 1 gives eleven possible pixel offsets for the
		// slider in ContourDisplay.
		return -5;
	}

	public int getSliderMaximum() {
		return 5;
	}

	public int getNumTicks() {
		return 10;
	}
	public int getBlockIncrement() {
		return 1;
	}
	public boolean usesBottomSlider() {
		return false;
	}

	public String getLblTop() {
		return "-60";
	}

	public int getInitSliderValue() {
		return 3;
	}

	public String getlblMainMax() {
		return "60";
	}

    protected void updateDimensions() {
		// A quarter of the height is kept free above the traces for the stack shifted upward. For
		// example, a height of 400 gives a top border of 100.
		m_topBorder = (int)(getSize().height/4.0);
		if (m_topBorder < 0)
			m_topBorder = 0;

		super.updateDimensions();
    }

    /** update the diagram. */
    public void update(Graphics g)
    {
		paint(g);
    }

    public void paint(Graphics g) {
		super.paint(g);

	    if (!m_bHasStarted) {
			paintWait(offscreenG);
	   	    g.drawImage(offscreenImg, 0, 0, this);	
			return;
		}

		// Only redraw the contour when a new trace arrived or a restart was requested
		boolean bDraw = false;
		// Redrawing only on a new write index keeps ordinary repaints from shifting the stack
		// again.
		if (lastIndex == write_ptr_last)
			bDraw = false;
		else {
			bDraw = true;
			lastIndex = write_ptr_last;
		}

		if (bDraw || restart) {
		    paintContour(offscreenG);
		    g.drawImage(offscreenImg, 0, 0, this);
		} else {
		    g.drawImage(offscreenImg, 0, 0, this);
	    }
	}


	private boolean restart = true;

	public Color getPolygonColor(int x, int amtToAvg) {
	    // The colour reflects the peak level across columns x to x+amtToAvg inclusive, in both the
	    // latest trace and the trace two back. Indices past a trace's length are skipped.
	    double maxYforPoly = newWyes[write_ptr_last][x];

		for (int i = x; i <= x+amtToAvg; i++) {
			if (i < newWyes[write_ptr_last].length) {
				maxYforPoly = Math.max(maxYforPoly, newWyes[write_ptr_last][i]);
				if (write_ptr_two_back != -1) {
					if (i < newWyes[write_ptr_two_back].length) {
						maxYforPoly = Math.max(maxYforPoly, newWyes[write_ptr_two_back][i]);
					}
				}
			}
		}
		return getTraceColor(maxYforPoly);
	}

	public void paintContour(Graphics g) {
		int[] wyesSave = new int[maxPoints];
		// Only every skipinc-th point starts a strip. For example, 1001 points over a trace width
		// of 400 gives 2 × 3 = 6. A value of 0, when the width exceeds the point count, is raised
		// to 1.
		int  skipinc = (m_numPoints/(m_traceWidth))*3;
		if (skipinc == 0)
			skipinc = 1;

		// On the first draw only, the offsets are set to 3 right and 3 up, and the offscreen image
		// is cleared.
		if (m_bFirstTime) {
			woffsety = -3;
			woffsetx= 3;
			clearScreen(offscreenG);
			m_bFirstTime = false;
		}

		if (restart) {
			// Fill trace space with black to remove any previous text display
			g.setColor(Color.black);
			g.fillRect(xmin, ymin, m_displayWidth, m_displayHeight);
			restart = false;
		}
		synchronized (this) {
			for(int count = 0; count < m_numPoints; count ++) {
				// Screen Y values of the trace two back form the far edge of each strip. When that
				// trace is missing, or shorter than the current one, the current screen Y values
				// are used instead.
				if (write_ptr_two_back != -1) {
					if (count < newWyes[write_ptr_two_back].length)
			    		wyesSave[count] = convertToScreenCoord_Y(newWyes[write_ptr_two_back][count]);
			    	else
						wyesSave[count] = m_screenWyes[count];
				}
				else {
					wyesSave[count] = m_screenWyes[count];
				}
			}
		}

		int indexStart = 0;
		int endPoint = 0;
		int inc = 0;
		// Each strip is painted over the previous one, so the sign of the offset decides which
		// neighbour overlaps. With a negative offset the loop walks from right to left.
		if (woffsetx < 0) { // negative means the x value goes backwards
			indexStart = m_numPoints-skipinc-1;
			endPoint = -1;
			inc = -skipinc;
		}
		else {
			indexStart = 0;
			endPoint = m_numPoints - skipinc;
			inc = skipinc;
		}

		// Both directions keep count+skipinc at or below m_numPoints-1. For 1001 points with a
		// step of 6, the forward pass runs 0..990 and the reverse pass runs 994 down to 4.
		for (int count = indexStart; !(inc > 0 ? (count >= endPoint) : (count <= endPoint)); count += inc) {
			g.setColor(getPolygonColor(count, skipinc));
			// Each quad joins the older edge, moved by the offsets, to the current edge at the
			// same two columns. It is filled and then outlined in black.
			int[] xpoints = {m_screenExes[count]+woffsetx,
							 (m_screenExes[count+skipinc]+woffsetx),
							 m_screenExes[count+skipinc],
							 m_screenExes[count]};
			int[] ypoints = {wyesSave[count] + woffsety,
							 wyesSave[count+skipinc] + woffsety,
							 m_screenWyes[count+skipinc],
							 m_screenWyes[count]};
			g.fillPolygon(xpoints, ypoints, 4);
			g.setColor(Color.black);
			g.drawPolyline(xpoints, ypoints, 4);
		}

		// The whole trace area, including the top border, is moved by the offsets. This includes
		// the strips just drawn, so the next frame's strips start where this one ends up. Black
		// rectangles then cover the rows exposed at the bottom and the columns pushed outside the
		// trace area on the side of the shift.
		g.copyArea(tracexmin,ymin,m_traceWidth,m_traceHeight+m_topBorder,woffsetx, woffsety);

		g.setColor(Color.black);
		// After the copy, we must clear the area outside of moved area
		g.fillRect(tracexmin, traceymax+woffsety, m_traceWidth, Math.abs(woffsety));

		// Draw some vertical rectangles
		if (woffsetx < 0)
			g.fillRect(tracexmin-Math.abs(woffsetx), ymin, Math.abs(woffsetx), m_traceHeight+m_topBorder);
		else if (woffsetx > 0)
			g.fillRect(tracexmax, ymin, woffsetx, m_traceHeight+m_topBorder);

		// Axis lines are drawn only when there are borders to hold them.
		if (m_bottomBorder >= 1 && m_leftBorder >= 1) {
			g.setColor(Color.white);
 			g.drawLine(tracexmin-1, traceymin, tracexmin-1, traceymax);
 			g.drawLine(tracexmin-1, traceymax+1, tracexmax, traceymax+1);
		}

		paintAnnotationBottom(g);
		paintAnnotationLeft(g);

		paintTraceAnnotationLegend(g);
	    last_frame_ms = new Date().getTime();
	}

	public void paintTraceAnnotationLegend(Graphics g) {
		// The legend has 25 swatches, each 10 px high, from just above maxValue downward. Example:
		// ref 0 and scale 10 give max 20 and step (100+20)/25 = 4.8, so the values run 20, 15.2,
		// and so on down to -95.2.
		double maxValue = m_refLevel+m_scaleDiv+10.0;

		int numIntervals = 25;
		double annTestVal = Math.round(maxValue);
		double incDecrValue = (m_scaleDiv*10.0+20.0)/numIntervals;

		double yValue = annTestVal;
		String annText;
		int pixelvalue = 10;
		for (int i =0; i < numIntervals; i++) {
			yValue = OSAUtils.roundOff(yValue, 1);
			g.setColor(getTraceColor((int)yValue));
			
			// Row i is drawn at traceymax-245+10i, so the last swatch ends 5 px above the bottom
			// of the trace area.
			g.fillRect(xmin+5, (traceymax - (pixelvalue*(numIntervals-i) - 5)), 35, 10);
			// Draw text rectangle
			
			g.setColor(Color.black);
			// Draw text
			annText = OSAUtils.roundOffAsString(yValue, 0);

			g.drawString(annText, xmin+7, (traceymax-(pixelvalue*(numIntervals-i) - 5)) + 9);
			yValue = yValue - (incDecrValue);
		}		
	}

	/**
	 * @param bval
	 * true to process incoming traces, false to ignore them
	 */
	public void setContinuousTraceUpdateEnabled(boolean bval)
	{
		// Stored inverted, so the default lets traces through.
		m_bIgnoreTraces = !bval;
	}

	/**
	 * @return true if incoming traces are processed
	 */
	public boolean getContinuousTraceUpdateEnabled()
	{
		return !m_bIgnoreTraces;
	}

	/**
	 * @param tm
	 * TraceMeasurement object
	 */
	public void TraceMeasurement(TraceMeasurement tm) {
		// Ignored traces never reach the parent view, so write_ptr_last stays the same and paint
		// does not redraw.
		if (!m_bIgnoreTraces)
			super.TraceMeasurement(tm);
	}
}
