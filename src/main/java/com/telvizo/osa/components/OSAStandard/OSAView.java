/*
 * Draws an optical spectrum trace in a Swing panel, turning incoming measurement events into pixel
 * coordinates inside a bordered trace box. newMeasurement routes each event by its runtime type.
 * Wavelength changes rebuild the screen x positions (calcScreenExes). Reference-level and scale
 * changes rebuild the screen y positions (updateScreenWyes). A new trace is cloned into a 20-slot
 * ring buffer, then both are recomputed and the panel repaints. Nearly all shared fields are read
 * and written under the panel's own monitor, so event threads and the paint thread see consistent
 * values. Expected call order: setBroker, then initScene or the state events and at least one
 * trace, then displayWaitMessage(false); until that last call, paint only tracks resizes and
 * leaves coordinates alone.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.osa.OSAServer.AllStatesMeasurement;
import com.telvizo.osa.OSAServer.MarkerMeasurement;
import com.telvizo.osa.OSAServer.NumPointsMeasurement;
import com.telvizo.osa.OSAServer.PropertyValue;
import com.telvizo.osa.OSAServer.RBWMeasurement;
import com.telvizo.osa.OSAServer.RefLevelMeasurement;
import com.telvizo.osa.OSAServer.ScaleDivMeasurement;
import com.telvizo.osa.OSAServer.StartStopSpanWavMeasurement;
import com.telvizo.osa.OSAServer.TraceMeasurement;
import com.telvizo.osa.OSAServer.VBWSensSweepTimeMeasurement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import javax.swing.JPanel;

/**
 * Receives single-measurement events; the drawing helpers take a Graphics, and paint in this class
 * does not call them.
 */
public class OSAView
	extends JPanel
	implements SingleMeasurementUpdateListener
	{
			
		/**
		 * Fonts and the ring buffer are built before layout and size are set. initDefaultValues
		 * leaves -1 sentinels, so the verify methods fail until real instrument values arrive.
		 */
		public OSAView ()
		{
			// While false, paint does not recompute screen coordinates on resize;
			// displayWaitMessage(false) sets it.
			m_bHasStarted = false;
			addMouseListeners();
			initDefaultValues();
			initDisplay();
			
			setLayout( new BorderLayout(0,0) );
			setSize(430,270);
			
			setForeground( Color.white );
			setBackground( Color.black );						
		}

		
		protected String m_waitMessage = "Loading Data...Please Wait";
		/**
		 * Must be set through setBroker before getURL or setTraceColor run, since both call it
		 * without a null check; setPausedState does check for null.
		 */
		protected OSABroker m_osaBroker = null;	
		protected boolean m_bHasStarted = false;				
		protected boolean getTraces = false;
		public Frame printFrame;
		private final static PropertyValue currentValue = new PropertyValue();

		private Toolkit toolKit = Toolkit.getDefaultToolkit();

		String [] fontList;
		/**
		 * Created in initDisplay; they stay null if that method catches an exception, which is why
		 * paintWait tests b16 before using it.
		 */
		protected Font p10,b10,b12,p12,b16,p16,b20,b52;
		    	
		/**
		 * Number of slots in the newWyes ring buffer; write_ptr_next wraps modulo this value.
		 */
		protected static final int ringsize = 20;
		/**
		 * write_ptr_last is the slot of the newest trace and stays -1 until the first trace
		 * arrives. Example: after the first trace, last=0 and next=1; after the twentieth, last=19
		 * and next=0.
		 */
		protected int write_ptr_two_back = -1;
		protected int write_ptr_last = -1;
		protected int write_ptr_next = 0;

	    /**
	     * The -1 sentinel fails verifyNumPoints; initArrays(1001) replaces it during construction.
	     */
	    protected int m_numPoints = -1;
		/**
		 * Length of the most recently received trace, compared against m_numPoints to detect a
		 * point-count change.
		 */
		protected int newNumPoints = 1001;
	    protected boolean numPointsChanged = true;
	    /**
	     * Capacity used for the screen and trace x arrays, so it bounds how many points they can
	     * hold.
	     */
	    protected int maxPoints = 10001;
	    protected int totaltraces = 0;
	    protected int insttraces = 0;

	    // trace arrays
		protected double newWyes[][] = null;
	    /**
	     * Wavelength of each trace point, filled by calcTraceExes.
	     */
	    protected double[] m_traceExes = null;
	    protected int[] m_screenExes = null, m_screenWyes = null;

	    /**
	     * Wavelength range captured from the start/stop values when a trace arrives. The x mapping
	     * is based on this range, so a later range change moves the view relative to the trace
	     * already shown.
	     */
	    protected double m_currentTraceStartWav = -1;
	    protected double m_currentTraceStopWav = -1;	    
	    
	    /**
	     * Index of the largest raw value in the newest trace, updated by updateScreenWyes.
	     */
	    protected int m_maxYIndex = 0;
	    
	    /**
	     * Starting at -1 guarantees the first paint sees a size change and builds the offscreen
	     * buffer.
	     */
	    protected int m_displayWidth = -1, m_displayHeight = -1;
	    protected int xmin = 0, ymin = 0, xmax,ymax,m_traceWidth,m_traceHeight,tracexmin,traceymin,tracexmax,traceymax;
	    /**
	     * Space kept free outside the trace box: the left border holds the dBm labels and the
	     * bottom border holds the wavelength labels.
	     */
	    protected int m_rightBorder = 3, m_leftBorder = 40, m_bottomBorder = 30, m_topBorder = 9;
		   
	    /**
	     * working variables, for timing
	     */
	    public long start_time_ms,time_now_ms,last_annotate_ms = 0,last_frame_ms,elapsed_ms;
	    public int seconds = 0;

	    
	    /*
	     * working variables for calculating screen Xes
	     */
	    protected static final int woffsetxmin = -15;
	    protected static final int woffsetxmax = 15;
	    
	    protected int  woffsetx = 3;
	    protected int woffsety = -maxPoints/100;
	    
	    /**
	     * verifyWavelengths compares OSAUtils.fromNano of these values against 600–1700, so they
	     * are kept in the unit that fromNano turns into nanometres.
	     */
	    protected double m_startFrequency, m_stopFrequency, m_centerFrequency, m_spanFrequency;

	    protected double m_refLevel, m_refPosition;
	    protected double m_scaleDiv;

	    
	    /**
	     * View offsets layered on top of the instrument values. The left and right offsets are
	     * added to fromNano differences, so they are in nanometres. The setters for the instrument
	     * values reset the matching offsets to zero.
	     */
	    protected double m_displayLeftOffset = 0;
	    protected double m_displayRightOffset = 0;
	    protected double m_refLevelOffset = 0;
	    protected double m_scaleDivOffset = 0;

	    protected boolean m_bRecalculateScreenExes = false;
	    
	    /**
	     * Used for manipulating the display state
	     */
	    protected boolean m_bPaused = false;	    
	    
	    public boolean got_newtrace, new_display_ready;

		protected Image offscreenImg = null;
		protected Graphics offscreenG = null;

		public String strStatusErrors = "";

		/**
		 * The normal colour is used while live. The transition colour greys the trace after
		 * pausing, until TraceMeasurement restores the normal colour.
		 */
		private Color m_traceColorNormal = Color.yellow;
		private Color m_traceColorTransition = Color.lightGray;

		protected Color m_traceColor = m_traceColorNormal;

		protected Cursor m_defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

		public AgtTool m_currentTool = AgtTool.None;

		/**
		 * With m_refPosition 9, the reference line sits one division below the top:
		 * ((10-9)/10)*height + traceymin. For a height of 231 and top 9 that gives 32.1.
		 */
		protected void initDefaultValues()
		{
			m_startFrequency = -1;
			m_stopFrequency = -1;
			m_centerFrequency = -1;
			m_spanFrequency = -1;
			m_refLevel = -1;
			m_scaleDiv = -1;
			m_refPosition = 9;			
		}
	    
		public void setCurrentTool( AgtTool newTool )
		{
			m_currentTool = newTool;
		}	    

		public void setWaitCursor( boolean bShow )
		{
		}					

	    //////////////////////////////
		// Mouse Handling Routines
		private void addMouseListeners()
		{	
			addMouseMotionListener( new MouseMotionListener()
			{
				public void mouseDragged( MouseEvent event ) { dspMouseDragged( event ); }
				public void mouseMoved( MouseEvent event ) { dspMouseMoved( event ); }
			});
			
			super.addMouseListener( new MouseListener()
			{
				public void mousePressed( MouseEvent event ) { dspMousePressed( event ); }
				public void mouseReleased( MouseEvent event ) { dspMouseReleased( event ); }
				
				public void mouseEntered( MouseEvent event ) { dspMouseEntered( event ); }
				public void mouseExited( MouseEvent event ) { dspMouseExited( event ); }	

	            public void mouseClicked( MouseEvent event ) { dspMouseClicked( event ); }
			});	
		}
	
        protected void dspMouseReleased( MouseEvent event )
        {
        }

        protected void dspMousePressed( MouseEvent event )
        {
        }

        protected void dspMouseEntered( MouseEvent event )
        {
        }

        protected void dspMouseExited( MouseEvent event )
        {
        }

        protected void dspMouseClicked( MouseEvent event )
        {
        }
	 

        protected void dspMouseDragged( MouseEvent event )
        {
        }

        protected void dspMouseMoved( MouseEvent event )
        {        	 
        }                					
	    
	    public void setBroker( OSABroker broker )
	    {
	    	m_osaBroker = broker;
	    }

		/**
		 * Joins the broker's base URL string directly with filename, so the base must already end
		 * in a separator. On a malformed result it prints a message and returns null.
		 */
		protected URL getURL(String filename)
		{
			URL url = null;
			URL codeBase = null;
			
			codeBase = m_osaBroker.getURL();
			try
			{
				url = new URL(codeBase + filename);
				return url;
			} 
			catch (MalformedURLException e)
			{
				System.err.println("Couldn't create image: " + "badly specified URL");
				return null;
			}
		}

	    /**
	     * updateDimensions should only be changed when dimensions actually change.
	     */
	    protected void updateDimensions()
	    {
	    	m_displayWidth = this.getSize().width;
	    	m_displayHeight = this.getSize().height;

	    	if (m_displayWidth <= 0 || m_displayHeight <= 0)
	    	{
	    		System.out.println("couldn't update dimensions because values are less than zero");
	    		return;
	    	}		        
	        
			if (offscreenG != null)
				offscreenG.dispose();
			offscreenImg = createImage(m_displayWidth, m_displayHeight);
			offscreenG = offscreenImg.getGraphics();

	        m_traceWidth = m_displayWidth - m_leftBorder - m_rightBorder;
	        m_traceHeight = m_displayHeight - m_topBorder - m_bottomBorder;

	        // setup corners
	        xmin = 0;
	        ymin = 0;
	        xmax = m_displayWidth;
	        ymax = m_displayHeight;
	        // set up trace box (a little inside, to give space for labels
	        tracexmin = xmin + m_leftBorder;
	        traceymin = ymin + m_topBorder;
	        tracexmax = xmax - m_rightBorder;
	        traceymax = ymax - m_bottomBorder;
	    }

	    /**
	     * Returns early only when n equals maxPoints. For any other n it records n as the point
	     * count and allocates the ring plus the x and y arrays at maxPoints capacity, so later
	     * traces up to that length fit.
	     */
	    private void initArrays(int n)
	    {
			// Create arrays based on the maximum number of points

			if(n == maxPoints) 
			{
				return;  // all our arrays are already setup
			}
		
			m_numPoints = n;
			newWyes = new double[ringsize][];	
			m_screenWyes = new int[maxPoints];
			m_screenExes = new int[maxPoints];			
			m_traceExes = new double[maxPoints];
		}
		
		/**
		 * Counts how many pixels the trace's start lies left of the visible left edge. The
		 * nanometre offset is scaled by traceWidth/span and negated. Example: trace 1500–1600 nm,
		 * width 387 gives 3.87 px/nm; with the view starting at 1510, offset = -10 and the result
		 * is 38.7.
		 */
		private double calcLeftOffset()
		{
			double span = OSAUtils.fromNano(m_currentTraceStopWav)-OSAUtils.fromNano(m_currentTraceStartWav);
			double offset = m_displayLeftOffset + (OSAUtils.fromNano(m_currentTraceStartWav)-OSAUtils.fromNano(m_startFrequency));
			double div = m_traceWidth / span;			

			return -1 * div * offset;
		}
		
		/**
		 * The mirror of calcLeftOffset for the right edge. Example: trace stop 1600 and view stop
		 * 1590 give offset 10, which is 38.7 px at 3.87 px/nm.
		 */
		private double calcRightOffset()
		{
			double span = OSAUtils.fromNano(m_currentTraceStopWav)-OSAUtils.fromNano(m_currentTraceStartWav);
			double offset = m_displayRightOffset + (OSAUtils.fromNano(m_currentTraceStopWav)-OSAUtils.fromNano(m_stopFrequency));
			double div = m_traceWidth / span;	

			return div * offset;
		}
		
		/**
		 * Stretches the trace so the visible part fills the trace width. With 38.7 px hidden on
		 * each side, mult = 387/(387-77.4) = 1.25 and the start is 40 - 48.375 = -8.375. That
		 * matches 1510–1590 nm drawn at 4.8375 px/nm.
		 */
		private double getScreenXStartPos()
		{
			
			double leftSpan 	= calcLeftOffset();
			double rightSpan 	= calcRightOffset();
			double totalSpan 	= leftSpan + rightSpan;
			double multFactor 	= m_traceWidth/(m_traceWidth-totalSpan); 
		    
		    return tracexmin - (leftSpan * multFactor);
		}
		
		/**
		 * Same scaling as the start position. For the example above it gives 427 + 48.375 =
		 * 475.375.
		 */
		private double getScreenXStopPos()
		{
			
			double rightSpan 	= calcRightOffset();
			double leftSpan 	= calcLeftOffset();
			double totalSpan 	= leftSpan + rightSpan;
			double multFactor 	= m_traceWidth/(m_traceWidth-totalSpan); 
					
		    return tracexmax + (rightSpan * multFactor);	    	
		}
		
		/**
		 * Spaces m_numPoints pixels evenly between the stretched start and stop positions,
		 * truncates them, and clamps them to the trace box, so hidden points pile up on the edges.
		 * Failed checks only print a message; the loop still runs. Example: -8.375..475.375 over
		 * 1001 points is a 0.48375 px step, and i=0 clamps to 40.
		 */
		protected void calcScreenExes()
		{
			double floatTemp;
			double wav_per_pixel;

			synchronized(this)
			{	       
			    if( !verifyWavelengths() )
			    {
			    	System.out.println("Error: wavelengths have not been initialized");
			    }
			    if( !verifyNumPoints() )
			    {
			    	System.out.println("Error: num points has not been initialized");
			    }
	    		
				double traceLeftPos  = getScreenXStartPos();
				double traceRightPos = getScreenXStopPos();
			    
				wav_per_pixel =  (traceRightPos - traceLeftPos)/(m_numPoints - 1.0);
				
				// fill screenexes so they match the experimental wavelengths
				for(int i=0;i<m_numPoints;i++) 
				{
					floatTemp = (i) * wav_per_pixel + traceLeftPos;
					m_screenExes[i] = (int) floatTemp;
					
					if(m_screenExes[i] < tracexmin)
						m_screenExes[i] = tracexmin;
					else if (m_screenExes[i] > tracexmax)
					{
						m_screenExes[i] = tracexmax;
					}
				}
			
		        time_now_ms = (new Date()).getTime();
	        }
			
		    // Repaints only when more than 55 ms have passed since last_frame_ms; time_now_ms was
		    // set inside the lock above.
		    if (time_now_ms - last_frame_ms > 55)
			{
	        	repaint();
			}		    
		}

		/**
		 * Assigns start + i*span/(n-1) to every point, which needs at least two points for a
		 * finite step. Example: 1001 points over 100 nm gives a 0.1 nm step.
		 */
		protected void calcTraceExes()
		{
			synchronized(this)
			{
			    // Calculate the x-Wavelengths for the trace array
				
				m_traceExes[0] = m_startFrequency;
				m_traceExes[m_numPoints - 1] = m_stopFrequency;
					
				double wavelengthIncrement = ((m_spanFrequency) / (m_numPoints-1));
				for(int i=0; i<m_numPoints; i++)
				{
					m_traceExes[i] = m_startFrequency + (i * wavelengthIncrement);
				}
			}
		}

	    /**
	     * Reads from the newest ring slot, so a trace must have been received first
	     * (write_ptr_last >= 0).
	     */
	    protected synchronized double getTracePointY(int x) 
	    { 
	    	if( newWyes[write_ptr_last] == null )
	    	{
	    		System.out.println("null array");
	    	}
	        return newWyes[write_ptr_last][x];
	    }
	    
	    protected synchronized double getTracePointX(int x) 
	    { 
	        return m_traceExes[x];
	    }	    

	    
		/**
		 * Uses the SansSerif family if the system lists it, otherwise the first family found
		 * (index 0). Any exception is printed and construction continues, which can leave fonts
		 * and arrays unset.
		 */
		protected void initDisplay()
		{
			try
			{
			    fontList = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
			    int fp=0;
			    
			    //create the fonts we need
			    for (int i = 0; i < fontList.length; i++)
			    {
			      if (fontList[i].equals("SansSerif")) fp = i;
			    }
			    
			    p10 = new Font(fontList[fp], Font.PLAIN, 10);
			    b10 = new Font(fontList[fp], Font.BOLD, 10);
			    b12 = new Font(fontList[fp], Font.BOLD, 12);
			    p12 = new Font(fontList[fp], Font.PLAIN, 12);
			    b16 = new Font(fontList[fp], Font.BOLD, 16);
			    p16 = new Font(fontList[fp], Font.PLAIN, 16);
			    b20 = new Font(fontList[fp], Font.BOLD, 20);
			    b52 = new Font(fontList[fp], Font.BOLD, 52);
			    // set up the arrays
			    try
			    {
			    	initArrays(1001);
			    }
			    catch (Exception e)
			    {
			    	e.printStackTrace();
				}
			}
			catch (Exception e) { System.out.println (e.getMessage()); }
			catch (Throwable e) { System.out.println (e.getMessage()); }
	    }
    	
    	/**
    	 * Walks up to the root container and returns it only if it is a Frame, otherwise null. The
    	 * panel must already have a parent.
    	 */
    	Frame getTopLevelFrame()
    	{
    		Component n = getParent();
    		while (n.getParent() != null)
    			n = n.getParent();
    		if ( n instanceof Frame )
    			return (Frame)n;
    		else
    			return null;
    	} 			
		
		/**
		 * This function acts as a lookup table for the scalar used when
		 * converting a y-point from the trace to a point on the screen.
		 */
		protected double convertToScreenCoord_Y_Multiplyer()
		{
			double newScaleDivOffset = m_scaleDiv + m_scaleDivOffset;
			
	        return (-1 * m_traceHeight) / (10.0 * newScaleDivOffset);
		}
		
		/**
		 * This function acts as a lookup table for the reference offset used
		 * when converting points from the trace to points on the screen.
		 */
		protected double convertToScreenCoord_Y_Reference()
		{
			double newRefLevelOffset = m_refLevel + m_refLevelOffset;
			double newScaleDivOffset = m_scaleDiv + m_scaleDivOffset;
			
	        // absolute ref pos
	        double yReference = ((10.0 - m_refPosition)/ 10.0) * m_traceHeight + traceymin;
		
			return m_traceHeight/10.0 * (newRefLevelOffset / newScaleDivOffset) + yReference; // varies with each scaling
		}
		
		/**
		 * Computes screen y as multiplier*y + reference and clamps the result to the trace box; it
		 * recomputes both factors on every call. Example from above: -100 dB gives 231 + 9 = 240,
		 * which is traceymax.
		 */
		protected int convertToScreenCoord_Y( double y )
		{
		        if( !verifyScaleDiv() )
		        {
		        	System.out.println("Error: scale has not been initialized");
		        }
			        
				double temp;

				double multiplier = convertToScreenCoord_Y_Multiplyer();
				double referenceOffset = convertToScreenCoord_Y_Reference();
				
				temp = (multiplier * y)+ referenceOffset;
								
				if( temp >= traceymax)
			    {
					temp = traceymax;
			    }
				else if( temp < traceymin)
			    {
					temp = traceymin;
			    }

				return (int) temp;
		}		

		/**
		 * Takes the factors precomputed by the caller, so updateScreenWyes works them out once per
		 * trace instead of once per point.
		 */
		protected int convertToScreenCoord_Y( double multiplier, double referenceOffset, double y )
		{
				double temp;
				
				temp = (multiplier * y)+ referenceOffset;
								
				if( temp >= traceymax)
			    {
					temp = traceymax;
			    }
				else if( temp < traceymin)
			    {
					temp = traceymin;
			    }

				return (int) temp;
		}		
		
		/**
		 * Scales dx by 1e9 to nanometres, takes its fraction along the current trace's span, maps
		 * that between the stretched start and stop positions, and clamps to the box. Example:
		 * 1550 nm on a 1500–1600 trace gives -8.375 + 0.5*483.75 = 233.5.
		 */
		protected int convertToScreenCoord_X( double dx )
		{	
			double temp;
			double wavelengthScalar = 1000.0 * 1000 * 1000;

			double wavelengthSpan = OSAUtils.fromNano(m_currentTraceStopWav) - OSAUtils.fromNano(m_currentTraceStartWav);

			synchronized(this)
			{
			    double startPos = getScreenXStartPos();
			    double stopPos 	= getScreenXStopPos();
				temp = startPos + ((dx * wavelengthScalar) - (m_currentTraceStartWav * wavelengthScalar)) / wavelengthSpan * ( stopPos - startPos );   		
				
				if( temp <= tracexmin)
			    {
					temp = tracexmin;
			    }
				if( temp > tracexmax)
			    {
					temp = tracexmax;
			    }

				return (int) temp;
			}
		}		

		/**
		 * A linear inverse over the trace width using the current start and span; display offsets
		 * are not applied. tracexmin gives start and tracexmax gives start + span.
		 */
		protected double convertFromScreenCoord_X( int ix )
		{	
			double zoomMult = (double)(ix - tracexmin) / (double)m_traceWidth;
        	
			return m_startFrequency + m_spanFrequency * zoomMult;
		}		
		
		/**
		 * The top line maps to ref + one scale division, and each division down subtracts one
		 * scaleDiv. Example: ref -10, 10 dB/div, bottom pixel 240 gives -(231/23.1)*10 + 0 = -100.
		 */
		protected double convertFromScreenCoord_Y( int iy )
		{	
			double temp, newRefLevelOffset, newScaleDivOffset, pixelsPerDivision;
			
			newRefLevelOffset = m_refLevel + m_refLevelOffset;
			newScaleDivOffset = m_scaleDiv + m_scaleDivOffset;
					 					
			//number of pixels per division
			pixelsPerDivision = m_traceHeight/10.0;
			
			temp = (iy - traceymin)/(pixelsPerDivision);
						
			temp = (temp) * newScaleDivOffset * -1 + (newRefLevelOffset + newScaleDivOffset);			
						      						 
			return temp;
		}		
		
		/**
		 * Given an x-value from the screen, converts to corresponding index
		 */
		protected int convertToTraceIndex( int ix )
		{	
			synchronized(this)
			{
			    double startPos = getScreenXStartPos();
			    double stopPos 	= getScreenXStopPos();
				
				double zeroValue = (ix - startPos);

				double range = stopPos - startPos;
				double percentage = (zeroValue / range);
				
				return (int)(percentage * (m_numPoints - 1));
			}
		}

		/**
		 * Goes through the clamped pixel, so the result is limited to pixel resolution and to the
		 * visible box.
		 */
		protected int convertToTraceIndex( double dx )
		{		
			int ix = convertToScreenCoord_X(dx);

			return convertToTraceIndex(ix);
		}
		
		/**
		 * The index is floor((arg-start)/step + 1/4), so an argument a little below a grid point
		 * still lands on that point. Example: start 1500 nm, step 0.1 nm, 1550.08 nm gives 501.05,
		 * which is index 501. It uses m_startFrequency, not the captured trace start.
		 */
		protected double calculateMarkerY( double arg )
		{
			double dArg,dStart,dSpan,dInc;
			double nanoFactor = 1000000000;
			
			dArg 		= arg * nanoFactor;
			dStart 	= m_startFrequency * nanoFactor;
			dSpan 	= m_spanFrequency * nanoFactor;

			dInc = (dSpan)/(m_numPoints-1);
			int key = (int)((dArg+(dInc/4)-dStart) / dInc);

			return newWyes[write_ptr_last][key];			
		}  		

	   /**
	    * The first matching type wins; unrecognised measurement types are ignored.
	    */
	   public void newMeasurement( SingleMeasurementUpdateEvent event )
	   {
		   if (event.m_measurement instanceof RefLevelMeasurement)
		   		RefLevelMeasurement((RefLevelMeasurement)event.m_measurement);
		   
		   else if (event.m_measurement instanceof StartStopSpanWavMeasurement)
			   StartStopSpanWavMeasurement((StartStopSpanWavMeasurement)event.m_measurement);
			   
		   else if (event.m_measurement instanceof ScaleDivMeasurement)
			   ScaleDivMeasurement((ScaleDivMeasurement)event.m_measurement);
			   
		   else if (event.m_measurement instanceof NumPointsMeasurement)
			   NumPointsMeasurement((NumPointsMeasurement)event.m_measurement);
			   
		   else if (event.m_measurement instanceof RBWMeasurement)
			   RBWMeasurement((RBWMeasurement)event.m_measurement);
			   
		   else if (event.m_measurement instanceof VBWSensSweepTimeMeasurement)
			   VBWSensSweepTimeMeasurement((VBWSensSweepTimeMeasurement)event.m_measurement);	   
		   
		   else if (event.m_measurement instanceof AllStatesMeasurement)
			   allStatesMeasurement( (AllStatesMeasurement)event.m_measurement );
		   
		   else if (event.m_measurement instanceof TraceMeasurement)
			   TraceMeasurement( (TraceMeasurement)event.m_measurement );
		   
		   else if (event.m_measurement instanceof MarkerMeasurement)
			   MarkerMeasurement( (MarkerMeasurement)event.m_measurement );			   
	   }
	   
		/**
		 * After setting the level, the nested m_measurement is handed to
		 * VBWSensSweepTimeMeasurement, which does nothing in this class.
		 */
		public void RefLevelMeasurement( RefLevelMeasurement refLevelMeasurement )
		{
			synchronized (this)
			{
				setRefLevel(refLevelMeasurement.m_refLevel);
			
				VBWSensSweepTimeMeasurement(refLevelMeasurement.m_measurement);
			}
		}

		public void ScaleDivMeasurement( ScaleDivMeasurement scaleDivMeasurement )
		{
			synchronized (this)
			{
				setScaleDiv( scaleDivMeasurement.m_scaleDiv );
		
				VBWSensSweepTimeMeasurement(scaleDivMeasurement.m_measurement);
			}
		}

		/**
		 * Does not change m_numPoints; the point count follows the length of each trace in
		 * setCurrentTrace.
		 */
		public void NumPointsMeasurement( NumPointsMeasurement numPointsMeasurement )
		{
			synchronized (this)
			{
				VBWSensSweepTimeMeasurement(numPointsMeasurement.m_measurement);
			}
		}

		public void RBWMeasurement( RBWMeasurement rbwMeasurement )
		{
			synchronized (this)
			{
				VBWSensSweepTimeMeasurement(rbwMeasurement.m_measurement);
			}
		}

		public void VBWSensSweepTimeMeasurement(VBWSensSweepTimeMeasurement m)
		{
			synchronized(this)
			{
				
			}
		}

		/**
		 * setStartStopWav also clears both display offsets and recomputes the screen x positions.
		 */
		public void StartStopSpanWavMeasurement( StartStopSpanWavMeasurement wavMeasurement )
		{
			synchronized (this)
			{
				setStartStopWav( wavMeasurement.m_startWav, wavMeasurement.m_stopWav );
			}
		}

		/**
		 * Wavelengths are applied first, so the x positions are rebuilt before the two y updates.
		 * Each y update returns early until verifyAll passes, which includes having a trace.
		 */
		public void allStatesMeasurement( AllStatesMeasurement state )
		{
			synchronized (this)
			{
				setStartStopWav( state.m_startWav, state.m_stopWav );
				setRefLevel( state.m_refLevel );
				setScaleDiv( state.m_scaleDiv );
			}
		}				
		
		/**
		 * Cloning keeps later changes to the caller's array out of the ring. A change in length
		 * updates the point count and both x arrays. A changed wavelength range since the last
		 * trace rebuilds them again. Y is always recomputed, and the repaint happens outside the
		 * lock. Traces must not exceed maxPoints.
		 */
		protected void setCurrentTrace(double[] newData)
		{
			synchronized(this)
			{				
				if( newWyes == null )
				{
					System.out.println("Error: New Wyes has not been initialized");
					return;
				}
				
				newWyes[write_ptr_next] = newData.clone();

				write_ptr_two_back = write_ptr_last;
				write_ptr_last = write_ptr_next;
				// The increment is stored first and the modulo result then replaces it. For
				// example, 19 becomes 20 and then 20 % 20 = 0.
				write_ptr_next = ++write_ptr_next % ringsize;

				totaltraces++;
				insttraces++;
				got_newtrace = true;
				
				newNumPoints = newWyes[write_ptr_last].length;
				   
				/**
			    	 * Check to see if pointsize has changed. If so, update accordingly.
			    	 */
				if(newNumPoints != m_numPoints)
				{
					m_numPoints = newNumPoints;
					
					setNumPoints( m_numPoints );	
					calcTraceExes();
				}

				double oldTraceStartWav = m_currentTraceStartWav;
				double oldTraceStopWav = m_currentTraceStopWav;
				m_currentTraceStartWav = m_startFrequency;
				m_currentTraceStopWav = m_stopFrequency;
				if( oldTraceStartWav != m_currentTraceStartWav || oldTraceStopWav != m_currentTraceStopWav )
				{
					calcTraceExes();
					calcScreenExes();					
				}
				
				updateScreenWyes();
			}
			
			repaint();
		}
			
		/**
		 * setCurrentTrace takes the same monitor again; Java locks are reentrant, so this is
		 * allowed.
		 */
		public void TraceMeasurement(TraceMeasurement trace)
		{
			synchronized(this)
			{			
				// reset the trace color to normal since we've received a new trace
				m_traceColor = m_traceColorNormal;
			}
			
			setCurrentTrace( trace.m_traceData );
		}
		
		public void MarkerMeasurement(MarkerMeasurement marker)
		{
		}

			  
		
		/**
		 * Sets every field directly and computes span and center through nanometres and back. If
		 * any check fails it throws, but the fields stay as assigned. Screen positions are not
		 * computed here; displayWaitMessage(false) does that.
		 */
		public void initScene( double scaleDiv, double refLevel, int numPoints, double startWav, double stopWav )
			throws Exception
		{
			m_scaleDiv = scaleDiv;
			m_refLevel = refLevel;
			m_numPoints = numPoints;
			m_startFrequency = startWav;
			m_stopFrequency = stopWav;
			m_spanFrequency = OSAUtils.toNano((OSAUtils.fromNano(stopWav) - OSAUtils.fromNano(startWav)));
			m_centerFrequency = OSAUtils.toNano( (OSAUtils.fromNano( stopWav ) + OSAUtils.fromNano( startWav )) / 2.0 );
			
			calcTraceExes();
		
			boolean bVarsSet = verifyNumPoints() && verifyScaleDiv() && verifyRefLevel() && verifyWavelengths();
		
			if( !bVarsSet )
			{
				throw new Exception( "not all vars initialized properly" );
			}
		}

	    /**
	     * Unlike initScene, span and center are computed directly in the stored unit.
	     */
	    public void setStartStopWav( double start, double stop ) 
	    {
	    	m_displayLeftOffset = 0;
	    	m_displayRightOffset = 0;
	    	
	    	m_startFrequency = start;
	    	m_stopFrequency = stop;
	    	m_centerFrequency = (m_startFrequency + m_stopFrequency) / 2.0;
	    	m_spanFrequency = m_stopFrequency - m_startFrequency;

	    	calcScreenExes();
	    }

	    /**
	     * Clearing the offset runs updateScreenWyes and a throttled repaint.
	     */
	    public void setRefLevel( double refLevel )
	    {
	    	m_refLevel = refLevel;
	    	setRefLevelOffset( 0 );
	    }

	    public void setScaleDiv( double scaleDiv )
	    {
	    	m_scaleDiv = scaleDiv;
	    	setScaleDivOffset( 0 );
	    }

	    public void setNumPoints( int numPoints )
	    {
	    	m_numPoints = numPoints;
	    	
	    	calcScreenExes();
	    }
	    		

	    /**
	     * calculates all screen Wyes for the most recent trace and
	     * tracks the index of its highest point.
	     */
	    public void updateScreenWyes()
	    {
	    	synchronized( this )
	    	{	
	    		if( !verifyAll() )
	    		{
			    	System.out.println("Error: not all necessary vars have been set");
			    	return;
	    		}

	    		int lastIndex = m_numPoints - 1;
	    	    m_screenWyes = new int[m_numPoints];
	    		double maxVal;

	    	    maxVal = newWyes[write_ptr_last][0];
    	    				
				m_maxYIndex = 0;
				
				double mu = convertToScreenCoord_Y_Multiplyer();
		        double re = convertToScreenCoord_Y_Reference();

	    		if (write_ptr_last >= 0)
	    		{
	    			for(int i=0; i<= lastIndex; i++)
	    			{
	    				m_screenWyes[i] = convertToScreenCoord_Y( mu, re, newWyes[write_ptr_last][i] );
	    				
	    				// update the max value while we have the y at hand
	    				if (newWyes[write_ptr_last][i] > maxVal) {
	    					maxVal = newWyes[write_ptr_last][i];
	    					m_maxYIndex = i;
	    				} 
	    			}
	    		} else {
	    			System.out.println("no trace to calculate");
	    		}
	    	}
	    }
	    
	    
	    /**
	     * Considers only points whose pixel is strictly inside the box. Points clamped onto the
	     * edges are skipped, so this is the highest visible point, or -1 if none is visible.
	     */
	    protected int getMaxIndex()
	    {
	    	synchronized(this)
	    	{
			    if( !verifyWavelengths() )
			    {
			    	System.out.println("Error: wavelengths have not been initialized");
			    }
			    if( !verifyNumPoints() )
			    {
			    	System.out.println("Error: num points has not been initialized");
			    }	        	        
	
			    getScreenXStartPos();
			    getScreenXStopPos();

				double maxVal = -100000000;
				int maxIndex = -1;
				
				for( int i=0; i<m_numPoints; ++i )
				{
					// Is this the max we've encountered when moving from left to right?
					if( m_screenExes[i] > tracexmin && m_screenExes[i] < tracexmax )
					{
						if( newWyes[write_ptr_last][i] > maxVal )
						{
							maxVal = newWyes[write_ptr_last][i];
							maxIndex = i;
						}
					}
				}
	    				
				return maxIndex;
	    	}
		}
	    
		// return a hue gradient color, based on the height of a point
		protected Color getTraceColor( double y )
		{
			float hsb1=0;
			float upper = 0;
			float lower = -100;
			
			if ( y < -90.0 )
				y = -90;
			
			if ( y > 10 )
				y = 10;
			
			hsb1 = (float)((upper - y) * (0.8 / (upper - lower)));

			return Color.getHSBColor(hsb1,(float)1.0,(float)1.0);
		}
		
		protected void clearScreen(Graphics g)
		{
			g.setClip(xmin,ymin,m_displayWidth,m_displayHeight);
			g.setColor(Color.black);
			g.fillRect(xmin,ymin,m_displayWidth,m_displayHeight);
		}
					
		
		public void setForeground( Color foreground )
		{
			super.setForeground( foreground );
		 }						
						
		/**
		 * While the broker reports paused, the grey transition colour stays, and the new colour
		 * shows once the next trace resets it.
		 */
		public void setTraceColor( Color newColor )
		{
			m_traceColorNormal = newColor;
			
			if( !m_osaBroker.getPausedState() )
			{
				m_traceColor = m_traceColorNormal;
			}
			
			repaint();
		}
		
		public Color getTraceColor()
		{
			return m_traceColorNormal;
		}		
		
		/**
		 * Handles resizes only. It rebuilds the geometry, and once started it recomputes x before
		 * y, because y relies on the new box.
		 */
		public void paint(Graphics g) 
		{
		          // to handle resize events:
		    boolean needsChange = false;
		    super.paint(g);

	    	int newWidth = this.getSize().width;
	    	int newHeight = this.getSize().height;
		    
	    	if (newWidth != m_displayWidth || newHeight != m_displayHeight )
	    	{
	    		needsChange = true;
	    		
			    m_displayWidth = newWidth;
			    m_displayHeight = newHeight;      
			    
			    updateDimensions();
			}
		    		
		    if (needsChange)
		    {
		    	if( m_bHasStarted )
		    	{
			    	calcScreenExes();
			    	updateScreenWyes();
		    	}
		    }
		}
		
	    /**
	     * Clears the panel and centres the wait message, using b16 when it exists. The caller's
	     * font is restored afterwards.
	     */
	    protected void paintWait(Graphics g) 
	    {
	    	// clear the screen
	        g.clipRect(xmin,ymin,m_displayWidth,m_displayHeight);
	        g.setColor(Color.black);
	        g.fillRect(xmin,ymin,m_displayWidth,m_displayHeight);
	        
	    	g.setColor(Color.orange);
	        
	        // draw message
			Font f = g.getFont();
			if( b16 != null )
			{
				g.setFont(b16);
			}
			
			g.setColor(Color.yellow);			
			
			int len = getStringLength(g.getFont(),m_waitMessage)/2;
			
			g.drawString( m_waitMessage, m_displayWidth/2 - len, m_displayHeight/2 );
			
			g.setFont(f);
	        
	    } 			
	    
	    
	   
	       	/**
	       	 * Eleven lines each way give ten divisions. Integer division spreads the rounding; for
	       	 * example, width 387 puts the first inner line at 40 + 38 = 78.
	       	 */
	       	public void paintGraticule( Graphics g )
	       	{
			        g.setColor(super.getForeground());
			        
			        // paint vertical divisions
			        int x;
			        for(int i=0;i<11;i++) {
			         	x = tracexmin + (m_traceWidth*i)/10;
			        	g.drawLine(x,traceymin,x,traceymax);
			        }
			        
			        // paint horizontal divisions
			        int y;
			        for(int i=0;i<11;i++) {
			         	y = traceymin + (m_traceHeight*i)/10;
			        	g.drawLine(tracexmin,y,tracexmax,y);
			        }
			    }

	    
	    
	    /**
	     * Decimal places depend on the span in nanometres: under 100 gives 2, under 1000 gives 1,
	     * otherwise the values are rounded to integers. The start label is left-aligned at
	     * tracexmin and the stop label right-aligned at tracexmax, with the baseline 3 px plus the
	     * max ascent below the box.
	     */
	    protected void paintAnnotationBottom(Graphics g) {
	    	g.setFont(p12);
			final double scalefactor = 1000.0 * 1000.0 * 1000.0;
			String strend = "", // nm
					strbegin = ""; // nm

			// miscellaneous calcs
			double span = (m_spanFrequency * scalefactor);
			int decimalplaces = 0;
			if (span < 100) decimalplaces = 2;
			else if (span < 1000) decimalplaces = 1;
			int beginpos;
			int endpos;
			// get the numbers+units as desired
			if (decimalplaces <= 0) {
				strbegin = "" + Math.round (OSAUtils.fromNano (m_startFrequency)) + " nm";
				strend = "" + Math.round (OSAUtils.fromNano (m_stopFrequency)) + " nm";
			} else {
				strbegin = OSAUtils.roundOffAsString (OSAUtils.fromNano (m_startFrequency), decimalplaces) + " nm";
				strend = OSAUtils.roundOffAsString (OSAUtils.fromNano (m_stopFrequency), decimalplaces) + " nm";
			}
			beginpos = tracexmin;
			endpos   = tracexmax;
			int ypos = traceymax + 3;
			
			// get the length of the string (for anchoring on right-bottom)
			int asc,strlen;
			
			// print the actual strings
			asc = getFontHeight(g.getFont());
			ypos = ypos + asc;
			
			strlen = getStringLength(g.getFont(),strend);
			
			g.setColor(super.getForeground());
			g.drawString(strbegin,beginpos,ypos);
			g.drawString(strend,endpos - strlen,ypos);
	    }
	    
		/**
		 * Draws six labels, one every two divisions from the top, with value = ref - (2i -
		 * (10-refPos))*scaleDiv and no offsets applied. Example: ref -10, position 9, 10 dB/div
		 * gives 0 at the top and -100 at the bottom. Labels are right-aligned to the box and
		 * clamped at x=0.
		 */
		protected void paintAnnotationLeft(Graphics g) { // paint the dB or dBm stuff
			g.setColor(super.getForeground());
			
			g.setFont(p12);

			double segSize = m_traceHeight/10.0;
			int temp;
			
			int time_x = 0,time_y = 10,
			strlen;

			for(int i=0;i<=5;i++) {
		        double printed_value = 0;
		        
		        temp = traceymin + (int)(i*segSize*2.0)+5;
		        printed_value = (m_refLevel) - (((i*2.0)-(10.0-m_refPosition))*m_scaleDiv);
		        
		        String label = OSAUtils.roundOffAsString(printed_value, 2);
		        strlen = getStringLength(g.getFont(),label);
		        
		        // right-align the label against the trace box
		        time_x = tracexmin - (strlen + 2);
		        if (time_x < 0) time_x = 0;
		        
				g.drawString(label, time_x, temp);
				
			}
			
			time_y = traceymin+(int)segSize+5;
					
			// Drawn one division down, at the x of the last label.
			g.drawString("dBm", time_x, time_y);
		}
		
		/**
		 * Returns 0 for a null font, otherwise the maximum ascent.
		 */
		protected int getFontHeight(Font f)
		{
			if( f == null )
			{
				return 0;
			}
			
			return getFontMetrics( f ).getMaxAscent();
		}
		
		protected int getStringLength(Font f, String str)
		{
			return getFontMetrics( f ).charsWidth (str.toCharArray(),0,str.length());
		}
				
		public boolean verifyAll()
		{			
			// All five checks must pass, including a received trace.
			return verifyScaleDiv() && verifyRefLevel() && verifyNumPoints() && verifyWavelengths() && verifyTrace();
		}
		
		/**
		 * Requires at least one trace in the ring and allocated screen arrays.
		 */
		public boolean verifyTrace()
		{
			if( write_ptr_last < 0)
				return false;
			
			// Verify Arrays have been initialized
			if ( m_screenWyes == null || m_screenExes == null )
			{
				return false;
			}			
			
			return true;
		}
		
		/**
		 * Verify scaleDiv is valid
		 */
		public boolean verifyScaleDiv()
		{
			// Negative values mark an unset scale; zero is accepted.
			if ( m_scaleDiv < 0 )
			{
				return false;
			}		
			
			return true;
		}				
		
		/**
		 * Verify numPoints is valid
		 */
		public boolean verifyNumPoints()
		{
			if ( m_numPoints <= 0 )
			{
				return false;
			}		
			
			return true;
		}
		
		public boolean verifyRefLevel()
		{
			// The accepted range is above -105 and at most 105 dB.
			if ( m_refLevel <= -105 || m_refLevel > 105 )
			{
				return false;
			}		
			
			return true;
		}		
		
		public boolean verifyWavelengths()
		{
			double nm_startFrequency = OSAUtils.fromNano(m_startFrequency);
			double nm_stopFrequency = OSAUtils.fromNano(m_stopFrequency);
			double nm_spanFrequency = OSAUtils.fromNano(m_spanFrequency);
			double nm_centerFrequency = OSAUtils.fromNano(m_centerFrequency);
			
			double margin = 3.0;
			
			// Start must be above 597 nm, stop below 1703 nm, and start no greater than stop. The
			// -1 sentinel fails this first test.
			if ( nm_startFrequency <= 600 - margin || nm_stopFrequency >= 1700 + margin || nm_startFrequency > nm_stopFrequency )
			{
				return false;
			}				
			
			// Span and center must each agree with the start/stop values to within 3 nm. Example:
			// 1500/1600 with span 100 and center 1550 passes.
			if ( nm_spanFrequency < nm_stopFrequency - nm_startFrequency - margin || nm_spanFrequency > nm_stopFrequency - nm_startFrequency + margin )
			{
				return false;
			}
			
			double calculatedFrequency = (nm_stopFrequency + nm_startFrequency) / 2.0;
			
			if ( nm_centerFrequency < calculatedFrequency - margin || nm_centerFrequency > calculatedFrequency + margin )
			{
				return false;
			}					
			
			return true;
		}
		
		public void setWaitMessage( String strWaitMessage )
		{
			m_waitMessage = strWaitMessage;
			this.repaint();
		}

		/**
		 *  @param bDone false to leave the wait message and start displaying,
		 *  true to show the wait message again
		 *  @throws Exception if not all variables have been set
		 */
		public void displayWaitMessage( boolean bDone ) throws Exception
		{		
			// The first call with false requires verifyAll to pass, otherwise it throws and the
			// flag stays false. A call with true, or another false while already started, clears
			// the flag.
			if ( !bDone && !m_bHasStarted )
			{
				if( !this.verifyAll() )
				{
					throw new Exception( "Not all variables set" );
				}
				
				m_bHasStarted = true;
			}
			else
			{
				m_bHasStarted = false;
			}		
			
			if ( m_bHasStarted )
				calcScreenExes();
			
			repaint();
		}
		
		public synchronized void setDisplayLeftOffset( double leftValue )
		{
			m_displayLeftOffset = leftValue;
			
			calcScreenExes();
		}
		
		public double getDisplayLeftOffset()
		{
			return m_displayLeftOffset;
		}				
		
		public synchronized void setDisplayRightOffset( double rightValue )
		{
			m_displayRightOffset = rightValue;
			
			calcScreenExes();
		}
		
		public double getDisplayRightOffset()
		{
			return m_displayRightOffset;
		}		
		
		/**
		 * Sets both offsets before a single calcScreenExes, instead of computing twice.
		 */
		public synchronized void setDisplayLeftRightOffsets( double leftValue, double rightValue )
		{
			m_displayLeftOffset = leftValue;
			m_displayRightOffset = rightValue;
			
			calcScreenExes();
		}		
		
		public synchronized void setRefLevelOffset(double newValue) 
		{
			m_refLevelOffset = newValue; 
			
			updateScreenWyes();
			
			time_now_ms = (new Date()).getTime(); // then limit to 15ms here
		    // Throttles repaint to once per 15 ms measured from last_frame_ms; the y values are
		    // already recomputed either way.
		    if (time_now_ms - last_frame_ms > 15)
			{
		        repaint();
			}
		}
		
		public double getRefLevelOffset()
		{
			return m_refLevelOffset;
		}		
		
		public synchronized void setScaleDivOffset(double newValue) 
		{ 
			m_scaleDivOffset = newValue; 
			
			updateScreenWyes();
			
			time_now_ms = (new Date()).getTime(); // then limit to 15ms here
		    if (time_now_ms - last_frame_ms > 15)
			{
		        repaint();
			}			
		}

		public double getScaleDivOffset()
		{
			return m_scaleDivOffset;
		}
		
		/**
		 * Forwards the state to the broker when one is set. Pausing greys the trace; unpausing
		 * leaves the grey until the next trace arrives.
		 */
		public void setPausedState( boolean bPaused )
		{
			synchronized (this)
			{			
				m_bPaused = bPaused;
				
				if( m_osaBroker == null )
				{
					System.out.println("could not pause broker");
				}
				else
				{
					m_osaBroker.setPausedState(m_bPaused);
				}
				
				if( m_bPaused )
				{
					m_traceColor = m_traceColorTransition;
				}
			}
			
			repaint();
		}
		
		public boolean getPausedState()
		{
			return m_bPaused;
		}		

		protected int getVal()
		{
			return m_screenWyes[0];
		}
		
		/**
		 * Returns the border size in pixels, not a screen coordinate; the same holds for
		 * getTraceBottom.
		 */
		public int getTraceTop()
		{
			return m_topBorder;
		}
		
		public int getTraceBottom()
		{
			return m_bottomBorder;
		}			
		
	    /**
	     * Both the minimum and preferred sizes are fixed at 200x200, independent of the 430x270
	     * set in the constructor.
	     */
	    public  Dimension getMinimumSize (){
	    	return new Dimension(200,200);
	    }

	   
	    public  Dimension getPreferredSize (){
	    	return new Dimension(200,200);
	    }		
		
	}
