/*
 * Draws a scrolling waterfall of traces into the offscreen buffer inherited from OSAView. For each
 * new trace it shifts the image up by one row and paints the newest trace as a strip of coloured
 * rectangles at the bottom. paint repaints a row only when write_ptr_last has moved or a restart
 * is pending; otherwise it just copies the buffer to the screen. Row height comes from woffsety,
 * which the display's slider sets. The display can switch off continuous update, and incoming
 * traces are then dropped.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.osa.OSAServer.TraceMeasurement;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Date;

/////////////////////////////////////////////////////////////////////
// The Spectrogram View inherits the ideas and practices of OSAView,
// and uses them for setting up the scales and other features.  In
// this case, the view intends to show several trace measurements at
// the same time, in a series.
/////////////////////////////////////////////////////////////////////
public class SpectrogramView extends OSAView{


  /**
   * Negative row offset; -woffsety is the row height in pixels, so the default -6 gives 6-pixel
   * rows and matches a slider value of 5.
   */
  int woffsety = -6;

  /**
   * Starts true so the first paint clears the buffer to black before any row is drawn.
   */
  private boolean restart = true;
  /**
   * Holds the write_ptr_last seen at the last paint; it starts at -1 so the first paint after
   * start counts as a new trace.
   */
  private int lastIndex = -1;
  private boolean m_bIgnoreTraces = false;

/////////////////////////////////////////////////////////////////////
// We have our display config and default sizes up the tree.
/////////////////////////////////////////////////////////////////////
  public SpectrogramView() {
    m_topBorder = 10;
    m_leftBorder = 55;
  }

////////////////////////////////////////////////////////////////////
// Implement the behavior for the top slider of the SpectrogramView.
////////////////////////////////////////////////////////////////////
  public void TopSliderChanged( int sliderReading){
		synchronized(this){		  
		  // Slider 2 gives woffsety -3 (3-pixel rows), and slider 10 gives -11; the restart clears
		  // rows drawn at the old height.
		  woffsety = -(sliderReading + 1);   //Set pixel height per trace.
		  restart();
       }	
  }

  
////////////////////////////////////////////////////////////////////
// Name and slider settings used by the control panel.
////////////////////////////////////////////////////////////////////
  public  String identify(){
      return "Spectrogram";
  }  

  public boolean usesTopSlider( ){
	return true;
  } 
  public String getSliderMainLabel(){
     return "Height in pixels per trace:";
  }
  /**
   * Values 2..10 in steps of 1, which is the nine ticks reported by getNumTicks.
   */
  public int     getSliderMinimum(){
	return 2;
  }
  public int     getSliderMaximum(){
	return 10;
  }
  public int     getNumTicks(){
	return 9;
  }
  public int     getBlockIncrement(){
	return 1;
  }
  public boolean usesBottomSlider(){
    return false;
  }
  public String getLblTop(){
    return "1";
  }
  public int     getInitSliderValue(){
    // Inverse of TopSliderChanged, so the slider starts at the current height: -(-6 + 1) = 5.
    return -(woffsety + 1);
  }
  public String getlblMainMax(){
    return "10";
  }
////////////////////////////////////////////////////////////////////////
// Update the image and just paint it back to the screen, please.
////////////////////////////////////////////////////////////////////////
  public void update(Graphics g) {
    // Goes straight to paint, where the buffer logic decides whether to draw a new row.
    paint(g);
  }

////////////////////////////////////////////////////////////////////////
// Rerun the spectrogram display as a new one.
////////////////////////////////////////////////////////////////////////
  public void restart() {
    this.restart = true;
    this.repaint();
  }

////////////////////////////////////////////////////////////////////////
// Show the wait message; restart the display when it is turned on.
////////////////////////////////////////////////////////////////////////
  public void displayWaitMessage(boolean bDisplay) throws Exception{
    super.displayWaitMessage(bDisplay);
  	// Turning the wait message on restarts the view, so drawing resumes on a cleared buffer
  	// afterwards.
  	if(bDisplay){
       restart();
	}
  }

////////////////////////////////////////////////////////////////////////
// Get the color of the polygon in the range specified with 
// the parameters.  Only use the two most recent values in the
// traces being displayed.
////////////////////////////////////////////////////////////////////////  
  public Color getPolygonColor(int index,int range){
      // Takes the highest power over points index..index+range inclusive in the newest trace,
      // and also in the trace two back when write_ptr_two_back is not -1. Indices past a trace's
      // length are skipped. For example, index 0 and range 3 cover points 0 to 3.
      double maxPower = newWyes[write_ptr_last][index];
      for(int i=index;i<=index+range;i++){
          if( i < newWyes[write_ptr_last].length)
          {
            maxPower = Math.max(maxPower,newWyes[write_ptr_last][i]);
            if(write_ptr_two_back != -1)
            {
                if( i < newWyes[write_ptr_two_back].length)
                    maxPower = Math.max(maxPower,
                    newWyes[write_ptr_two_back][i]);
            }
          }
      }
      return getTraceColor(maxPower);
  }
  
////////////////////////////////////////////////////////////////////////
// Paint a new spectrogram row when a new trace arrived or a restart
// is pending; otherwise just redraw the buffered image.
////////////////////////////////////////////////////////////////////////
  public void paint(Graphics g) {
    super.paint(g);
    // Don't do the paint if not active
    if(!m_bHasStarted){
	   paintWait(offscreenG);
       g.drawImage(offscreenImg,0,0,this);
       return;
    }
    
      int hasChanged = 0;
      // A changed write_ptr_last means a trace arrived since the last paint, and only then is a
      // new row drawn.
      if(lastIndex == write_ptr_last){
      }else{
        hasChanged = 1;
        lastIndex = write_ptr_last;
      }
      if((hasChanged != 0) || restart){
        paintSpectrogram(offscreenG);
        g.drawImage(offscreenImg,0,0,this);
      }else{
        g.drawImage(offscreenImg,0,0,this);
      }
  }

////////////////////////////////////////////////////////////////////////
// Paint the spectrogram into the screen buffer
////////////////////////////////////////////////////////////////////////
  public synchronized void paintSpectrogram(Graphics g){
    // Integer division sets how many points each rectangle covers. For example, 1001 points over
    // 500 pixels gives 2 * 3 = 6; with 1001 points over 1200 pixels it is 0, which is forced to 1.
    int tmpNumPointsSkipping = m_numPoints/m_traceWidth*3;
    if(tmpNumPointsSkipping==0) tmpNumPointsSkipping = 1;
    if (restart){
      g.setColor(Color.black);
      g.fillRect(xmin,ymin,
      		m_displayWidth,m_displayHeight);
      restart = false;
    }
    //Scroll the traces up by the height of one trace
    g.copyArea(tracexmin,traceymin,m_traceWidth,m_traceHeight,
                                            0,woffsety);
    g.setColor(Color.black);
    // Blanks the strip left at the bottom: it starts at traceymax + woffsety + 1 and is -woffsety
    // pixels tall.
    g.fillRect( tracexmin, traceymax+woffsety+1,
        						m_traceWidth,  -woffsety  );
    //Draw the newest trace as a row of colored rectangles
    for(int i=0;i<m_numPoints-tmpNumPointsSkipping;i+=tmpNumPointsSkipping){
        g.setColor(getPolygonColor(i,tmpNumPointsSkipping));
        g.fillRect(m_screenExes[i],traceymax+woffsety,
                 m_screenExes[i+tmpNumPointsSkipping]-m_screenExes[i],-woffsety);
    }
    last_frame_ms = new Date().getTime();
	// The white axis lines are drawn only when both borders leave room for them.
	if(m_bottomBorder>1&&m_leftBorder>1){
      g.setColor(Color.white);
      g.drawLine(tracexmin-1,traceymin,tracexmin-1,traceymax);
      g.drawLine(tracexmin-1,traceymax+1,tracexmax,traceymax+1);
	  }
    paintTraceAnnotationLegend (g);
    paintAnnotationBottom(g);
  }

	////////////////////////////////////////////////////////////////////////
	// Use the current reference level and scale per division values to 
	// specify a scale along the side of the Spectrogram display.
	////////////////////////////////////////////////////////////////////////
	public void paintTraceAnnotationLegend(Graphics g){
		// The legend starts one division plus 10 above the reference level and spans ten divisions
		// plus 20. For example, ref -10 and scale 10 give a top of 10, a span of 120, and 25 steps
		// of 4.8: 10, 5.2, 0.4, and so on.
		double dRefLevel=Math.round(m_refLevel+m_scaleDiv+10);
		double sweepRange = m_scaleDiv*10+20;
		int numColorRects = 25;
		double currentPowerLevel = dRefLevel;
		int rectsHeight = 10;  
		int rectsPositionOffset = 5;
		int rectsWidth = 35;
		for (int i = 0; i < numColorRects; i++) {
			currentPowerLevel = OSAUtils.roundOff(currentPowerLevel,1);
			// The cast truncates, so the swatch colour uses the whole-number part of the level
			// while the label shows it rounded.
			g.setColor(getTraceColor((int)currentPowerLevel));
			g.fillRect(
					xmin + 5,
					traceymax - ((numColorRects - i) * rectsHeight - rectsPositionOffset),
					rectsWidth, rectsHeight );
			g.setColor(Color.black);
			g.drawString(OSAUtils.roundOffAsString(currentPowerLevel,0),
					xmin + 7, traceymax
							- ((numColorRects - i) * rectsHeight - rectsPositionOffset)
							+ 9 );
			currentPowerLevel -= sweepRange/25.0; 
		}
	}


	/* Keep track of whether continuous trace update is enabled;
	   while it is disabled, incoming traces are ignored.
	*/
	public void setContinuousTraceUpdateEnabled( boolean bEnable){
		// Stored inverted: enabling update means not ignoring traces.
		m_bIgnoreTraces = !bEnable;
	}
	
	public boolean getContinuousTraceUpdateEnabled(){
		return !m_bIgnoreTraces;
	}
	
	public void TraceMeasurement( TraceMeasurement tm ){
        // Dropped traces never reach OSAView, so its trace buffers and write pointers stay
        // unchanged and paint draws no new row.
        if(m_bIgnoreTraces==false){
	   super.TraceMeasurement( tm );
       }
	}


  
//////////////////////////////////////////////////////////////////////////
// end of file
//////////////////////////////////////////////////////////////////////////
}
