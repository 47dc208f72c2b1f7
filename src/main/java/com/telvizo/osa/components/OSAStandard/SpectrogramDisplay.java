/*
 * Assembles a spectrogram screen from a bordered SpectrogramView, a top panel, a bottom panel and
 * a slider that sets how tall each trace row is. startBean registers the view, both panels and
 * this display as measurement listeners on the broker. On the broker's first start it calls
 * broker.start; on later starts it copies the broker's current settings into the panels and view.
 * newMeasurement routes each incoming measurement by type, and most types only refresh the sweep
 * time. Sweep time and the repeat-sweep flag together decide whether the view drops incoming
 * traces. The display stays disabled from construction until showInitialDisplay runs.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.gui.ConsoleBorder;
import com.telvizo.osa.OSAServer.AllStatesMeasurement;
import com.telvizo.osa.OSAServer.NumPointsMeasurement;
import com.telvizo.osa.OSAServer.RBWMeasurement;
import com.telvizo.osa.OSAServer.RefLevelMeasurement;
import com.telvizo.osa.OSAServer.RepeatSweepMeasurement;
import com.telvizo.osa.OSAServer.ScaleDivMeasurement;
import com.telvizo.osa.OSAServer.StartStopSpanWavMeasurement;
import com.telvizo.osa.OSAServer.TraceMeasurement;
import com.telvizo.osa.OSAServer.VBWSensSweepTimeMeasurement;
import com.telvizo.osa.OSAServer.WaitMessageMeasurement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/////////////////////////////////////////////////////////////////
// This Spectrogram display brings together a PanelTop for controls
// and settings at the top, the SpectrogramView in the center,
// a PanelBottom below it, and a slider for the pixel height
// of each trace.
public class SpectrogramDisplay extends OSADisplay implements SingleMeasurementUpdateListener{
  /**
   * Stays true until showInitialDisplay clears it; startBean overwrites it with broker.firsttime,
   * so on a later start the first trace does not re-run the initial display.
   */
  private boolean m_bFirst=true;
  
  private PanelTop m_pnlTop = new PanelTop();
  private PanelBottom m_pnlBottom = new PanelBottom();
  private SpectrogramView m_view;
  JPanel pnlDisplay = new JPanel();
  JPanel pnlSlider = new JPanel();
  JLabel JLabel1 = new JLabel();
  JSlider m_slider = new JSlider();
  JPanel JPanel1 = new JPanel();
  JLabel lblMin = new JLabel();
  JLabel lblMax = new JLabel();

  /**
   * Shared by the slider, its panels and the minimum label so the slider strip has one uniform
   * colour.
   */
  private Color m_backgroundColor = new Color(203, 201, 174);
  /**
   * Read together with m_sweepTime: traces are dropped only while repeat sweep is on and the sweep
   * time exceeds 2.0.
   */
  private boolean m_bRepeatSweepOn=true;
  /**
   * -1 means no sweep time has been received yet; it fails the > 2.0 test, so traces stay enabled
   * until a real value arrives.
   */
  private double m_sweepTime=-1;


////////////////////////////////////////////////////////////////////////
// Build the user interface without the operation
// of user interactions (start up the model somewhere else).
////////////////////////////////////////////////////////////////////////
  public SpectrogramDisplay() {
    super();
    jbInit();
		SymChange lSymChange = new SymChange();
		// The listener is attached only after jbInit, so the slider values set during
		// initialization never reach the view's TopSliderChanged.
		m_slider.addChangeListener(lSymChange);
    // Relies on jbInit having created m_view, since setEnabled forwards to it without a null
    // check.
    setEnabled(false);
   }
  
  ////////////////////////////////////////////////////////////////////////
  // Component initialization.
  ////////////////////////////////////////////////////////////////////////
  public void jbInit() {
    // The view must exist before initSlider, which reads the slider range and starting value from
    // it.
    m_view = new SpectrogramView();

	m_view.setForeground(Color.white);
    // Showing or resizing the view calls restart, which clears the buffered image so rows are not
    // drawn at stale coordinates.
    m_view.addComponentListener(new java.awt.event.ComponentListener(){
      public void componentShown ( ComponentEvent e )
      {viewResized(e);}
      public void componentHidden(ComponentEvent e){}
      public void componentMoved(ComponentEvent e){}
      public void componentResized ( ComponentEvent e ){viewResized(e);}
    });
	this.setLayout(new BorderLayout());

	this.add(pnlDisplay, BorderLayout.CENTER);
	this.add(pnlSlider, BorderLayout.SOUTH);

	pnlDisplay.setLayout(new BorderLayout());
	pnlDisplay.add(m_pnlBottom, BorderLayout.SOUTH);
	pnlDisplay.add(m_pnlTop, BorderLayout.NORTH);

	JPanel myPanel = new JPanel();
	myPanel.setBorder(new ConsoleBorder());
	myPanel.setLayout(new BorderLayout());
	myPanel.add(m_view, BorderLayout.CENTER);
	pnlDisplay.add(myPanel, BorderLayout.CENTER);

	// Three stacked rows: caption, slider, and a strip holding the min and max labels.
	pnlSlider.setLayout(new GridLayout(3, 1, 6, 0));

	JLabel1.setText("  Height in pixels per trace:");
	pnlSlider.add(JLabel1);

	// These -60..60 settings are provisional; initSlider at the end of jbInit replaces the range,
	// tick spacing, value and labels with the view's own.
	m_slider.setMinimum(-60);
	m_slider.setValue(45);
	m_slider.setMaximum(60);
	m_slider.setSnapToTicks(true);
	m_slider.setPaintTicks(true);
	m_slider.setMajorTickSpacing(15);
	pnlSlider.add(m_slider);

	JPanel1.setLayout(new BorderLayout(0, 0));
	pnlSlider.add(JPanel1);

	lblMin.setText("-60");
	JPanel1.add(BorderLayout.WEST, lblMin);

	lblMax.setText("60");
	JPanel1.add(BorderLayout.EAST, lblMax);

	initSlider();


   }

   private void initSlider(){

	 // With the view's values the range becomes 2..10 with one-step ticks, and the starting value
	 // is -(woffsety + 1) = -(-6 + 1) = 5.
	 m_slider.setMinimum( m_view.getSliderMinimum() );
	 m_slider.setMaximum(  m_view.getSliderMaximum() );
	 m_slider.setSnapToTicks(true);
	 m_slider.setPaintTicks(true);
	 m_slider.setMajorTickSpacing(m_view.getBlockIncrement());
	 m_slider.setValue( m_view.getInitSliderValue()  );

	 // The leading and trailing spaces keep the numbers off the panel edges.
	 lblMin.setText( "  " + new Integer(m_view.getSliderMinimum()).toString()  );
	 lblMax.setText( new Integer(m_view.getSliderMaximum()).toString() + " "  );

	 m_slider.setBackground(m_backgroundColor);
	 lblMin.setBackground(m_backgroundColor);
	 lblMin.setBackground(m_backgroundColor);
	 pnlSlider.setBackground(m_backgroundColor);
     JPanel1.setBackground(m_backgroundColor);

   }



////////////////////////////////////////////////////////////////////////
// Turn the wait message of the view on and off.
////////////////////////////////////////////////////////////////////////
  public void displayWaitMessage ( boolean bOn )
  {
      // m_view is null only before jbInit runs; the view's method declares Exception, so failures
      // are printed here rather than passed to callers.
      if ( m_view != null )  {
        try{
		    m_view.displayWaitMessage( bOn );
		}catch(Exception e){
          System.out.println("Error: "+e);
        }
      }
  }
  
////////////////////////////////////////////////////////////////////////
// Enable or disable this display together with all of its parts.
////////////////////////////////////////////////////////////////////////
  @Override
  public void setEnabled ( boolean bEnabled )
  {
      // Called from the constructor, so m_view and the panels must already exist at that point.
      super.setEnabled( bEnabled );
      m_view.setEnabled( bEnabled );
      m_pnlTop.setEnabled( bEnabled );
      m_pnlBottom.setEnabled( bEnabled );
      m_slider.setEnabled( bEnabled );
  }
  
////////////////////////////////////////////////////////////////////////
// setWaitMessage
////////////////////////////////////////////////////////////////////////
  @Override
  public void setWaitMessage ( String sMessage )
  {
      // No null check here, unlike displayWaitMessage; this relies on jbInit having created the
      // view.
      m_view.setWaitMessage( sMessage );
  }
  
////////////////////////////////////////////////////////////////////////
// Set things up so it will display. Add update listeners to the
// model.
////////////////////////////////////////////////////////////////////////
  @Override
  public void startBean(OSABroker brokerIn){

	////////////////////////////////////////////////////////////////////////
    // Initialize and connect the display pieces
    // to the model, so they hear about
    // changes right away.
    ////////////////////////////////////////////////////////////////////////
    m_broker=brokerIn;
	// Each panel receives the broker, the view and this display before any listener is registered,
	// so the first event reaches fully wired panels.
	m_view.setBroker(m_broker);
    m_pnlTop.setBroker(m_broker);
	m_pnlTop.setView(m_view);
    m_pnlTop.setParent(this);
    m_pnlTop.initIcons();
	m_pnlBottom.setBroker(m_broker);
	m_pnlBottom.setView(m_view);
	m_pnlBottom.setParent(this);
	
	// Copying the broker's flag here decides which branch below runs, and whether the first
	// TraceMeasurement call turns the display on.
	m_bFirst=m_broker.firsttime;
	if(m_broker.firsttime){
       // Listeners are added before broker.start so the first measurements it produces are not
       // missed.
       m_broker.addSingleMeasurementUpdateListener(m_view);
       m_broker.addSingleMeasurementUpdateListener(m_pnlTop);
       m_broker.addSingleMeasurementUpdateListener(m_pnlBottom);
	   m_broker.addSingleMeasurementUpdateListener(this);
   	   m_broker.start();
	 }else{
      // Not the first start: reinitialize from the broker's current state.
      synchronized(m_broker){
        m_broker.addSingleMeasurementUpdateListener(m_view);
        m_broker.addSingleMeasurementUpdateListener(m_pnlTop);
        m_broker.addSingleMeasurementUpdateListener(m_pnlBottom);
	    m_broker.addSingleMeasurementUpdateListener(this);

		double dStartFreq=m_broker.getStartFrequency();
		double dStopFreq=m_broker.getStopFrequency();
		double dScaleDiv=m_broker.getScalePerDiv();
		double dRefLevel=m_broker.getRefLevel();
		int nNumPoints=m_broker.getSweepPoints();
		double dSweepTime=m_broker.getSweepTime();
		double dRbw=m_broker.getRBW();
		double dVbw=m_broker.getVBW();
		double dSens=m_broker.getSensitivity();
		boolean bRepeat=m_broker.getRepeatSweep();
		TraceMeasurement lastTrace = m_broker.getLastTraceMeasurement();

		m_pnlBottom.setRBW(dRbw);
		m_pnlBottom.setVBW(dVbw);
		m_pnlBottom.setSensitivity(dSens);
		m_pnlBottom.setSweepTime(dSweepTime);
		m_pnlBottom.setNumPoints(nNumPoints);
		m_pnlTop.setRepeatSweep(bRepeat);
       try{ 
		    m_view.initScene(dScaleDiv, dRefLevel, 1001, 
			                          dStartFreq, dStopFreq);
		    // Replays the last trace so the view is not blank; SpectrogramView drops it if
		    // continuous update is currently disabled.
		    m_view.TraceMeasurement( lastTrace );
       }catch(Exception e){ 
      	 // A failure is only printed; the display is still enabled by the lines that follow.
      	 System.out.println("could not start bean");
   	   }
       // Make sure to only turn it on after everything is refreshed.
       showInitialDisplay();
	   // Both calls run the same enable/disable rule. With a sweep time of 3.0 and repeat on, the
	   // first call disables traces and shows the dialog; the second finds them already disabled
	   // and shows nothing.
	   setSweepTime( dSweepTime);
	   RepeatSweepMeasurement(bRepeat);
      }
	}
  }
  
  @Override
  public void stopBean(){
	// m_broker is null if startBean never ran, and then there is nothing to unregister.
	if ( m_broker != null )
    {
        m_broker.removeSingleMeasurementUpdateListener(m_view);
	    m_broker.removeSingleMeasurementUpdateListener(this);
        m_broker.removeSingleMeasurementUpdateListener(m_pnlTop);
        m_broker.removeSingleMeasurementUpdateListener(m_pnlBottom);
    }
  }

////////////////////////////////////////////////////////////////////////
// Called on first refresh of Spectrogram view. Indicates we are ready.
////////////////////////////////////////////////////////////////////////
  private void showInitialDisplay(){
     // Make WDM mode invalid.
     m_pnlTop.setWDMSupported(false);


     // Cleared so later traces do not re-enable the display and hide the wait message again.
     m_bFirst=false;

     setEnabled(true);
     displayWaitMessage(false);

  }

  public void setCurrentTool(AgtTool tool) {        m_view.setCurrentTool(tool);   }
  public SpectrogramView getView(){ return m_view; }
  public void setPausedState(boolean bPause){
       // Uses m_broker without a check, so startBean must have been called first.
       m_broker.setPausedState(bPause);
       m_view.setPausedState(bPause);
  }
  	/* Override setBackground so that the
	  view's color changes along with this display.
	*/
  public void setBackground(Color bgColor){
		super.setBackground(bgColor);
		// m_view is null until jbInit runs, so colour calls made during construction apply only to
		// this panel.
		if(m_view!=null){
			m_view.setBackground(bgColor);
		}
  }
  public void setForeground(Color fgColor){
		super.setForeground(fgColor);
		if(m_view!=null){
			m_view.setForeground(fgColor);
		}
  }
  

  ////////////////////////////////////////////////////////////////////////
  // Restart the spectrogram view when it is shown or resized.
  ////////////////////////////////////////////////////////////////////////
  private void viewResized ( ComponentEvent e )
  {
  	// restart sets the view's restart flag and repaints, so the next paint clears the buffer
  	// before drawing.
  	m_view.restart();
  }


	/**
	 * The rule is the same as in setSweepTime, re-evaluated when the repeat flag changes. Repeat
	 * on with sweep 2.5 disables traces and warns once; turning repeat off re-enables them. A
	 * sweep time of exactly 2.0 keeps traces on.
	 */
	public void RepeatSweepMeasurement(boolean b) {
        m_bRepeatSweepOn=b;
        // The dialog appears only when traces go from enabled to disabled, so repeated events with
        // the same settings do not warn again.
        if(m_bRepeatSweepOn&&(m_sweepTime>2.0)){
          // Disable Continuous trace.
	      if(m_view.getContinuousTraceUpdateEnabled()){
		     m_view.setContinuousTraceUpdateEnabled(false);
          	 showSweepTimeErrorDlg();
          }
        }else{
           // Enable if it was disabled.
           if(!m_view.getContinuousTraceUpdateEnabled()){
		     m_view.setContinuousTraceUpdateEnabled(true);
           }
        }
	}


  /**
   * Stores the value first so a later RepeatSweepMeasurement call judges against the newest sweep
   * time.
   */
  private void setSweepTime( double dSweepTime ){
    m_sweepTime=dSweepTime;
    if(m_sweepTime>2.0&&m_bRepeatSweepOn){
       if(m_view.getContinuousTraceUpdateEnabled()){
	     m_view.setContinuousTraceUpdateEnabled(false);
         showSweepTimeErrorDlg();
       }
    }else{
    // Enable if it was disabled.
	    if(!m_view.getContinuousTraceUpdateEnabled()){
		  m_view.setContinuousTraceUpdateEnabled(true);
	    }
    }
  }


  private void showSweepTimeErrorDlg(){
        String sMsg = "Warning!  Due to current limitations, this display cannot\n";
        sMsg+= "be in continuous sweep when the sweep time is greater than 2 seconds.\n";
        sMsg+= "Traces will not be updated during Repeat Sweep mode unless the sweep\n";
        sMsg+= "time is decreased to less than 2 seconds.";
        // The dialog is modal, so the caller blocks until it is dismissed.
        JOptionPane.showMessageDialog( this,
		  sMsg,
		  "Sweep Time is too large",
		  JOptionPane.ERROR_MESSAGE,
		  null); // No icon.
  }

////////////////////////////////////////////////////////////////////////////
//
// Pass each measurement on to the handler for its type.
////////////////////////////////////////////////////////////////////////////
public void newMeasurement(SingleMeasurementUpdateEvent e){
   // Measurement types matching none of these branches are ignored by this display.
   if(e.m_measurement instanceof StartStopSpanWavMeasurement){
        startStopSpanFrequency( (StartStopSpanWavMeasurement)(e.m_measurement) );
	}else if(e.m_measurement instanceof AllStatesMeasurement){
        allStatesMeasurement(((AllStatesMeasurement)(e.m_measurement)));
	}else if(e.m_measurement instanceof TraceMeasurement){
        TraceMeasurement(((TraceMeasurement)(e.m_measurement)));
	}else if(e.m_measurement instanceof WaitMessageMeasurement){
        WaitMessageMeasurement( ((WaitMessageMeasurement)e.m_measurement) );
	}else if(e.m_measurement instanceof RefLevelMeasurement){
        RefLevelMeasurement(((RefLevelMeasurement)(e.m_measurement)));
	}else if(e.m_measurement instanceof ScaleDivMeasurement){
        ScaleDivMeasurement(((ScaleDivMeasurement)(e.m_measurement)));
	}else if(e.m_measurement instanceof NumPointsMeasurement){
       NumPointsMeasurement(((NumPointsMeasurement)(e.m_measurement)));
	}else if(e.m_measurement instanceof RBWMeasurement){
         RBWMeasurement(((RBWMeasurement)(e.m_measurement)));
	}else if(e.m_measurement instanceof VBWSensSweepTimeMeasurement){
       VBWSensSweepTimeMeasurement(((VBWSensSweepTimeMeasurement)(e.m_measurement)));
	}else if(e.m_measurement instanceof RepeatSweepMeasurement){
       RepeatSweepMeasurement(((RepeatSweepMeasurement)(e.m_measurement)).m_bRepeatSweep);
  	}
}

public void RefLevelMeasurement(RefLevelMeasurement e){
  synchronized(this){
    // e.m_measurement is passed to the VBW/sensitivity/sweep-time handler, so here this event
    // matters only for the sweep time it carries; the nested synchronized on this is reentrant.
    VBWSensSweepTimeMeasurement(e.m_measurement);
  }
}
public void ScaleDivMeasurement(ScaleDivMeasurement e){
  synchronized(this){
    VBWSensSweepTimeMeasurement(e.m_measurement);
  }
}
public void NumPointsMeasurement( NumPointsMeasurement e){
  synchronized(this){
      
    VBWSensSweepTimeMeasurement(e.m_measurement);
  }
}
public void RBWMeasurement( RBWMeasurement e){
  synchronized(this){
      
    VBWSensSweepTimeMeasurement(e.m_measurement);
  }
}

public void VBWSensSweepTimeMeasurement( VBWSensSweepTimeMeasurement e){
  synchronized(this){
    setSweepTime(e.m_sweepTime);
  }
}


public void startStopSpanFrequency( StartStopSpanWavMeasurement e){
    // A frequency change also restarts the view, because rows drawn with the old span would not
    // line up with the new one.
    setSweepTime(e.m_sweepTime);
    m_view.restart();
}
public void allStatesMeasurement(AllStatesMeasurement e){
    // Same handling as a frequency change: update the sweep-time rule, then clear and redraw the
    // spectrogram.
    setSweepTime(e.m_sweepTime);
    m_view.restart();
}

////////////////////////////////////////////////////////////////////////
// Measurement of a trace has occurred, so we can start
// to display it.  In this class, we can show it on first update.
////////////////////////////////////////////////////////////////////////
public void TraceMeasurement(TraceMeasurement tm){
  	// On the broker's first start, this is where the display becomes enabled.
  	if(m_bFirst){
       showInitialDisplay();
	}
}

public void WaitMessageMeasurement(WaitMessageMeasurement e){
	// When the wait flag is off, the text is also cleared, so an old message does not reappear the
	// next time waiting is turned on.
	if(e.m_bWait){
	    m_view.setWaitMessage(e.m_message);
		this.displayWaitMessage( true );

    }else{
	    m_view.setWaitMessage("");
		this.displayWaitMessage( false );
    }
}


	/**
	 * Forwards change events only when they come from m_slider.
	 */
	class SymChange implements ChangeListener	{
		public void stateChanged(ChangeEvent e)
		{
				Object object = e.getSource();
				if (object == m_slider) {
						mSlider_stateChanged(e);
				}
		}
	}

	void mSlider_stateChanged(ChangeEvent event)
	{
		// The view turns the slider value s into a row height of s + 1 pixels and restarts.
		m_view.TopSliderChanged( m_slider.getValue() );
	}
}
////////////////////////////////////////////////////////////////////////
// end of file
////////////////////////////////////////////////////////////////////////
