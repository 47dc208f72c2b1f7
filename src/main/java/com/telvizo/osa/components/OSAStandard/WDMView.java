/*
 * Draws two data series on one set of x positions: the first uses the inherited m_screenWyes
 * against a left axis, and the second uses m_screenNoise against its own right axis. Each point
 * gets a dot, a hovered series is drawn thicker, and one selected point gets a green numbered
 * marker. setPoints stores the arrays, and setCurrentTrace sets the right axis range before
 * handing the first series to the base class. calcScreenExes and updateScreenWyes build the pixel
 * arrays that paint and the mouse hit tests read. Hovering sets a series' m_bHover and tooltip,
 * pressing selects a point and mirrors it into an attached JTable, and dragging from a hovered
 * series carries m_data.
 */
package com.telvizo.osa.components.OSAStandard;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;


public class WDMView extends OSAView implements DragSourceListener, DragGestureListener
  {
    /**
     * First series; its m_color and m_bHover control how the m_screenWyes polyline and its dots
     * are drawn.
     */
    private Trace m_trace1		= new Trace();
    private Trace m_trace2		= new Trace();
    /**
     * Either m_trace1, m_trace2 or null; hover, press and drag handling all read it to know which
     * series is under the pointer.
     */
    private Obj m_currentHoverObj = null;
    private double []m_wavs		= null;
    private double []m_pows		= null;
    private double []m_noise		= null;
    private String m_data			= null;
    private int []m_screenNoise = null;
    /**
     * Right axis bounds. Both setCurrentTrace and updateScreenWyes overwrite them, so whichever
     * runs last decides the scale.
     */
    private double m_noiseMax = 80.0;
    private double m_noiseMin = 0.0;
    /**
     * Selected point index, where -1 means none. m_highlightTrace 1 marks the point on the first
     * series and any other value marks it on the second.
     */
    private int m_highlightWav = -1;
    private int m_highlightTrace = 1;
    private DragSource dragSource;
    private javax.swing.JTable m_table = null;
    private javax.swing.JScrollPane m_dataContainer = null;    

    public WDMView() 
      {
        super();

        m_topBorder = 35;
        m_rightBorder = 40;
        m_leftBorder = 40;

        m_waitMessage = "No Data";
        
        setForeground(Color.white);
	setBackground(Color.black);

        this.initDragAndDrop();
        
        m_trace1.m_color = Color.yellow;
        m_trace2.m_color = Color.magenta;
        
	setCursor(m_defaultCursor);
      }

   /**
    * Exceptions from displayWaitMessage are swallowed so that a missing or empty array still ends
    * with m_numPoints 0 and a repaint. Only non-empty input reaches setCurrentTrace. m_wavs is not
    * passed on there; calcScreenExes reads the field.
    */
   public void setPoints(double []wavs, double []pows, double []noise) 
      {
       m_pows = pows;
       m_wavs = wavs;
       m_noise = noise;
       if ( m_wavs == null || m_pows == null || m_noise ==null)
            {
              try {
                    displayWaitMessage(true);
              }
              catch (Exception x)
              {}
              m_numPoints = 0;
            }
       else 
            if (m_wavs.length <= 0 )
                {
                  try {
                        displayWaitMessage(true);
                  }
                  catch (Exception x)
                  {}
                  m_numPoints = 0;
                }
            else
                {
                  this.setCurrentTrace(pows, noise);
                }

	 repaint();
      }

   public void highlightWavelength(int index, int trace)
     {
        m_highlightWav = index;
        m_highlightTrace = trace;
        repaint();
     }
   
   /**
    * Calling paint directly skips AWT's default background clear, since paint copies a full
    * offscreen image over the component anyway.
    */
   public void update (Graphics g)
      {
        paint(g);
      }

   /**
    * All drawing goes to the inherited offscreenG and is then copied in one drawImage call. Before
    * m_bHasStarted is set, only the wait display is drawn.
    */
   public void paint(Graphics g)
      {
        super.paint(g);
        if (!m_bHasStarted)
            {
              paintWait (offscreenG);
            }
        else
            {
              this.paintWDM(offscreenG);
            }

       g.drawImage(offscreenImg, 0, 0, this);
      }

    protected void paintWDM(Graphics g)
      {
       g.clipRect(xmin, ymin, m_displayWidth, m_displayHeight);


        g.setColor(getBackground());
        g.fillRect(xmin, ymin, m_displayWidth, m_displayHeight);

        // graticule components.
        this.paintGraticule(g);
        
        this.paintAnnotationWDM(g);

        this.paintAnnotationBottom(g);
        this.paintAnnotationLeft(g);
        this.paintAnnotationRight(g);

        g.setColor(m_trace1.m_color);

        if (m_trace1.m_bHover == true)
         {
            Polygon poly = new Polygon(m_screenExes, m_screenWyes, m_numPoints);
            g.drawPolyline(m_screenExes, m_screenWyes, m_numPoints);
            poly.translate(0,1); // draw the trace again one pixel lower
            g.drawPolyline(poly.xpoints, poly.ypoints, m_numPoints);
            poly.translate(0,-2); // and once more one pixel higher
            g.drawPolyline(poly.xpoints, poly.ypoints, m_numPoints);
         }
         else
           g.drawPolyline(m_screenExes, m_screenWyes, m_numPoints);

           
        g.setColor(m_trace2.m_color);

        if (m_trace2.m_bHover == true)
         {
            Polygon poly = new Polygon(m_screenExes, m_screenNoise, m_numPoints);
            g.drawPolyline(m_screenExes, m_screenNoise, m_numPoints);
            poly.translate(0,1);
            g.drawPolyline(poly.xpoints, poly.ypoints, m_numPoints);
            poly.translate(0,-2);
            g.drawPolyline(poly.xpoints, poly.ypoints, m_numPoints);
         }
         else
          g.drawPolyline(m_screenExes, m_screenNoise, m_numPoints);

        // Each of the three screen arrays is indexed up to m_wavs.length, so they must be at least
        // that long.
        for (int i=0; i < m_wavs.length; i++ )
          {
            int y = m_screenWyes[i];
            int x = m_screenExes[i];

            Color base = m_trace1.m_color;
            // The dot colour moves the blue channel part of the way to 255. For yellow (255,255,0)
            // a half step gives blue 127, so (255,255,127). For magenta the blue channel is
            // already 255 and stays unchanged.
            int blue = 255 - base.getBlue();
            g.setColor(new Color(base.getRed(),base.getGreen(),(int)(base.getBlue() + blue * 0.5)));
            g.fillOval(x-3, y-3, 6, 6);

            y = m_screenNoise[i];
            base = m_trace2.m_color;
            blue = 255 - base.getBlue();
            g.setColor(new Color(base.getRed(),base.getGreen(), (int)(base.getBlue() + blue * 0.25)));
	    g.fillOval(x-3, y-3, 6, 6);
          }


        // Out-of-range indexes, including -1, draw no marker. The label shows index+1 centred
        // above the 10-pixel green circle, and the previous font is restored afterwards.
        if (m_highlightWav >= 0 && m_highlightWav < m_wavs.length )
          {
            int y = 0;
            if (m_highlightTrace == 1)
              y = m_screenWyes[m_highlightWav];
             else
              y = m_screenNoise[m_highlightWav];
              
            int x = m_screenExes[m_highlightWav];

            g.setColor(Color.green);
	    g.fillOval(x-5, y-5, 10, 10);

            Font f = g.getFont();
	    if (b16 != null)
	      g.setFont(b16);

            g.setColor(Color.green);
            String num = new Integer(m_highlightWav+1).toString();
	    g.drawString(num, x -getStringLength(g.getFont(), num)/2, y-7);
            g.setFont (f);
          }
      

      
      }

	
protected void paintNoData(Graphics g)
  {
	g.setColor(Color.yellow);

	Font f = g.getFont();
	if (b16 != null)
	  g.setFont (b16);

	g.setColor(Color.yellow);
	g.drawString("No Data", tracexmin+15, m_traceHeight /2);

	g.setFont (f);
  }

      
/**
 * Puts the two series titles above the trace area in their series colours: the first left-aligned
 * at tracexmin, the second right-aligned to end at tracexmax.
 */
protected void paintAnnotationWDM(Graphics g)
  {
	g.setColor(Color.yellow);

	Font f = g.getFont();
	if (b16 != null)
	  g.setFont (b16);

	String peak = "Peak Data";
	String osnr = "OSNR Data";
	getStringLength(g.getFont(), peak);
	int osnrLen = getStringLength(g.getFont(), osnr);

	g.setColor(m_trace1.m_color);
	g.drawString(peak, tracexmin, traceymin -3   );

	g.setColor(m_trace2.m_color);
	g.drawString(osnr, tracexmax-osnrLen, traceymin -3   );


	g.setFont (f);
  }

/**
 * Draws six labels two ticks apart, where a tick is m_traceHeight/10. Label i shows m_refLevel -
 * (2i - (10 - m_refPosition)) * m_scaleDiv. With m_refPosition 10 the top label is m_refLevel and
 * each lower label is 2*m_scaleDiv less. Labels are right-aligned 2 pixels left of tracexmin,
 * clamped at 0. The unit is drawn one tick below the top, at the last label's x.
 */
protected void paintAnnotationLeft(Graphics g)
  {
	int maxtck = 5;
	double tickWidth = m_traceHeight / (maxtck * 2.0);
	double refLevelStep = tickWidth * 2;

	g.setColor(m_trace1.m_color);

	g.setFont(p12);
	int tracex = 0;
	for (int i=0; i<=maxtck; i++)
	  {
            int tracey = traceymin + ((int)(refLevelStep * i) + 5);
	    String s = OSAUtils.roundOffAsString(m_refLevel-(2 * i-(maxtck*2.0 - m_refPosition))* m_scaleDiv, 2);
            int l = getStringLength(g.getFont(),s);
	    tracex = tracexmin -(l+2);
	    if (tracex < 0) 
	        tracex = 0;
	    g.drawString(s, tracex, tracey  );
	  }
        g.drawString("dBm", tracex, traceymin + (int)(tickWidth) +5  );
  }
       

/**
 * Labels step down from m_noiseMax in equal parts of the range. With bounds 80 and 0 the six
 * labels read 80, 64, 48, 32, 16 and 0, the last landing on m_noiseMin.
 */
protected void paintAnnotationRight(Graphics g)
  {
	int maxtck = 5;
	double tickWidth = m_traceHeight / (maxtck * 2.0);
	double refLevelStep = tickWidth * 2;

	g.setColor(m_trace2.m_color);

	g.setFont(p12);
	int tracex = 0;

	double range = (m_noiseMax - m_noiseMin)/(maxtck * 2);
	for (int i=0; i<=maxtck; i++)
	  {
	    int tracey = traceymin + ((int)(refLevelStep * i) + 5);
	    String s = OSAUtils.roundOffAsString(m_noiseMax-2*i*range, 2);
	    tracex = tracexmax + 4;
	    if (tracex < 0) 
	        tracex = 0;
	    g.drawString(s, tracex, tracey  );
	  }
        g.drawString("dB", tracex, traceymin + (int)(tickWidth) +5  );
  }


         

/**
 * Only the second-series work is inside the lock shared with convertToTraceIndex and
 * traceAtPosition. The super call runs outside it.
 */
public void updateScreenWyes() 
{
super.updateScreenWyes();
	synchronized(this)
	{
	// A zero-length array, not null, is left when there is no second series, so later loops simply
	// see no points.
	m_screenNoise = new int[0];
	if (m_noise == null) return;
//update noise values
	int inoiseMax = 80;
	int inoiseMin = 0;
	int tempApproximation = 0;
        int i;
		for ( i=0; i<m_noise.length; i++) {
			tempApproximation = (int)Math.round(m_noise[i]);
			if ( tempApproximation < inoiseMin) {
				inoiseMin= tempApproximation;
			}
			if ( tempApproximation > inoiseMax) {
				inoiseMax= tempApproximation;
			}
		}
	
	m_noiseMin = inoiseMin;
	m_noiseMax = inoiseMax;
	m_screenNoise = new int[m_noise.length];
	for (i=0; i < m_noise.length; i++)
	  {
		m_screenNoise[i] = convertToScreenCoord_Noise(m_noise[i]); 
	  }
	this.repaint();
	}
    }

protected void calcScreenExes()
    {
	// An empty array when m_wavs is null keeps callers from seeing a stale or null array.
	m_screenExes = new int[0];
	if (m_wavs  == null) return;

	m_screenExes = new int[m_wavs.length];

	for (int i=0; i < m_wavs.length; i++)
	  {
		m_screenExes[i] = convertToScreenCoord_X(m_wavs[i]/1000000000); 
	  }
    }


    /**
     * Maps values linearly so that m_noiseMax lands on traceymin and m_noiseMin lands on traceymin
     * + m_traceHeight. For example, with bounds 80 and 0 and a height of 400, the value 20 gives a
     * factor of 0.75, so the result is traceymin + 300.
     */
    protected int convertToScreenCoord_Noise(double noise)
  {
	double levelrange = m_noiseMax - m_noiseMin;
	double levelpos = noise - m_noiseMax;
	double levelfactor = -levelpos/levelrange;

	double ypos = levelfactor * m_traceHeight;
	return traceymin + (int)ypos;
  }

  /**
   * A digits value of 1 rounds to tenths, and any other value rounds to hundredths. For example,
   * 3.14159 becomes 3.1 or 3.14.
   */
  private  double roundOff(double f, int digits)
      {
        double result=Math.round(f * 100)/100.0;
        switch(digits)
           {
             default:
             case 2: 
                  result=Math.round(f * 100)/100.0; 
                  break;
             case 1: 
                  result=Math.round(f * 10)/10.0; 
                  break;
            }
        return result;
     }

    protected void dspMouseMoved (MouseEvent e)
    {
	  if (!super.isEnabled())
		return;

	  if (!m_bHasStarted)
	    return;

    	  Trace obj = traceAtPosition(e.getX(), e.getY());
		
	  // Work is done only when the hovered series changes: the old flag and tooltip are cleared,
	  // the new ones are set, and one repaint follows rather than one per mouse move.
	  if (m_currentHoverObj != obj) 
		{
		if(m_currentHoverObj != null) 
		  {
		  m_currentHoverObj.m_bHover = false;
                  super.setToolTipText("");
		  }

		m_currentHoverObj = obj;

		if(m_currentHoverObj != null ) 
		  {
                  super.setToolTipText("Drag and drop trace");
		    	m_currentHoverObj.m_bHover = true;
		  }
	
		this.repaint();
		}
    }

    protected void dspMousePressed(MouseEvent e) 
    {
  	  if (!super.isEnabled())
		return;

	  if (!m_bHasStarted)
	    return;

          // A press selects a point only while a series is hovered. The index always comes from
          // the first series' positions, and the hovered series decides which one gets the marker.
          if (m_currentHoverObj == m_trace1)
            {
              int wavIndex = this.convertToTraceIndex(e.getX());
              if (wavIndex >= 0)
                {
                  this.highlightWavelength(wavIndex,1);
                  this.updateTableReference();
                }
            }
          else
            if (m_currentHoverObj == m_trace2)
              {
                int wavIndex = this.convertToTraceIndex(e.getX());
                if (wavIndex >= 0)
                 {
                  this.highlightWavelength(wavIndex,2);
                  this.updateTableReference();
                 }
              }
    }

    /**
     * Returns early without calling the base class when the second series is null or empty. The
     * right axis bottom is fixed at 0. The top is twice the largest truncated value, rounded to a
     * multiple of ten: a maximum of 23 gives 46, which becomes 4.6, rounds to 5, and ends as 50.
     */
    protected void setCurrentTrace(double []points, double []noise)
    {
      int i;

      m_noise = noise;
      if (m_noise == null)
        return;

      if (m_noise.length == 0)
        return;

      int max, min, val;
      min = max = (int) m_noise[0];

      for (i = 0; i < m_noise.length; i++)
      {
            val = (int) m_noise[i];
            if ( val < min)
                min = val;
            if (val > max)
                max = val;
      }

      m_noiseMin = 0;

      // upper limit is twice the largest value, rounded to a multiple of ten
      m_noiseMax = max * 2;
      m_noiseMax = m_noiseMax/10;
      m_noiseMax = Math.round(m_noiseMax);
      m_noiseMax = m_noiseMax * 10;
      
      super.setCurrentTrace(points);
    }
    
    /**
     * Tests a strip 20 pixels wide, centred on the press, over the full trace height. The
     * lowest-index point of the first series inside it wins. A miss, or an m_numPoints of -1,
     * returns -1.
     */
    protected int convertToTraceIndex(int eventx)
    {

	  synchronized(this)
	  {
	  if (m_bHasStarted == false || m_numPoints == -1) return -1;
	  if (m_screenExes == null) return -1;

	  Rectangle r = new Rectangle(eventx-10, traceymin, 20, m_traceHeight);

	  for (int j=0; j < m_numPoints; j++)
	  {
		if (r.contains(m_screenExes[j],m_screenWyes[j]))
		  {
			return j;
		 }
	  }
	  return -1;
	  }
    }


  /**
   * Tests an 8x8 box around the pointer against each line segment, so at least two points are
   * needed. At each segment the first series is tested before the second, so where the two overlap
   * the first series is returned.
   */
  public Trace traceAtPosition(int x, int y)
    {
      final int traceHoverSize=8; 
      synchronized(this)
	{
	  if (m_bHasStarted == false || m_numPoints == -1) return null;
	  if (m_screenExes == null) return null;
	  if (m_screenWyes == null) return null; 
	  if (m_traceExes == null) return null;

	  Rectangle2D r = new Rectangle(x - traceHoverSize/2, y - traceHoverSize/2, traceHoverSize, traceHoverSize);
	    for (int j=0; j < m_numPoints-1; j++)
    	    {
		if ((r.intersectsLine(m_screenExes[j],m_screenWyes[j],m_screenExes[j+1],m_screenWyes[j+1])))
		    return m_trace1;
		if ((r.intersectsLine(m_screenExes[j],m_screenNoise[j],m_screenExes[j+1],m_screenNoise[j+1])))
                        return m_trace2;
          	}
	    return null;
	}
    }


    private void initDragAndDrop() 
      {
      	// The recognizer fires for move gestures on this component, while dragGestureRecognized
      	// starts the drag with the copy cursor.
      	dragSource = new DragSource();
        dragSource.createDefaultDragGestureRecognizer(this,
                          DnDConstants.ACTION_MOVE, this);
        m_data = new String("No Data");
      }

    public void setTransferableData(String data) 
      {
        m_data = data;
      }

    /**
     * The selection is also its own clipboard owner. Any exception, such as having no system
     * clipboard in a headless environment, is printed rather than thrown.
     */
    public void sendDataToClipboard()
      {
	try {
    		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                if (m_data != null)
                  {
                    StringSelection stringSelection = new StringSelection(m_data);
                    clipboard.setContents(stringSelection, stringSelection);
                }
        }
        catch (Exception exc) {
               System.out.println("error in clipboard initialization: " + exc);
        }
     }

    /**
     * Gestures that do not start over one of the two series are ignored, so dragging empty space
     * does nothing.
     */
    public void dragGestureRecognized(DragGestureEvent dge) 
      {
        if (m_currentHoverObj != m_trace1 && m_currentHoverObj != m_trace2)
          return;
          
        if (m_data != null)
            {
              TraceDataTransferable t = new TraceDataTransferable(m_data);
              dragSource.startDrag(dge, DragSource.DefaultCopyDrop, t, this);
            }
      }

    /**
     * The source callbacks are empty, so nothing happens on the source side after a drop.
     */
    public void dragDropEnd(DragSourceDropEvent dsde) { }

    public void dragEnter(DragSourceDragEvent dsde) { }

    public void dragExit(DragSourceEvent dse) {  }
    
    public void dragOver(DragSourceDragEvent dsde) { }

    public void dropActionChanged(DragSourceDragEvent dsde) { }

    public Dimension getMinimumSize()
      {
	return new Dimension(200, 200);
      }

    public Dimension getPreferredSize()
      {
	return new Dimension(200, 350);
      }

    /**
     * Either argument may be null: without a table no selection is mirrored, and without a scroll
     * pane the row is selected but not scrolled to.
     */
    public void setTableReference (javax.swing.JTable table, javax.swing.JScrollPane dataContainer)
      {
        m_table = table;
        m_dataContainer = dataContainer;
      }

    /**
     * addRowSelectionInterval adds to any existing selection rather than replacing it. The point
     * index is used directly as the row index, so table rows must be in point order.
     */
    public void updateTableReference()
      { 
        if (m_table != null  && m_highlightWav >= 0 &&
            (m_highlightTrace == 1 || m_highlightTrace == 2 ))
          {
            int wavIndex = m_highlightWav;
            int trace = m_highlightTrace;
            
            m_table.requestFocus();
            m_table.setRowSelectionInterval(wavIndex,wavIndex);
            
            int column = 0;
            
            if (trace == 1) 
              column = getColumnIndex(m_table, "power(dBm)");
            else
              if (trace == 2)
                column = getColumnIndex(m_table, "OSNR(dB)");
            
            m_table.setColumnSelectionInterval(column , column);

            if (m_dataContainer == null )
              return;

            // scroll so that the selected row is visible, assuming 16 pixel rows
            javax.swing.JViewport viewport = m_dataContainer.getViewport();
            int visibleRows =(m_dataContainer.getHeight()/16) - 1;
            int yPos = 16 * ((wavIndex + 1) - visibleRows );

            if (yPos < 0)
              yPos = 0;

    	    java.awt.Point p = viewport.getViewPosition();
	    p.y = yPos;
	    viewport.setViewPosition(p);
          }
      }

  /**
   * Column names are compared ignoring case. When nothing matches, 0 is returned, so the first
   * column gets selected.
   */
  private int getColumnIndex(javax.swing.JTable table, String columnName)
    {
      for (int i=0; i< table.getColumnCount(); i++)
        {
          if (columnName.equalsIgnoreCase(table.getColumnName(i)))
            return i;
        }
        
      return 0;
    }
}
