/*
 * Builds the top control strip of an instrument view, with a WDM application button on the left
 * and auto align, repeat, sweep and preset buttons aligned right, and turns their clicks into
 * calls on the broker. Sweep, auto align and preset run on their own threads, which put a wait
 * cursor on m_parent and disable it while the broker call runs, then restore it. The repeat state
 * is kept locally and changes only when newMeasurement receives a repeat-sweep measurement, which
 * also relabels the repeat and sweep buttons. Clicking repeat only asks the broker for the
 * opposite state. setBroker should be called before initIcons, because the icons are loaded
 * relative to the broker's URL, and setParent must be called before auto align or preset run,
 * because operationStart and operationFinish use m_parent without a null check.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.gui.AgtButton;
import com.telvizo.osa.OSAServer.RepeatSweepMeasurement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.net.URL;
import java.rmi.RemoteException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Contains the main instrument control buttons.  This includes the repeat sweep button, sweep, preset and auto align button
 */
public class PanelTop extends JPanel implements SingleMeasurementUpdateListener {

  /**
   * One background colour is applied to this panel and to its three inner panels in jbInit.
   */
  private Color  m_backgroundColor = new Color(203, 201, 176);

  /**
   * The initial value "On" matches the initial m_bRepeat of true, so the buttons agree with the
   * state before any server event arrives.
   */
  private AgtButton m_repeat = new AgtButton("Repeat:", "On");
  /**
   * The label switches between Stop (repeat on) and Single (repeat off) in RepeatSweepMeasurement.
   */
  private AgtButton m_sweep = new AgtButton("Stop", "");
  private AgtButton m_preset = new AgtButton("Preset", "");
  private AgtButton m_autoAlign = new AgtButton("Auto Align", "");
  /**
   * The WDM button has no text; initIcons gives it images, an empty border and its click handler.
   */
  private AgtButton m_btnWDM = new AgtButton();

  private FlowLayout  myFlowLayout  = new FlowLayout();
  private JPanel      m_pnlMain     = new JPanel();
  private JPanel      m_pnlButtons  = new JPanel();
  private JPanel      m_pnlWDM      = new JPanel();

  private OSABroker   m_broker      = null;
  private OSAView     m_view        = null;
  /**
   * When false, setEnabled(true) still leaves the WDM button disabled.
   */
  private boolean     m_bWDMSupported = true;
  /**
   * The component given a wait cursor and disabled while a sweep, auto align, preset or the WDM
   * dialogs run.
   */
  Component           m_parent      = null;

  /**
   * Builds the panel tree only; the constructor calls it before addListeners, and the WDM icons
   * are added separately by initIcons.
   */
  public void jbInit() {

    setLayout(new BorderLayout());
    add(m_pnlMain, BorderLayout.CENTER);

    this.setBackground(m_backgroundColor);
    m_pnlButtons.setBackground(m_backgroundColor);
    m_pnlMain.setBackground(m_backgroundColor);
    m_pnlWDM.setBackground(m_backgroundColor);

    ////////////////////////////////
    // layout buttons panel
    ////////////////////////////////
    myFlowLayout.setAlignment(FlowLayout.RIGHT);
    // Right alignment keeps the four buttons against the right edge of the centre area, in the
    // order they are added.
    m_pnlButtons.setLayout(myFlowLayout);
    m_pnlButtons.add(m_autoAlign);
    m_pnlButtons.add(m_repeat);
    m_pnlButtons.add(m_sweep);
    m_pnlButtons.add(m_preset);

    ////////////////////////////////
    // layout main panel
    ////////////////////////////////
    m_pnlWDM.setLayout(new FlowLayout());
    m_pnlWDM.add(new JLabel("      Applications:   "));
    m_pnlWDM.add(m_btnWDM);
    m_pnlMain.setLayout(new BorderLayout());
    // The WDM panel sits in WEST at its preferred width, and the buttons take the remaining CENTER
    // space.
    m_pnlMain.add(m_pnlWDM, BorderLayout.WEST);
    m_pnlMain.add(m_pnlButtons, BorderLayout.CENTER);
  }
  
  public void addListeners()
  {
    m_repeat.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent e) {
        // Sends the opposite of the last state reported by the server; the button text does not
        // change until newMeasurement reports the new state.
        setRepeatSweep(!m_bRepeat);
      }
    });
    m_sweep.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent e) {
        singleSweep_actionPerformed();
      }
    });
    m_preset.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent e) {
        preset_actionPerformed();
      }
    });
    m_autoAlign.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent e) {
        autoAlign_actionPerformed();
      }
    });
  }

  ////////////////////////////////////
  // add images to the toolbar
  ////////////////////////////////////
  public void initIcons(){
    //normal state
    m_btnWDM.setBorderUp(BorderFactory.createEmptyBorder());
    //pressed
    m_btnWDM.setBorderDown(BorderFactory.createEmptyBorder());
    //add icons
    m_btnWDM.setImageIcon(getImage("wdmUp.jpg"), getImage("wdmDown.jpg"));
    //disable initially
    m_btnWDM.setEnabled(false);
    //add handler for when the WDM button is clicked
    m_btnWDM.addActionListener(new java.awt.event.ActionListener() {
      // The button stays disabled after initIcons until setEnabled(true) is called while WDM is
      // supported.
      public void actionPerformed(java.awt.event.ActionEvent e) {
        wdmPerformed(e);
      }
    });
    m_btnWDM.setToolTipText("Click to enter WDM application");
    m_btnWDM.updateUI();
  }
  /**
   * Always disables the button whatever the argument, so a later setEnabled(true) is what turns it
   * on, and only when supported.
   */
  public void setWDMSupported(boolean wdmSupported){
    m_bWDMSupported = wdmSupported;
    m_btnWDM.setEnabled(false);
    m_btnWDM.repaint();
  }
  /**
   * Constructor
   */
  public PanelTop() {
    // Icons are not loaded here; initIcons must be called afterwards to give the WDM button its
    // images and handler.
    jbInit();
    addListeners();

    m_repeat.setToolTipText("Click to turn repeat sweep on");
    m_sweep.setToolTipText("Click to Stop Sweep");

    m_preset.setToolTipText("Click to perform an instrument preset.");
    // Preset is set apart from the other buttons by a dark green, bold label.
    m_preset.setLabelColor(new Color(15, 94, 15));

    Font ft = m_preset.getFont();
    m_preset.setFont(new Font(ft.getName(), Font.BOLD, ft.getSize()));

    m_autoAlign.setToolTipText("Click to perform an auto align");
  }
  /**
   * use to set the broker that is being used to communicate to the
   * various objects.
   */
  public void setBroker(OSABroker broker){
     m_broker = broker;
  }
    /**
   * use to set the view that this belongs to.
   */
  public void setView(OSAView view){
     m_view = view;
  }
  public void setParent(java.awt.Component parent){
    m_parent = parent;
  }
  /**
   * The WDM button follows enabled but is then forced off if unsupported, so enabled=true with WDM
   * unsupported turns on the four other buttons only.
   */
  public void setEnabled(boolean enabled){
    m_btnWDM.setEnabled(enabled);
    if (enabled && !m_bWDMSupported){
      m_btnWDM.setEnabled(false);
    }

    m_repeat.setEnabled(enabled);
    m_sweep.setEnabled(enabled);
    m_preset.setEnabled(enabled);
    m_autoAlign.setEnabled(enabled);
  }
  /**
   * The WDM button is left out, so it keeps its normal cursor.
   */
  public void setWaitCursor(boolean enabled){
	    m_repeat.setWaitCursor(enabled);
	    m_sweep.setWaitCursor(enabled);
	    m_preset.setWaitCursor(enabled);
	    m_autoAlign.setWaitCursor(enabled);	  
  }

  public Dimension  getPreferredSize(){
    return super.getPreferredSize();
  }
  /**
   * The JPanel constructor may call setBackground before the field initializers have run, so
   * m_pnlButtons can still be null here.
   */
  public void setBackground(Color color){
    super.setBackground(color);
     if (m_pnlButtons != null) m_pnlButtons.setBackground(color);
  }
    //////////////////////////////////////////////////////////////////////
  // Return an ImageIcon, or null if the path was invalid.
  // Searches in the broker URL for the given file.  If no broker is set
  // then the relative path "icons/name" is used
  /////////////////////////////////////////////////////////////////////////
  private ImageIcon getImage(String name) {
	  
    // The name is resolved against the broker URL, so it replaces the last path segment of the
    // base, and a base ending in a slash gives the file in that directory.
    if (m_broker != null){
      URL baseUrl = m_broker.getURL();
      URL imgURL = null;
      try  {
        imgURL = new URL(baseUrl, name);
      }
      catch (java.net.MalformedURLException err)
      {
        System.err.println("Couldn't create image: badly specified URL");
        return null;
      }

      return new ImageIcon(imgURL);
    }
    else{

      // Without a broker the file is looked up relative to the working directory, for example
      // icons/wdmUp.jpg.
      String sName = "icons/"+name;
      return new ImageIcon(sName);
    }
  }
  public void newMeasurement(SingleMeasurementUpdateEvent event) {
     // Only repeat-sweep measurements are handled; every other measurement type is ignored.
     if (event.m_measurement instanceof RepeatSweepMeasurement)
     {
        RepeatSweepMeasurement(((RepeatSweepMeasurement) event.m_measurement).m_bRepeatSweep);
     }
  }


  boolean m_bRepeat = true;
  /**
   * Updates only the local flag, labels and tooltips; it sends nothing to the broker, and
   * setRepeatSweep is the call that does.
   */
  public void RepeatSweepMeasurement(boolean bRepeat)
  {
     m_bRepeat = bRepeat;
     if (bRepeat)
     {
        m_repeat.setValue("On");
        m_sweep.setLabel("Stop");
        m_repeat.setToolTipText("Repeat sweep mode is on");
        m_sweep.setToolTipText("Click to Stop Sweep");
     }
     else
     {
        m_repeat.setValue("Off");
        m_sweep.setLabel("Single");
        m_repeat.setToolTipText("Click to turn repeat sweep on");
        m_sweep.setToolTipText("Click to invoke a single sweep");
     }
  }

  /**
   * callback used to start WDM application
   */
  public void wdmPerformed(java.awt.event.ActionEvent e){
	  
	  // The start dialog is modal, so the code below runs only after it closes.
	  DlgWDMStart  wdmStart = new DlgWDMStart((getTopLevelFrame()), "WDM", m_broker,m_view);
	  wdmStart.setModal(true);
	  wdmStart.setLocationRelativeTo(m_view);
	  // The parent stays disabled through the start, WDM and finish dialogs and is re-enabled at
	  // the end.
	  if (m_parent != null)
	     m_parent.setEnabled(false);
	  wdmStart.show();
	  // The WDM dialog is always built, but it is shown only if the start dialog reports success.
	  DlgWDM wdm = new DlgWDM((getTopLevelFrame()), "WDM",m_broker,m_view);
	  if (wdmStart.m_bSuccess){
		wdm.setLocationRelativeTo(m_view);
	    wdm.show();
	  }
	  //clean up WDM state
      DlgWDMFinish   wdmFinish = new DlgWDMFinish((getTopLevelFrame()), "Closing",m_broker,m_view);
      // If the WDM dialog was not shown or left clean, the finish dialog is told to recall the
      // previous state; wdm.m_bDirty is read right after show returns.
      wdmFinish.m_bRecallPrevious = !wdm.m_bDirty;
      wdmFinish.setLocationRelativeTo(m_view);
	  wdmFinish.show();

	  if (m_parent != null)
	    m_parent.setEnabled(true);
  }

  /**
   * With no broker this does nothing; a RemoteException is shown as a sweep error, and the labels
   * stay as they were because no measurement event follows.
   */
  public void setRepeatSweep(boolean bRepeat)
  {
     if (m_broker != null)
        try
        {
           m_broker.setRepeatSweep(bRepeat);
        }
        catch (RemoteException ex)
        {
           sweepError(ex.getMessage());
        }
  }
  private void singleSweep_actionPerformed()
  {
     // In repeat mode the button acts as Stop by turning repeat off; otherwise it starts one sweep
     // on a new thread, but only if checkSweepTime accepts the sweep time.
     if (m_bRepeat)
        setRepeatSweep(false);
     else if (m_broker != null)
        if (checkSweepTime())
           new SingleSweepObject(this, this, m_broker).start();
  }
  private void autoAlign_actionPerformed()
  {
     if (m_broker != null)
        new AutoAlignObject(this, this, m_broker).start();
  }
  private void preset_actionPerformed()
  {
     if (m_broker != null)
        new PresetObject(this, this, m_broker).start();
  }
  /**
   * Reverses operationStart; m_parent must be set or this throws.
   */
  public void operationFinish()
  {
     m_parent.setEnabled(true);
     m_parent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }
  public void operationStart()
  {
     m_parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
     m_parent.setEnabled(false);
  }
  private static class SingleSweepObject extends java.lang.Thread
  {
     private OSABroker m_broker;
     private PanelTop m_parent;
     public SingleSweepObject(PanelTop parent, PanelTop sTop, OSABroker broker)
     {
        m_broker = broker;
        m_parent = sTop;
     }
     /**
      * Calls sweepStarted, initiateSweep and sweepCompleted in that order; on any exception it
      * calls sweepCompleted first, so the parent is re-enabled before the error dialog appears.
      */
     public void run()
     {
        synchronized(this)
        {
           try
           {
              m_parent.sweepStarted();
              m_broker.initiateSweep();
              m_parent.sweepCompleted();
           }
           catch (Exception e)
           {
              m_parent.sweepCompleted();
              m_parent.sweepError(e.getMessage());
           }
        }
     }
  }
  private static class AutoAlignObject extends java.lang.Thread
  {
     private OSABroker m_broker;
     private PanelTop m_parent;
     public AutoAlignObject(PanelTop parent, PanelTop sTop, OSABroker broker)
     {
        m_broker = broker;
        m_parent = sTop;
     }
     /**
      * Wraps the broker's auto align in operationStart and operationFinish; an exception is shown
      * after operationFinish.
      */
     public void run()
     {
        try
        {
           m_parent.operationStart();
           m_broker.doAutoAlign();
           m_parent.operationFinish();
        }
        catch (Exception e)
        {
           m_parent.operationFinish();
           javax.swing.JOptionPane.showMessageDialog(m_parent, "Auto align failed: " + e.getMessage(),
              "Auto align", javax.swing.JOptionPane.ERROR_MESSAGE, null);
        }
     }
  }
  private static class PresetObject extends java.lang.Thread
  {
     private OSABroker m_broker;
     private PanelTop m_parent;
     public PresetObject(PanelTop parent, PanelTop sTop, OSABroker broker)
     {
        m_broker = broker;
        m_parent = sTop;
     }
     /**
      * Wraps the broker's preset in operationStart and operationFinish; an exception is shown after
      * operationFinish.
      */
     public void run()
     {
        try
        {
           m_parent.operationStart();
           m_broker.doPreset();
           m_parent.operationFinish();
        }
        catch (Exception e)
        {
           m_parent.operationFinish();
           javax.swing.JOptionPane.showMessageDialog(m_parent, "Preset failed: " + e.getMessage(),
              "Preset", javax.swing.JOptionPane.ERROR_MESSAGE, null);
        }
     }
  }


   public boolean checkSweepTime()
   {
      // The broker's sweep time is multiplied by 1000, so the limits below are in milliseconds:
      // 10000 is 10 s and 80000 is 80 s.
      double dSweepTime = m_broker.getSweepTime() * 1000;
      m_broker.getTimeoutNormal();
      // At 10 s or less the sweep is allowed without asking; 25.4 s becomes 25400 ms, and the
      // prompt says about 25 seconds; 90 s becomes 90000 ms and is refused; exactly 80 s is not
      // above 80000, so the user is asked.
      if ((dSweepTime > 10000) )  //If the sweep time is greater than 10 secs
      {
         if (dSweepTime > 80000) //and the sweep time is greater than 80 secs
         {
            JOptionPane.showMessageDialog(this, "A single sweep can not be invoked because the sweep time.\n" +
               "exceeds the Web Enabled maximum of 80 seconds.\n" +
               "Either reduce the sweep time, or turn repeat sweep on.\n",
               "Max Sweep Time Detected", JOptionPane.ERROR_MESSAGE, null);

            return false;
         }
         else if (JOptionPane.showConfirmDialog(this, "Warning!  A large sweep time has been detected.\n" +
            "If you continue, the user interface will become unusable\n" +
            "until the sweep has completed.  This is approximately " + Math.round((dSweepTime / 1000)) + " Seconds.\n" +
            "Do you wish to continue?", "Large Sweep Time Detected", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
            return true;
         else
            return false;
      }

      return true;
   }
    public void sweepStarted()
    {
       // Unlike operationStart, this checks m_parent for null, so single sweeps run even without a
       // parent set.
       if (m_parent != null)
       {
          m_parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
          m_parent.setEnabled(false);
       }
    }
    public void sweepCompleted()
    {
                if (m_parent != null)
                {
                    m_parent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            m_parent.setEnabled(true);
                }
    }
    public void sweepError(String sError)
    {
                String sErrorMessage = "";
                // Any message containing "Timeout occurred" gets the timeout advice; any other
                // message gets the generic server advice, and both are shown under the timeout
                // title.
                if (sError != null && sError.indexOf("Timeout occurred") >= 0)
                {
                    sErrorMessage = "Timeout has occured.  You can extend the timeout value\n"+
                                              "through the tools options menu. ";
                }
                else
                {
                    sErrorMessage = "An unexpected error has occured during the sweep.\n"+
                                              "Make sure that the server is still running";
                }

                System.out.println("Error Initiating sweep: " + sError);
                showTimeoutError(sErrorMessage);

    }
    private void showTimeoutError(String sMessage)
    {
       javax.swing.JOptionPane.showMessageDialog(this, sMessage,
          "Timeout Has Occured", javax.swing.JOptionPane.ERROR_MESSAGE, null);
    }

 Frame toplevel = null;
 /**
  * Walks up from the direct parent to the root and caches it if it is a Frame; a non-Frame root
  * returns null and is not cached, so the next call walks the tree again.
  */
 public Frame getTopLevelFrame(){
   if( toplevel != null) return toplevel;
   java.awt.Component comp = getParent();
   while( comp.getParent() != null ){
      comp = comp.getParent();
   }
   if( comp instanceof Frame)
      return (toplevel = (Frame)comp);
   return null;
}
}
