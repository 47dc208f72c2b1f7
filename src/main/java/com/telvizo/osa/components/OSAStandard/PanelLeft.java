/*
 * Builds a left-hand side panel with a six-button toolbox, two toggles that swap between a
 * wavelength button group and an amplitude button group, and buttons that each open a value
 * dialog. Construction only lays out the components; initIcons later loads every image, through
 * the broker's URL when a broker is set, and attaches the listeners. Each tool button releases the
 * button held in m_currentTool, passes its tool to the view and becomes the new m_currentTool.
 * Each dialog button wraps the shared broker and view in an active-function object, opens a
 * DlgActiveFunction next to itself and keeps m_parent disabled while show runs. setBroker should
 * come before initIcons, setView before any button is used, and the panel must be inside a
 * container before a dialog opens.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.gui.AgtButton;
import com.telvizo.gui.AgtButtonToggle;
import com.telvizo.gui.DepressedBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The Class PanelLeft.
 */
public class PanelLeft extends JPanel    
{
	/** The m_background color. */
	private Color	    m_backgroundColor	    = new Color(203,201,176);

	/** The m_top offset. */
	public int		    m_topOffset		    	= 0;
	
	/** The m_broker. */
	private OSABroker	    m_broker;
	
	/** The m_view. */
	private OSAView		    m_view;

	/** The m_b uses applet. */
	private boolean		m_bUsesApplet	     = false;
	
	/** The m_parent. */
	private Component	    m_parent		     = null;

	private Image offscreenImg;
	private Graphics offscreenG;
	/**
	 * Empty panel placed at WEST of this panel in jbInit; apart from the background colour it is
	 * given no content here.
	 */
	private JPanel	    m_left				 = new JPanel();
	private Box         m_pnlTopContainer;
	private JPanel      m_pnlToolbar            = new JPanel();
	
	/**
	 * Holds the Wavelength and Amplitude toggles in a two-row grid; they act as a pair, since each
	 * handler releases the other toggle.
	 */
	private JPanel      m_pnlToggleButtons      = new JPanel();
	/**
	 * Bordered area under the toggles whose CENTER slot holds one of the two button boxes at a
	 * time; the toggle handlers swap which one.
	 */
	private JPanel      m_pnlActiveButtons      = new JPanel();
	
	private Box         m_pnlAmplitudeButtons;
	private Box         m_pnlWavelengthButtons;
	
	/**
	 * Each of the six buttons from here on opens a value dialog through its own handler; icons and
	 * listeners are attached only in initActiveButtons.
	 */
	private AgtButton	    m_startWav				 = new AgtButton();

	private AgtButton	    m_stopWav				 = new AgtButton();

	private AgtButton	    m_centerWav				 = new AgtButton();

	private AgtButton	    m_spanWav				 = new AgtButton();

	private AgtButton	    m_refLevel				 = new AgtButton();

	private AgtButton	    m_scaleDiv				 = new AgtButton();
	
	/**
	 * Toggles that choose which box fills m_pnlActiveButtons; the wavelength one starts pressed.
	 */
	private AgtButtonToggle	    m_btnWavelength			 = new AgtButtonToggle("Wavelength","",false,true);
	private AgtButtonToggle	    m_btnAmplitude			 = new AgtButtonToggle("Amplitude","",false,true);

	/**
	 * Toolbox buttons, laid out in three rows of two; all but m_btnZoomOut are toggles whose
	 * pressed state is managed through m_currentTool.
	 */
	private AgtButtonToggle	    m_btnDefault			 = new AgtButtonToggle("","",false,false);
	private AgtButtonToggle	    m_btnZoomFull			 = new AgtButtonToggle("","",false,false);
	private AgtButtonToggle	    m_btnZoomHorizontal		 = new AgtButtonToggle("","",false,false);
	private AgtButtonToggle	    m_btnZoomVertical		 = new AgtButtonToggle("","",false,false);
	private AgtButton	    m_btnZoomOut			 = new AgtButton();
	private AgtButtonToggle	    m_btnPan				 = new AgtButtonToggle("","",false,false);
	
	/**
	 * initToolbar sets this to m_btnDefault, so it is non-null once construction finishes, and
	 * every tool handler releases it before pressing its own button.
	 */
	private AgtButtonToggle m_currentTool = null;
  
	/**
	 * Instantiates a new panel left.
	 */
	public PanelLeft()
	{
		// Lays out the components only; images and listeners are added later by initIcons, which
		// should run after setBroker.
		jbInit();
	}

	/**
	 * Jb init.
	 */
	public void jbInit()
	{
		// The three init methods fill m_pnlToolbar, m_pnlToggleButtons and m_pnlActiveButtons;
		// none of them touches m_pnlTopContainer, so it can be created after them.
		initToolbar();
		initToggleButtons();
		initActivePanel();
		m_pnlTopContainer = Box.createVerticalBox();
		
		setBackground(m_backgroundColor);
		
		setLayout(new BorderLayout());
		
		JPanel top = new JPanel();
		top.setBackground(m_backgroundColor);
		m_left.setBackground(m_backgroundColor);
		// The top panel in CENTER takes all remaining space, while m_left at WEST keeps only its
		// preferred width.
		add(top, BorderLayout.CENTER);
		add(m_left, BorderLayout.WEST);
                
		// A one-space label at SOUTH leaves a gap of one text line below the active buttons.
		JLabel bottom = new JLabel(" ");
		top.setLayout(new BorderLayout());
		top.add(m_pnlTopContainer, BorderLayout.NORTH);
		top.add(m_pnlActiveButtons, BorderLayout.CENTER);
		top.add(bottom, BorderLayout.SOUTH);		
		// Vertical stack: toolbox, an 8-pixel gap, the two toggles, another 8-pixel gap.
		m_pnlTopContainer.add(m_pnlToolbar);
		m_pnlTopContainer.add(Box.createVerticalStrut(8));
		m_pnlTopContainer.add(m_pnlToggleButtons);
		m_pnlTopContainer.add(Box.createVerticalStrut(8));
	}
	
	/**
	 * Images are read relative to the broker's URL only if setBroker ran first; otherwise getImage
	 * falls back to the local icons folder. Each call adds another listener to every button, so it
	 * is meant to run once.
	 */
	public void initIcons()
	{
		initToolbarButtons();
		initActiveButtons();
		updateUI();
	}
	
	public void initToolbar()
	{
	  m_pnlToolbar.setLayout(new BorderLayout());
	  m_pnlToolbar.setBackground(m_backgroundColor);
	  
	  // Three rows of two tool buttons: pointer and full zoom, horizontal and vertical zoom, zoom
	  // out and pan.
	  Box box1 = Box.createHorizontalBox();
	  Box box2 = Box.createHorizontalBox();
	  Box box3 = Box.createHorizontalBox();
	  Component dummy = Box.createHorizontalBox();
	  
	  box1.setBackground(m_backgroundColor);
	  box2.setBackground(m_backgroundColor);
	  box3.setBackground(m_backgroundColor);
	  dummy.setBackground(m_backgroundColor);
	  
	  box1.add(m_btnDefault);
	  box1.add(m_btnZoomFull);
	  box2.add(m_btnZoomHorizontal);
	  box2.add(m_btnZoomVertical);
	  box3.add(m_btnZoomOut);
	  box3.add(m_btnPan);
	  
	  Box toolbox = Box.createVerticalBox();
	  toolbox.setBackground(m_backgroundColor);
	  
	  JComponent lblToolbox = new JLabel("Toolbox");
	  lblToolbox.setBorder(new DepressedBorder());
	  lblToolbox.setBackground(new Color(164,164,142));
	  
	  // A 15-pixel strut above the rows and a 6-pixel strut below them space the toolbox inside
	  // m_pnlToolbar.
	  toolbox.add(Box.createVerticalStrut(15));
	  toolbox.add(box1);
	  toolbox.add(box2);
	  toolbox.add(box3);
	  toolbox.add(Box.createVerticalStrut(6));
	  m_pnlToolbar.add(toolbox,BorderLayout.CENTER);

	  // The default pointer starts pressed and is recorded, so the first tool handler has a button
	  // to release.
	  m_btnDefault.setDownPosition(true);
	  m_currentTool = m_btnDefault;
	}

	
	public void initToolbarButtons()
	{
	  // Empty borders in both states mean only the up or down image shows the button's state;
	  // every image button here is set up the same way.
	  m_btnDefault.setBorderUp(BorderFactory.createEmptyBorder());
	  m_btnDefault.setBorderDown(BorderFactory.createEmptyBorder());
	  m_btnDefault.setImageIcon(getImage("default.jpg"),getImage("defaultDown.jpg"));
	  m_btnDefault.setToolTipText("Default Pointer: To manipulate markers and trace");
	  // The listener only forwards to the public handler further below, which holds the logic.
	  m_btnDefault.addActionListener(new ActionListener(){
                  @Override
          public void actionPerformed(ActionEvent e)
          {
            defaultPerformed(e);
          }
          });
	  
	  m_btnZoomFull.setBorderUp(BorderFactory.createEmptyBorder());
	  m_btnZoomFull.setBorderDown(BorderFactory.createEmptyBorder());
	  m_btnZoomFull.setImageIcon(getImage("zoomFull.jpg"),getImage("zoomFullDown.jpg"));
	  m_btnZoomFull.setToolTipText("Select and drag to set horizontal and vertical zoom parameters");
	  m_btnZoomFull.addActionListener(new ActionListener(){
                  @Override
          public void actionPerformed(ActionEvent e)
          {
            zoomFullPerformed(e);
          }
          });
	  
	  m_btnZoomHorizontal.setBorderUp(BorderFactory.createEmptyBorder());
	  m_btnZoomHorizontal.setBorderDown(BorderFactory.createEmptyBorder());
	  m_btnZoomHorizontal.setImageIcon(getImage("zoomHorizontal.jpg"),getImage("zoomHorizontalDown.jpg"));
	  m_btnZoomHorizontal.setToolTipText("Select and drag to set horizontal zoom parameters only");
	  m_btnZoomHorizontal.addActionListener(new ActionListener(){
                  @Override
          public void actionPerformed(ActionEvent e)
          {
            zoomHorizontalPerformed(e);
          }
          });
	  
	  m_btnZoomVertical.setBorderUp(BorderFactory.createEmptyBorder());
	  m_btnZoomVertical.setBorderDown(BorderFactory.createEmptyBorder());
	  m_btnZoomVertical.setImageIcon(getImage("zoomVertical.jpg"),getImage("zoomVerticalDown.jpg"));
	  m_btnZoomVertical.setToolTipText("Select and drag to set vertical zoom parameters only");
	  m_btnZoomVertical.addActionListener(new ActionListener(){
                  @Override
          public void actionPerformed(ActionEvent e)
          {
            zoomVerticalPerformed(e);
          }
          });
	  
	  // Zoom out is a plain AgtButton, not a toggle, so it triggers one action and never changes
	  // m_currentTool.
	  m_btnZoomOut.setBorderUp(BorderFactory.createEmptyBorder());
	  m_btnZoomOut.setBorderDown(BorderFactory.createEmptyBorder());
	  m_btnZoomOut.setImageIcon(getImage("zoomOut.jpg"),getImage("zoomOutDown.jpg"));
	  m_btnZoomOut.setToolTipText("Click to undo previous zoom");
	  m_btnZoomOut.addActionListener(new ActionListener(){
                  @Override
          public void actionPerformed(ActionEvent e)
          {
            zoomOutPerformed(e);
          }
          });
	  
	  m_btnPan.setBorderUp(BorderFactory.createEmptyBorder());
	  m_btnPan.setBorderDown(BorderFactory.createEmptyBorder());
	  m_btnPan.setImageIcon(getImage("pan.jpg"),getImage("panDown.jpg"));
	  m_btnPan.setToolTipText("Select and pan horizontally and vertically");
	  m_btnPan.addActionListener(new ActionListener(){
                  @Override
          public void actionPerformed(ActionEvent e)
          {
            panPerformed(e);
          }
          });
	}
	
  // Button Methods
	
  public void initToggleButtons()
  {
    // Two rows, one column: Wavelength above Amplitude.
    m_pnlToggleButtons.setLayout(new GridLayout(2,1));
    m_pnlToggleButtons.add(m_btnWavelength);
    m_pnlToggleButtons.add(m_btnAmplitude);
    
    m_btnWavelength.addActionListener(new ActionListener(){
                    @Override
            public void actionPerformed(ActionEvent e)
            {
              wavelength_actionPerformed(e);
            }
            });
    m_btnWavelength.setToolTipText("Display wavelength operations below");
    java.awt.Font font = m_btnWavelength.getFont();
    m_btnWavelength.setFont(new java.awt.Font(font.getName(), Font.PLAIN, 11));

    m_btnAmplitude.addActionListener(new ActionListener(){
                    @Override
            public void actionPerformed(ActionEvent e) 
            {
              amplitude_actionPerformed(e);
            }
            });
    m_btnAmplitude.setToolTipText("Display Amplitude operations below");
    // Reads the wavelength button's font, already set to plain 11, so both toggles end with the
    // same family and size.
    font = m_btnWavelength.getFont();
    m_btnAmplitude.setFont(new java.awt.Font(font.getName(), Font.PLAIN, 11));

    // Wavelength starts pressed to match initActivePanel, which shows the wavelength box first.
    m_btnWavelength.setDownPosition(true);
  }

  public void initActivePanel()
  {
    BorderLayout layout = new BorderLayout();
    // 15-pixel vertical gap between the BorderLayout regions of the active area.
    layout.setVgap(15);
    m_pnlActiveButtons.setLayout(layout);
    m_pnlActiveButtons.setBackground(new Color(164, 164, 142));

    /*Wavelength panel*/
    m_pnlWavelengthButtons = Box.createVerticalBox();
    // Each entry is a button above its caption, both centred, with 6-pixel struts between entries;
    // the wavelength box has four entries.
    m_pnlWavelengthButtons.add(Box.createVerticalStrut(6));
    m_pnlWavelengthButtons.add(createHorizontalBox(m_startWav));
    m_pnlWavelengthButtons.add(createHorizontalBox(new JLabel("Start Wav")));
    m_pnlWavelengthButtons.add(Box.createVerticalStrut(6));
    m_pnlWavelengthButtons.add(createHorizontalBox(m_stopWav));
    m_pnlWavelengthButtons.add(createHorizontalBox(new JLabel("Stop Wav")));
    m_pnlWavelengthButtons.add(Box.createVerticalStrut(6));
    m_pnlWavelengthButtons.add(createHorizontalBox(m_centerWav));
    m_pnlWavelengthButtons.add(createHorizontalBox(new JLabel("Center Wav")));
    m_pnlWavelengthButtons.add(Box.createVerticalStrut(6));
    m_pnlWavelengthButtons.add(createHorizontalBox(m_spanWav));
    m_pnlWavelengthButtons.add(createHorizontalBox(new JLabel("Span Wav")));

    /*Amplitude Panel*/
    m_pnlAmplitudeButtons = Box.createVerticalBox();
    // The amplitude box is built here but is only added to the active area when the Amplitude
    // toggle is pressed.
    m_pnlAmplitudeButtons.add(Box.createVerticalStrut(6));
    m_pnlAmplitudeButtons.add(createHorizontalBox(m_refLevel));
    m_pnlAmplitudeButtons.add(createHorizontalBox(new JLabel("Ref Level")));
    m_pnlAmplitudeButtons.add(Box.createVerticalStrut(6));
    m_pnlAmplitudeButtons.add(createHorizontalBox(m_scaleDiv));
    m_pnlAmplitudeButtons.add(createHorizontalBox(new JLabel("Scale/Div")));

    // Only the wavelength box is placed at start, matching the Wavelength toggle being pressed.
    m_pnlActiveButtons.add(m_pnlWavelengthButtons,BorderLayout.CENTER);
    m_pnlActiveButtons.setBorder(new DepressedBorder());
  }

  /**
   * Glue on both sides splits spare width evenly, centring the component; a 40-pixel button in a
   * 100-pixel box gets 30 pixels on each side.
   */
  private Box createHorizontalBox(Component object)
  {
    Box box = Box.createHorizontalBox();
    box.add(Box.createHorizontalGlue());
    box.add(object);
    box.add(Box.createHorizontalGlue());
    return box;
  }
  
  private void initActiveButtons()
  {
    //Wavelength panel
    m_startWav.setImageIcon(getImage("afStartWavUp.jpg"),getImage("afStartWavDown.jpg"));
    m_startWav.setBorderUp(BorderFactory.createEmptyBorder());
    m_startWav.setBorderDown(BorderFactory.createEmptyBorder());
    m_startWav.addActionListener(new ActionListener(){
      @Override
      public void actionPerformed(ActionEvent e)
      {
        startWavPerformed(e);
      }
      });

    m_stopWav.setBorderUp(BorderFactory.createEmptyBorder());
    m_stopWav.setBorderDown(BorderFactory.createEmptyBorder());
    m_stopWav.setImageIcon(getImage("afStopWavUp.jpg"),getImage("afStopWavDown.jpg"));
    m_stopWav.addActionListener(new ActionListener(){
      @Override
      public void actionPerformed(ActionEvent e)
      {
        stopWavPerformed(e);
      }
      });
    
    m_centerWav.setBorderUp(BorderFactory.createEmptyBorder());
    m_centerWav.setBorderDown(BorderFactory.createEmptyBorder());
    m_centerWav.setImageIcon(getImage("afCenterWavUp.jpg"),getImage("afCenterWavDown.jpg"));
    m_centerWav.addActionListener(new ActionListener(){
      @Override
      public void actionPerformed(ActionEvent e)
      {
        centerWavPerformed(e);
      }
      });
    
    m_spanWav.setBorderUp(BorderFactory.createEmptyBorder());
    m_spanWav.setBorderDown(BorderFactory.createEmptyBorder());
    m_spanWav.setImageIcon(getImage("afSpanWavUp.jpg"),getImage("afSpanWavDown.jpg"));
    m_spanWav.addActionListener(new ActionListener(){
      @Override
      public void actionPerformed(ActionEvent e)
      {
        spanWavPerformed(e);
      }
      });
    
    //Amplitude Panel
    m_refLevel.setImageIcon(getImage("afRefLevelUp.jpg"),getImage("afRefLevelDown.jpg"));
    m_refLevel.setBorderUp(BorderFactory.createEmptyBorder());
    m_refLevel.setBorderDown(BorderFactory.createEmptyBorder());
    m_refLevel.addActionListener(new ActionListener(){
      @Override
      public void actionPerformed(ActionEvent e)
      {
        refLevelPerformed(e);
      }
      });

    m_scaleDiv.setBorderUp(BorderFactory.createEmptyBorder());
    m_scaleDiv.setBorderDown(BorderFactory.createEmptyBorder());
    m_scaleDiv.setImageIcon(getImage("afScaleDivUp.jpg"),getImage("afScaleDivDown.jpg"));
    m_scaleDiv.addActionListener(new ActionListener(){
      @Override
      public void actionPerformed(ActionEvent e)
      {
        scaleDivPerformed(e);
      }
      });
  }

  /** Returns the minimum size of the component.
   * @see #getPreferredSize
   */
  public Dimension getMinimumSize()
  {
    // Returns the superclass value unchanged.
    return super.getMinimumSize();
  }

  /** Returns the preferred size of the component.
   * @see #getMinimumSize
   */
  public Dimension getPreferredSize()
  {
    return super.getPreferredSize();
  }
  
  /**
   * The codebase is ignored; images come from the broker's URL or the icons folder through
   * getImage.
   */
  public void setAppletCodebase(java.net.URL codebase)
  {
  }

  /**
   * Sets the broker.
   * 
   * @param value the new broker
   */
  public void setBroker(OSABroker value)
  {
    // The broker is read by getImage while initIcons runs and is passed to every active-function
    // dialog, so set it before both.
    m_broker = value;
  }

  /**
   * Sets the view.
   * 
   * @param value the new view
   */
  public void setView(OSAView value)
  {
    // The view receives each tool choice and is passed to the dialogs; zoomOutPerformed also casts
    // it to SingleView, so zoom out requires a view of that type.
    m_view = value;
  }

  /**
   * Sets the parent.
   * 
   * @param value the new parent
   */
  public void setParent(Component value)
  {
    // This component is disabled while a dialog is shown; null is allowed and skips that step.
    m_parent = value;  
  }
  
  /* (non-Javadoc)
   * @see java.awt.Component#setEnabled(boolean)
   */
  public void setEnabled(boolean value)
  {
	  // Only the fourteen buttons change; super.setEnabled is not called, so the panel's own
	  // enabled flag stays as it was.
	  m_btnWavelength.setEnabled(value);
	  m_btnAmplitude.setEnabled(value);
	  m_startWav.setEnabled(value);
	  m_stopWav.setEnabled(value);
	  m_centerWav.setEnabled(value);
	  m_spanWav.setEnabled(value);
	  m_refLevel.setEnabled(value);
	  m_scaleDiv.setEnabled(value);
	  m_btnDefault.setEnabled(value);
	  m_btnZoomFull.setEnabled(value);
	  m_btnZoomHorizontal.setEnabled(value);
	  m_btnZoomVertical.setEnabled(value);
	  m_btnZoomOut.setEnabled(value);
	  m_btnPan.setEnabled(value);
  }

  /**
   * Sets the top offset.
   * 
   * @param value the new top offset
   */
  public void setTopOffset(int value)
  {
    // Negative values clamp to zero: -5 becomes 0, while 12 stays 12.
    m_topOffset = value;
    if (m_topOffset <= 0)
    	m_topOffset = 0;
  }
  
  /**
   * Default performed.
   * 
   * @param e the e
   */
  public void defaultPerformed(ActionEvent e)
  {
		// Release, notify, record, press: if the default pointer is already current it is released
		// and pressed again, ending pressed. m_view must have been set through setView, since it
		// is dereferenced here.
		m_currentTool.setDownPosition(false);
    m_view.setCurrentTool(AgtTool.None);
    m_currentTool = m_btnDefault;
    m_currentTool.setDownPosition(true);
  }

  /**
   * Zoom full performed.
   * 
   * @param e the e
   */
  public void zoomFullPerformed(ActionEvent e)
  {
    m_currentTool.setDownPosition(false);
    // Full zoom maps to AgtTool.ZoomIn, the tool whose tooltip describes a drag that sets both
    // axes.
    m_view.setCurrentTool(AgtTool.ZoomIn);
    m_currentTool = m_btnZoomFull;
    m_currentTool.setDownPosition(true);
  }

  /**
   * Zoom horizontal performed.
   * 
   * @param e the e
   */
  public void zoomHorizontalPerformed(ActionEvent e)
  {
    m_currentTool.setDownPosition(false);
    // Same release, notify, record, press order as defaultPerformed, with the horizontal-only zoom
    // tool.
    m_view.setCurrentTool(AgtTool.ZoomHorizontal);
    m_currentTool = m_btnZoomHorizontal;
    m_currentTool.setDownPosition(true);
  }

  /**
   * Zoom vertical performed.
   * 
   * @param e the e
   */
  public void zoomVerticalPerformed(ActionEvent e)
  {
    m_currentTool.setDownPosition(false);
    // Same order again, with the vertical-only zoom tool.
    m_view.setCurrentTool(AgtTool.ZoomVertical);
    m_currentTool = m_btnZoomVertical;
    m_currentTool.setDownPosition(true);
    }

  /**
   * Zoom out performed.
   * 
   * @param e the e
   */
  public void zoomOutPerformed(ActionEvent e)
  {
      ((SingleView) m_view).zoomOut();
  }

  /**
   * Pan performed.
   * 
   * @param e the e
   */
  public void panPerformed(ActionEvent e)
  {
    m_currentTool.setDownPosition(false);
    // Pan follows the same order, so at most one toolbox toggle is left pressed.
    m_view.setCurrentTool(AgtTool.Pan);
    m_currentTool = m_btnPan;
    m_currentTool.setDownPosition(true);
  }

  /**
   * Wavelength_action performed.
   * 
   * @param e the e
   */
  public void wavelength_actionPerformed(ActionEvent e) 
  {
    // Releases the other toggle, removes the amplitude box (Container.remove does nothing if it is
    // not present) and puts the wavelength box in CENTER; pressing Wavelength twice leaves the
    // same box shown.
    m_btnAmplitude.setDownPosition(false);
    m_pnlActiveButtons.remove(m_pnlAmplitudeButtons);
    m_pnlActiveButtons.add(m_pnlWavelengthButtons,BorderLayout.CENTER);
    // Called after the swap so the active area is redisplayed with its new content.
    m_pnlActiveButtons.updateUI();
  }

  /**
   * Amplitude_action performed.
   * 
   * @param e the e
   */
  public void amplitude_actionPerformed(ActionEvent e) 
  {
    // Mirror of wavelength_actionPerformed, swapping the amplitude box in.
    m_btnWavelength.setDownPosition(false);
    m_pnlActiveButtons.remove(m_pnlWavelengthButtons);
    m_pnlActiveButtons.add(m_pnlAmplitudeButtons,BorderLayout.CENTER);
      m_pnlActiveButtons.updateUI();        
  }

  /**
   * Start wav performed.
   * 
   * @param e the e
   */
  public void startWavPerformed(ActionEvent e)
  {
    // The top-level frame owns the dialog; it may be null when the root of the component tree is
    // not a Frame.
    Frame relativeTo = getTopLevelFrame();
    
    // The label and the shared broker and view go into the function object that the dialog is
    // built around.
    ActiveFunctionWavelength function = new ActiveFunctionWavelength("Start", m_broker, m_view);
    DlgActiveFunction dlg = new DlgActiveFunction(relativeTo,function);
    // Places the dialog next to the button that opened it.
    dlg.setLocationRelativeTo(m_startWav);
    
    // m_parent is disabled for as long as show() runs and enabled again after it returns; with a
    // null parent both steps are skipped.
    if(m_parent != null)
        m_parent.setEnabled(false);
    dlg.show();
    if(m_parent != null)
        m_parent.setEnabled(true);
  }

  /**
   * Stop wav performed.
   * 
   * @param e the e
   */
  public void stopWavPerformed(ActionEvent e)
  {
    Frame relativeTo = getTopLevelFrame();
    
    // Same flow as startWavPerformed, with the "Stop" label and the dialog placed by the stop
    // button.
    ActiveFunctionWavelength function = new ActiveFunctionWavelength("Stop", m_broker, m_view);
    DlgActiveFunction dlg = new DlgActiveFunction(relativeTo,function);
    dlg.setLocationRelativeTo(m_stopWav);
    
    if(m_parent != null)
        m_parent.setEnabled(false);
    dlg.show();
    if(m_parent != null)
        m_parent.setEnabled(true);
  }
  
  /**
   * Center wav performed.
   * 
   * @param e the e
   */
  public void centerWavPerformed(ActionEvent e)
  {
    Frame relativeTo = getTopLevelFrame();
    
    // Same flow with the "Center" label, placed by the center button.
    ActiveFunctionWavelength function = new ActiveFunctionWavelength("Center", m_broker, m_view);
    DlgActiveFunction dlg = new DlgActiveFunction(relativeTo,function);
    dlg.setLocationRelativeTo(m_centerWav);
    
    if(m_parent != null)
        m_parent.setEnabled(false);
    dlg.show();
    if(m_parent != null)
        m_parent.setEnabled(true);
  }
  
  /**
   * Span wav performed.
   * 
   * @param e the e
   */
  public void spanWavPerformed(ActionEvent e)
  {
    Frame relativeTo = getTopLevelFrame();
    
    // Same flow with the "Span" label, placed by the span button.
    ActiveFunctionWavelength function = new ActiveFunctionWavelength("Span", m_broker, m_view);
    DlgActiveFunction dlg = new DlgActiveFunction(relativeTo,function);
    dlg.setLocationRelativeTo(m_spanWav);
    
    if(m_parent != null)
        m_parent.setEnabled(false);
    dlg.show();
    if(m_parent != null)
        m_parent.setEnabled(true);
  }

  /**
   * Ref level performed.
   * 
   * @param e the e
   */
  public void refLevelPerformed(ActionEvent e)
  {
    Frame relativeTo = getTopLevelFrame();
    
    // Uses ActiveFunctionRefLevel in place of the wavelength function type; the dialog flow is
    // unchanged.
    ActiveFunctionRefLevel function = new ActiveFunctionRefLevel("Reference Level", m_broker, m_view);
    DlgActiveFunction dlg = new DlgActiveFunction(relativeTo,function);   
    dlg.setLocationRelativeTo(m_refLevel);
    
    if(m_parent != null)
        m_parent.setEnabled(false);
    dlg.show();
    if(m_parent != null)
        m_parent.setEnabled(true);
  }

  /**
   * Scale div performed.
   * 
   * @param e the e
   */
  public void scaleDivPerformed(ActionEvent e)
  {
    Frame relativeTo = getTopLevelFrame();
    
    // Uses ActiveFunctionScaleDiv; the rest matches the other dialog handlers.
    ActiveFunctionScaleDiv function = new ActiveFunctionScaleDiv("Scale per division", m_broker, m_view);
    DlgActiveFunction dlg = new DlgActiveFunction(relativeTo,function );
    dlg.setLocationRelativeTo(m_scaleDiv);
    
    if(m_parent != null)
        m_parent.setEnabled(false);
    dlg.show();
    if(m_parent != null)
        m_parent.setEnabled(true);
    
  }  
  
  /**
   * Gets the image.
   * 
   * @param name the name
   * 
   * @return the image
   */
  private ImageIcon getImage(String name)
  {
	  // With a broker, the name is resolved against the broker's URL, replacing its last path
	  // segment: a base path ending in /app/index gives /app/pan.jpg.
	  if(m_broker != null)
	  {
		URL baseUrl = m_broker.getURL();
	    URL imageUrl = null;

	    try 
	    {
	      imageUrl = new URL(baseUrl, name);
	    } 
	    catch (MalformedURLException exception) 
	    {
	      // A malformed URL prints a message and returns null to the caller in place of an icon.
	      System.err.println("Couldn't create image: badly specified URL");
	      return null;
	    }
	    return new ImageIcon(imageUrl);
	  }
    
    // Without a broker, "pan.jpg" becomes the relative file name icons/pan.jpg, which ImageIcon
    // resolves against the process's working directory.
    String path = "icons/"+name;
    return new ImageIcon(path);
  }
  
  /**
   * Caches the first Frame found by getTopLevelFrame; a null result is not cached.
   */
  Frame toplevel = null;

  /**
   * Gets the top level frame.
   * 
   * @return the top level frame
   */
  public Frame getTopLevelFrame()
  {
      if(toplevel != null)
          return toplevel;
      
      // Walks getParent up to the root; the panel must already have a parent, since the loop calls
      // getParent on it.
      Component parent = this.getParent();
      while(parent.getParent() != null)
          parent = parent.getParent();
      
      // The root is cached only when it is a Frame; otherwise null is returned and the next call
      // walks the tree again.
      if(parent instanceof Frame)
          return (toplevel = (Frame)parent);
      
      return null;
  }
}
