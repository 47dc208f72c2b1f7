/*
 * Hosts a modal Swing dialog that edits one numeric setting of an IActiveFunction through a
 * slider, a numeric text field and a spinner, with OK, Apply and Cancel buttons. The constructors
 * lay out the controls, register with the function's broker for measurement updates and load the
 * range and current value. User edits mark the dialog dirty, and the Apply button's enabled state
 * is that dirty flag. Each accepted value goes through setEditValue and checkLimits, then
 * calcNewVal passes it to the active function. Apply and OK transmit it with sendToInstrument,
 * while Cancel or closing the window calls cancelChanges and unregisters the listener.
 */
package com.telvizo.osa.components.OSAStandard;

import com.telvizo.gui.AgtSpinner;
import com.telvizo.gui.NumericTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

/**
 * The Class <code>DlgActiveFunction</code> defines and implements an
 * Active Function Dialog Box with a slider for editing wavelength and
 * other functions.
 *
 */

public class DlgActiveFunction extends javax.swing.JDialog implements SingleMeasurementUpdateListener {
	
	/**
	 * Held false while setSliderValues runs so the change events fired by programmatic slider
	 * updates are ignored; setEditValue and sendToInstrument also return false while it is false.
	 */
	private boolean		m_bReady = false;
	/**
	 * True only inside initDialog, so the value loaded from the active function is displayed even
	 * when it lies outside the range.
	 */
	private boolean		m_bIgnoreLimits = false;
	/**
	 * Used as the slider maximum, so the slider runs from 0 to this value; updateAll reloads it
	 * from the active function.
	 */
	private int			m_tickSpacing = 200;
	private String		m_title;
	private double		m_minVal;
	private double		m_maxVal;
	private double		m_currentVal;
	private IActiveFunction m_activeFunction;
	private NumericTextField		m_editVal;
	private AgtSpinner		m_spinner = new AgtSpinner();
	/**
	 * Edit-box text at the last clean point; isValueChanged compares against it to decide whether
	 * typing has made the dialog dirty.
	 */
	private String 		m_original = new String();
	private Frame	m_topFrame = null;
	/**
	 * Ensures addNotify grows the dialog by its insets only once, even if the peer is created
	 * again.
	 */
	boolean frameSizeAdjusted = false;
	JPanel pnlSlider = new JPanel();
	JLabel m_lblMin = new JLabel();
	JLabel m_lblMax = new JLabel();
	JSlider m_slider = new JSlider();
	JPanel pnlEdit = new JPanel();
	JLabel m_units = new JLabel();
	JPanel pnlBottom = new JPanel();
	JPanel pnlButtons = new JPanel();
	JButton m_btnOK = new JButton();
	JButton m_btnCancel = new JButton();
	JButton m_btnApply = new JButton();
	JPanel pnlSouth = new JPanel();
	JPanel pnlWest = new JPanel();
	JPanel pnlEast = new JPanel();
    
	
    /**
     * Builds the fixed layout only; the 600 to 1700 slider range and labels set here are
     * overwritten by setSliderValues once the active function's range is loaded.
     */
    private DlgActiveFunction(java.awt.Frame parent) {
        super(parent);
        setTitle("Wavelength");
		setResizable(false);
		setModal(true);
        // With a null layout every child must be positioned through setBounds.
        getContentPane().setLayout(null);
		// This is the client-area size; addNotify adds the window insets to it.
		setSize(308,113);
		setVisible(false);
		pnlSlider.setLayout(null);
		getContentPane().add(pnlSlider);
		pnlSlider.setBounds(0,0,308,78);
		m_lblMin.setText("600");
		pnlSlider.add(m_lblMin);
		m_lblMin.setBounds(6,6,66,24);
		m_lblMax.setHorizontalAlignment(SwingConstants.RIGHT);
		m_lblMax.setText("1700");
		pnlSlider.add(m_lblMax);
		m_lblMax.setBounds(138,6,46,24);
		m_slider.setMinimum(600);
		m_slider.setValue(600);
		m_slider.setMaximum(1700);
		m_slider.setPaintTicks(true);
		m_slider.setMajorTickSpacing(100);
		pnlSlider.add(m_slider);
		m_slider.setBackground(java.awt.Color.lightGray);
		m_slider.setBounds(6,30,180,30);
		pnlEdit.setLayout(null);
		pnlSlider.add(pnlEdit);
		pnlEdit.setBounds(190,18,108,40);
		m_units.setText("nm");
		pnlEdit.add(m_units);
		m_units.setBounds(70,12,42,18);
		pnlBottom.setLayout(new BorderLayout(0,0));
		getContentPane().add(pnlBottom);
		pnlBottom.setBounds(0,78,308,35);
		pnlButtons.setLayout(new GridLayout(1,1,10,2));
		pnlBottom.add("Center",pnlButtons);
		m_btnOK.setText("OK");
		m_btnOK.setActionCommand("OK");
		pnlButtons.add(m_btnOK);
		m_btnOK.setFont(new Font("Dialog", Font.PLAIN, 11));
		m_btnCancel.setText("Cancel");
		m_btnCancel.setActionCommand("Cancel");
		pnlButtons.add(m_btnCancel);
		m_btnCancel.setFont(new Font("Dialog", Font.PLAIN, 11));
		m_btnApply.setText("Apply");
		m_btnApply.setActionCommand("Apply");
		pnlButtons.add(m_btnApply);
		m_btnApply.setFont(new Font("Dialog", Font.PLAIN, 11));
		pnlSouth.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		pnlBottom.add("South",pnlSouth);
		pnlWest.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		pnlBottom.add("West",pnlWest);
		pnlEast.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		pnlBottom.add("East",pnlEast);
		m_slider.setOpaque(true);
		
		// The slider's change listener drives m_slider_stateChanged, which is where slider moves
		// become values.
		SymMouse aSymMouse = new SymMouse(this);
		m_slider.addMouseListener(aSymMouse);
		SymChange aSymChange = new SymChange();
		m_slider.addChangeListener(aSymChange);

		SymAction lSymAction = new SymAction();

		m_btnOK.addActionListener(lSymAction);
		m_btnApply.addActionListener(lSymAction);
		m_btnCancel.addActionListener(lSymAction);

		SymFocus aSymFocus = new SymFocus();
		m_slider.addFocusListener(aSymFocus);
		
		SymKey lSymKey = new SymKey(this);
		m_btnOK.addKeyListener(lSymKey);
		m_btnCancel.addKeyListener(lSymKey);
		m_btnApply.addKeyListener(lSymKey);
		m_slider.addKeyListener(lSymKey);
		// The public constructor calls setBackground again with a slightly different color after
		// the rest of setup; this call goes through the override, whose fields are already set by
		// their initializers.
		setBackground(new java.awt.Color(203,201,174));
        
    }

	/**
	 * Initialize the controls
	 */
	private void jbInit() 
	{
		// The edit field is created here rather than in the private constructor because whether it
		// accepts fractions depends on the active function's decimal places.
		m_editVal = new NumericTextField("", 1, true, true);
		m_editVal.setMaxLength(7);
		m_editVal.setBounds(0, 5, 52, 25);
		pnlEdit.add(m_editVal);
		if(m_activeFunction != null && m_activeFunction.getDecimalPlaces() == 0)
			m_editVal.setFloat(false);

		m_spinner.setBounds(52, 5, 13, 25);
		pnlEdit.add(m_spinner);
		
		// Typing marks the dialog dirty only when the text differs from m_original, and only once,
		// so startChanges is not called on every change.
		m_editVal.addInputMethodListener(new InputMethodListener() {
			public void caretPositionChanged(InputMethodEvent e) {
			}
			public void inputMethodTextChanged(InputMethodEvent e) {
				if (!DlgActiveFunction.this.isDirty() && DlgActiveFunction.this.isValueChanged())
					DlgActiveFunction.this.setDirty(true);
			}
		});

		m_editVal.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
			}
			public void keyTyped(KeyEvent e) {
			}
			public void keyReleased(KeyEvent e) {
				if (!DlgActiveFunction.this.isDirty() && DlgActiveFunction.this.isValueChanged())
					DlgActiveFunction.this.setDirty(true);
				// Enter applies a pending edit immediately and returns focus to the edit box,
				// because applying disables and re-enables the dialog.
				if (e.getKeyCode() == KeyEvent.VK_ENTER && DlgActiveFunction.this.isDirty()) {
					DlgActiveFunction.this.applyChanges();
					DlgActiveFunction.this.m_editVal.requestFocus();
				}
			}
		});
		
		// Escape anywhere that reaches the dialog's key listener behaves like the Cancel button.
		addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
			}
			public void keyTyped(KeyEvent e) {
			}
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					DlgActiveFunction.this.m_btnCancel_actionPerformed(new ActionEvent(this, 0, ""));
				}
			}
		});
		
		// Marking the dialog dirty before changing the value makes startChanges run before
		// calcNewVal pushes the new value to the active function.
		m_spinner.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (e.getActionCommand().equalsIgnoreCase("Increment")){
					if (!DlgActiveFunction.this.isDirty())
						DlgActiveFunction.this.setDirty(true);
					DlgActiveFunction.this.incrementValue();
					}	
				else if (e.getActionCommand().equalsIgnoreCase("Decrement")){
					if (!DlgActiveFunction.this.isDirty())
						DlgActiveFunction.this.setDirty(true);
					DlgActiveFunction.this.decrementValue();
					}
			}
		});
	}
	
	/**
	 * Constructs an <code>DlgActiveFunction</code>
	 * @param parent pointer to the parent Frame
	 * @param activeFunction a pointer to the class implementing the IActiveFunction interface
	 */

	public DlgActiveFunction(Frame parent, IActiveFunction activeFunction) {
		// The order matters: jbInit needs m_activeFunction, initDialog needs the edit field, and
		// m_original is captured only after initDialog has written the formatted value into the
		// edit box.
		this(parent);
		m_topFrame = parent;
		m_activeFunction = activeFunction;
		jbInit();
		setTitle(m_activeFunction.getTitle());
		m_activeFunction.getBroker().addSingleMeasurementUpdateListener(this);
		initDialog();
		m_original = m_editVal.getText();
		m_units.setText(m_activeFunction.getUnits());
		setBackground(new java.awt.Color(203,201,176));
	}
	
	/**
	 * Sets/changes the background color of the application.
	 * @param color a pointer to a Color instance denoting the background color
	 */

	public void setBackground(Color color) {
		// Each panel and button is painted individually so the whole dialog shows a single color.
		super.setBackground(color);
		if (m_slider == null) return;   // JDialog's constructor calls this before the fields exist
		this.getContentPane().setBackground(color);
		m_slider.setBackground(color);
		pnlSlider.setBackground(color);
		pnlEdit.setBackground(color);
		pnlBottom.setBackground(color);
		pnlButtons.setBackground(color);
		pnlSouth.setBackground(color);
		pnlWest.setBackground(color);
		pnlEast.setBackground(color);
		m_btnOK.setBackground(color);
		m_btnApply.setBackground(color);
		m_btnCancel.setBackground(color);
	}

	/**
	 * Show or hide the component depending on the boolean flag b.
	 * @param b if true, show the component; otherwise, hide the component.
	 */

	public void setVisible(boolean b) {
		// Every time the dialog is shown through this method it is moved to 50,50 on the screen.
		if (b) {
			int x=50, y=50;
			setLocation(x,y);
		}
		super.setVisible(b);
	}
	
	/**
	 * Registers the specified dialog so that it can receive events.
	 * Overrides the dialog peer's method
	 */

	public void addNotify(){
		// The size is read before super.addNotify because the insets are known only once the peer
		// exists. For example, 308x113 with insets of 4 left, 4 right, 23 top and 4 bottom becomes
		// 316x140.
		Dimension size = getSize();
		super.addNotify();
		
		if (frameSizeAdjusted)
			return;
		frameSizeAdjusted = true;
		
		// Adjust size of frame according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
	}
	
	/**
	 * nested and customized class implementing <code>ChangeListener</code>
	  * for listening to changes in state of the wavelength slider control 
	 */

	class SymChange implements javax.swing.event.ChangeListener
	{
		/**
		 * Events from sources other than the slider are ignored.
		 */
		public void stateChanged(javax.swing.event.ChangeEvent event)
		{
			Object object = event.getSource();
			if (object == m_slider)
				m_slider_stateChanged(event);
		}
	}

	/**
	 * nested and customized class implementing <code>MouseAdapter</code>
	  * for listening to mouse events on the wavelength slider control 
	 */

	static class SymMouse extends java.awt.event.MouseAdapter
	{
		/**
		 * A back reference is kept because the class is static and cannot reach the dialog's
		 * fields otherwise.
		 */
		private final DlgActiveFunction dialog;

	  SymMouse(DlgActiveFunction adaptee)
	  {
		dialog = adaptee;
	  }

		public void mouseReleased(java.awt.event.MouseEvent event)
		{
		  Object object = event.getSource();
		  if (object == dialog.m_slider)
			dialog.m_slider_mouseReleased(event);
		}

		public void mousePressed(java.awt.event.MouseEvent event)
		{
		  Object object = event.getSource();
		  if (object == dialog.m_slider)
			dialog.m_slider_mousePressed(event);
		}

	}

	/**
	 * nested and customized class implementing <code>ActionListener</code>
	  * used in listening to action performed events on the Dialog's button controls 
	 */

	class SymAction implements java.awt.event.ActionListener
	{
		/**
		 * A single listener serves all three buttons and dispatches by event source.
		 */
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == m_btnOK)
				m_btnOK_actionPerformed(event);
			else if (object == m_btnApply)
				m_btnApply_actionPerformed(event);
			else if (object == m_btnCancel)
				m_btnCancel_actionPerformed(event);
		}
	}

	/**
	 * nested and customized class implementing <code>FocusListener</code>
	  * used in listening for focus gained/lost events on the wavelength slider control
	 */

	class SymFocus  implements java.awt.event.FocusListener
	{

	public void focusLost(java.awt.event.FocusEvent event)
		{
		}

		/**
		 * Moving focus to the slider first validates any text typed into the edit box, so the
		 * slider reflects it.
		 */
		public void focusGained(java.awt.event.FocusEvent event)
		{
			Object object = event.getSource();
			if (object == m_slider)
				mSlider_focusGained(event);
		}
	}

	/**
	 * nested and customized class implementing <code>KeyAdapter</code>
	  * used in listening for key down/up events on the wavelength slider control
	 */

	static class SymKey extends java.awt.event.KeyAdapter
	{
	private final DlgActiveFunction dialog;
	
	SymKey(DlgActiveFunction adaptee)
	  {
		dialog = adaptee;
	  }

	/**
	 * Enter on a focused button triggers that button's action, and key releases on the slider go
	 * to mSlider_keyReleased.
	 */
	public void keyReleased(java.awt.event.KeyEvent event)
		{
			Object object = event.getSource();
			if (object == dialog.m_btnCancel)
				dialog.mBtnCancel_keyReleased(event);
			else if (object == dialog.m_btnOK)
				dialog.mBtnOK_keyReleased(event);
			else if (object == dialog.m_btnApply)
				dialog.mBtnApply_keyReleased(event);
			else if (object == dialog.m_slider)
				dialog.mSlider_keyReleased(event);
		}
	}
	
	/**
	 * initializes all the instance data.
	 */

	private void initDialog()
	{
		// setDirty(false) runs first, so it disables Apply and calls cancelChanges on the active
		// function before updateAll reloads the range and value.
		m_bIgnoreLimits = true;
		setDirty(false);
		updateAll();
		m_bIgnoreLimits = false;
	}

	/**
	 * Stores the new current value and passes it on to the active function.
	 * @param value new value to be set
	 */

	private void calcNewVal(double value)
	{
		// The value reaches the active function immediately, but it is transmitted only when
		// sendToInstrument runs.
		m_currentVal = value;
		m_activeFunction.setCurrentVal(value);
	}
	
	/**
	 * Sets/clears the dirty flag of the Active function's parameter and
	 * enables or disables the 'Apply' button. <code>startChanges()</code> is
	 * invoked when the dirty flag is set, and <code>cancelChanges()</code> is
	 * invoked when the flag is cleared. 
	 * @param dirty if true, set the dirty flag; otherwise, clear the flag.
	 */

	public void setDirty(boolean dirty) {
		// Setting the flag calls startChanges. Clearing it records the current text as m_original
		// and calls cancelChanges on the active function.
		synchronized (this) {
			if (dirty) {
				m_btnApply.setEnabled(true);
				m_activeFunction.startChanges();
			} else {
				m_original = m_editVal.getText();
				m_btnApply.setEnabled(false);
				m_activeFunction.cancelChanges();
			}
		}
	}

	/**
	 * Check whether the dirty flag is set.
	 * @return true if the flag is set; otherwise, false.
	 */
	public boolean isDirty() {
		synchronized (this) {
			// The dirty flag is the Apply button's enabled state, so anything that enables Apply
			// also makes this return true.
			return m_btnApply.isEnabled();
		}
	}

	/**
	 * Check if the value of the wavelength text field has been changed
	 * @return true if the value has been modified; otherwise, false.
	 */
	public boolean isValueChanged() {
		// The comparison is textual, so numerically equal but differently formatted text, such as
		// "1550" against "1550.0", counts as a change.
		if (m_original.equalsIgnoreCase(m_editVal.getText()))
			return false;
		else
			return true;
	}

	/**
	 * enables or disables the Dialog and its components i.e edit box, buttons
	 * and the slider control.
	 * @param bEnabled if true, enable the Dialog; otherwise, disable it.
	 */
	public void setEnabled(boolean bEnabled){
		super.setEnabled(bEnabled);
		this.getContentPane().setEnabled(bEnabled);
		m_slider.setEnabled(bEnabled);
		m_editVal.setEnabled(bEnabled);
		// Enabling the dialog also enables Apply, so after setEnabled(true) isDirty reports true.
		m_btnApply.setEnabled(bEnabled);
		m_btnOK.setEnabled(bEnabled);
		m_btnCancel.setEnabled(bEnabled);
	}

	/**
	 * cancel changes if any have been done to the wavelength slider control.
	 */

	private void cancelChanges() {
		m_activeFunction.cancelChanges();
	}

	/**
	 * Sends the value of the wavelength slider control to the instrument.
	 * @return true if the value has were transmitted without errors; otherwise, false.
	 */

	private boolean sendToInstrument()
	{
		boolean bOK = true;
		boolean bCancelled = false;
		// The cursor is saved first so it can be restored after the wait cursor.
		Cursor previousCursor = getCursor();
		
		if (!m_bReady)
			return false;
		try //to send to the OSA
		{
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// The dialog is disabled during the send; OK and Apply check the slider's enabled
			// state and do nothing meanwhile.
			setEnabled(false);
			bOK = m_activeFunction.sendToInstrument();
		}
		catch(Exception ex)
		{
			// On an exception the dialog reloads its range and value from the active function
			// before showing the error.
			initDialog();
			bOK = false;
			bCancelled = true;
			showErrorDlg("Error on sending value: " + m_currentVal + " to instrument");
			System.out.println("error: " + ex.getMessage()); 
		}

		// Re-enabling also enables Apply, so the dialog counts as dirty until a caller such as
		// applyChanges disables it again; after cancelled changes it is clean at once.
		setEnabled(true);
		if (bCancelled)
			m_btnApply.setEnabled(false);
		setCursor(previousCursor);
		return bOK;
	}

	/**
	 * checks to see whether the wavelength slider control value is within
	 * the valid range of wavelengths
	 * @param value value to check for.
	 * @return true if the value is valid; otherwise, false.
	 */

	private boolean checkLimits(double value)
	{
		if(m_bIgnoreLimits)
			return true;
		
		// With decimal places, the bounds and the value are compared after rounding each of them
		// with OSAUtils.roundOff.
		int decimal = m_activeFunction.getDecimalPlaces();
		if (decimal > 0) {
			
			double convlowval = OSAUtils.roundOff(m_minVal, decimal);
			double convhighval = OSAUtils.roundOff(m_maxVal, decimal);
			double convedit = OSAUtils.roundOff(value, decimal);
			
			if (convedit >= convlowval && convedit <= convhighval)
				return true;
			else
				return false;
		} else {
			long convlowval = Math.round(m_minVal);
			long convhighval = Math.round(m_maxVal);
			// In the integer branch the bounds and the value are rounded alike: with a minimum of
			// 599.6, which rounds to 600, the value 599.9 becomes 600 and passes, while 1700.9
			// becomes 1701 and fails a maximum of 1700.
			long convedit = Math.round(value);
			
			if (convedit >= convlowval && convedit <= convhighval)
				return true;
			else
				return false;
		}
	}

	/**
	 * displays an error message dialog with a user supplied message
	 * @param message error message to be displayed
	 */

	private void showErrorDlg(String message)
	{
		// The message box is modal to this dialog; focus then returns to the edit box.
		JOptionPane.showMessageDialog(this,message,"Error", JOptionPane.ERROR_MESSAGE, null);
		requestFocus();
		m_editVal.requestFocus();
		setModal(true);
		// show() is called directly, so the setVisible override's move to 50,50 is not applied
		// here.
		show();
	}

	/**
	 * Set the values for the slider control
	 * @param minVal min value for the slider control
	 * @param maxVal max value for the slider control
	 * @param value initial value to be set 
	 */

	private void setSliderValues(double minVal, double maxVal, double value)
	{
		// The real bounds are stored for checkLimits, while the slider itself works only in tick
		// positions.
		m_minVal = minVal;
		m_maxVal = maxVal;

		int decimal = m_activeFunction.getDecimalPlaces();

		if (decimal > 0) {
			m_lblMin.setText(OSAUtils.roundOffAsString(minVal,decimal));
			m_lblMax.setText(OSAUtils.roundOffAsString(maxVal,decimal));
		} else {
			m_lblMin.setText(new Long(Math.round(minVal)).toString());
			m_lblMax.setText(new Long(Math.round(maxVal)).toString());
		}

		// Callers must hold m_bReady false here, because changing the minimum, maximum or value
		// fires change events. With a tick spacing of 200 the slider has 201 positions, 0 to 200.
		m_slider.setMinimum(0);
		m_slider.setMaximum(m_tickSpacing);
		m_slider.setMajorTickSpacing(1);
		m_slider.setValue(getValueToSlider(minVal, maxVal, value));
	}

	/**
	 * Gets the index into the slider control for a specific value within the range of values
	 * for the slider. This allows the actual value to be stored to a higher resolution that
	 * the slider range can represent.
	 * @param minVal min value of the slider control
	 * @param maxVal max value of the slider control
	 * @param value initial value to be converted for the slider control
	 * @retrun returns the converted slider value on success
	 */

	private int getValueToSlider(double minVal, double maxVal, double value) {
		
		// The active function owns the mapping between real values and tick positions.
		return m_activeFunction.getValueToSlider(minVal, maxVal, value);
	}

	/**
	 * Gets the actual value  based on the current slider control value. The actual value can
	 * have a higher resolution that the slider so the value within the slider range represents 
	 * a range of actual values.
	 * @param tickPos the selected index into the slider control.
	 * @retrun returns the actual value represented by the slider index
	 */

	private double getValueFromSlider(int tickPos) {

		// No range is passed here, so mapping a position back relies on state kept by the active
		// function.
		return m_activeFunction.getValueFromSlider(tickPos);
	}

	/**
	 * Increments the value of the slider control in the specified increment value
	 * up to the max value of the slider control.
	 */
	public void incrementValue() {
		// The step size comes from the active function; increment applies it.
		increment(m_activeFunction.getNextIncrement());
	}
	
	/**
	 * Decrements the value of the slider control in the specified increment value
	 * up to the min value of the slider control.
	 */
	public void decrementValue() {
		increment(m_activeFunction.getPreviousIncrement());
	}

	/**
	 * Adds the given increment to the value in the edit box and, if the result
	 * is within range, updates the current value and the controls.
	 */
	private void increment(double increment) {

		// The base is the edit-box text, not m_currentVal, so typed but unapplied text is what
		// gets stepped. For example, "1550.0" plus a step of 0.1 gives 1550.1.
		String displayText = m_editVal.getText();
		double newVal = 0;
		try
		{						
			Double valueEdit = new Double(displayText);
			newVal= valueEdit.doubleValue() + increment;
			// setEditValue range-checks and reformats the result; only an in-range value is stored
			// and pushed to the slider.
			if(setEditValue(newVal)){ 

				calcNewVal(newVal);
				updateControls();
			
			}
		}
		catch (Exception e)
		{
			// On unparsable text, including text for which new Double throws, the edit box reverts
			// to the current value before the error is shown.
			int dp = m_activeFunction.getDecimalPlaces();
			if (dp > 0) {
				m_editVal.setText(OSAUtils.roundOffAsString(m_currentVal,dp));
			} else {
				m_editVal.setText(new Long(Math.round(m_currentVal)).toString());				
			}
			showErrorDlg("Number may contain non-numeric characters");
		}			
		m_editVal.requestFocus();		
	}

	/**
	 * Shows the given value in the edit box if it is within the valid range;
	 * otherwise restores the current value and shows an error dialog.
	 * @return true if the value was set; otherwise, false.
	 */
	private boolean setEditValue(double newVal) {
		// Out-of-range input leaves the edit box showing the last good value, or the value under
		// the slider's position if the stored value is out of range too.
		if (!m_bReady)
			return false;
		
		if (!checkLimits(newVal)) {
			int dp = m_activeFunction.getDecimalPlaces();
			if (!checkLimits(m_currentVal))
				m_currentVal = getValueFromSlider(m_slider.getValue());

			if (dp > 0) {
				m_editVal.setText(OSAUtils.roundOffAsString(m_currentVal, dp));
				// The error text states the limits with the same rounding that checkLimits uses.
				showErrorDlg("Value is not within valid range.  Value must be \nbetween "
	                    + OSAUtils.roundOff(m_minVal,dp) + " and " + OSAUtils.roundOff(m_maxVal,dp));
			}
			else {
				m_editVal.setText(new Long(Math.round(m_currentVal)).toString());				
				showErrorDlg("Value is not within valid range.  Value must be \nbetween "
	                    + Math.round(m_minVal) + " and " + Math.round(m_maxVal));
			}
			return false;
		}

		int dp = m_activeFunction.getDecimalPlaces();
		if (dp > 0) {
			m_editVal.setText(OSAUtils.roundOffAsString(newVal, dp));
		} else {
			// With zero decimal places the value is shown rounded to a whole number, for example
			// 1549.6 as "1550".
			m_editVal.setText(new Long(Math.round(newVal)).toString());
		}
		return true;
	}

	/**
	 * Reloads the range and current value from the active function and
	 * updates the controls.
	 */

	public void updateAll()
	{
		// Everything is reloaded from the active function, so any unapplied text in the edit box
		// is replaced.
		m_tickSpacing = m_activeFunction.getTickSpacing();
		m_minVal = m_activeFunction.getMinValue();
		m_maxVal = m_activeFunction.getMaxValue();
		m_currentVal = m_activeFunction.getCurrentValue();
		updateControls();
		m_editVal.requestFocus();
	}

	/**
	 * Updates the slider and the edit controls.
	 */
	public void updateControls()
	{
		// m_bReady is held false while the slider is rebuilt so m_slider_stateChanged ignores
		// those events, then it is restored so setEditValue can write the edit box.
		m_bReady = false;
		setSliderValues(m_minVal,m_maxVal,m_currentVal);
		m_bReady = true;
		setEditValue(m_currentVal);
	}

	/**
	 * close and dispose the dialog box gracefully
	 */

	private void closeDlg()
	{
		// The dialog unregisters before disposing so the broker stops delivering measurements to
		// it.
		m_activeFunction.getBroker().removeSingleMeasurementUpdateListener(this);
		this.dispose();
	}

	/**
	 * Handles a new measurement; refreshes the dialog if the active function
	 * reports a change.
	 * @param single_measurement_update pointer to the SingleMeasurementUpdateEvent
	 */

	public void newMeasurement(SingleMeasurementUpdateEvent single_measurement_update)
	{
		// The active function decides whether the measurement affects its value; only then is the
		// dialog refreshed.
		if (m_activeFunction.updateMeasurement(single_measurement_update))
			updateAll();
	}

	void m_slider_mousePressed(MouseEvent mevt)
	{
	}


	void m_slider_mouseReleased(MouseEvent mevt)
	{
	}

	void m_slider_stateChanged(ChangeEvent cevt)
	{
		// Programmatic slider updates arrive while m_bReady is false and are skipped here.
		if(!m_bReady) return;
		if(!isDirty())
			setDirty(true);
		int sliderPos = m_slider.getValue();
		// The position is mapped back to a real value, stored and pushed to the active function,
		// and then shown in the edit box.
		calcNewVal(getValueFromSlider(sliderPos));
		setEditValue(getValueFromSlider(sliderPos));
	}

	void mSlider_focusGained(FocusEvent fevt)
	{
		validateEditBox();
	}

	/**
	 * Check whether the value in the edit box is valid via range checking; update 
	 * the slider control if the value is valid. Otherwise, give an error dialog and return false.
	 * @return return true if the value is valid; otherwise, false.
	 */
	public boolean validateEditBox()
	{
		// When the dialog is clean the text is not parsed and the check passes.
		if (!isDirty())
			return true;		
		String displayText = m_editVal.getText();
		try
		{						
			double valueEdit = new Double(displayText).doubleValue();
			if (!setEditValue(valueEdit))
				return false;	
			// After a valid entry the slider is rebuilt from the new value so its position matches
			// the typed number.
			calcNewVal(valueEdit);
			updateControls();
			return true;			
		}
		catch (Exception e)
		{
			int dp = m_activeFunction.getDecimalPlaces();
			if (dp > 0) {
				m_editVal.setText(OSAUtils.roundOffAsString(m_currentVal, dp));
			} else {
				m_editVal.setText(new Long(Math.round(m_currentVal)).toString());				
			}

			showErrorDlg("Number may contain non-numeric characters");			
		}			
		return false;		
	}

	void mEditCurrentWav_keyReleased(KeyEvent kevt)
	{
	}


	void m_btnOK_actionPerformed(java.awt.event.ActionEvent e)
	{
		// A disabled slider means the dialog is disabled, as during a send, so the click is
		// ignored.
		if (!m_slider.isEnabled())
			return;
		if(!validateEditBox())
			return;
		// With a pending change the dialog closes only if the send succeeds; otherwise the dirty
		// flag is cleared, which calls cancelChanges on the active function, and the dialog
		// closes.
		if (m_btnApply.isEnabled()){
			if (sendToInstrument())
				closeDlg();
		}else{
			setDirty(false);
			closeDlg();
		}
	}

	void m_btnApply_actionPerformed(java.awt.event.ActionEvent e){
		applyChanges();
	}

	private void applyChanges(){
		// This uses the same monitor as setDirty and isDirty.
		synchronized(this){
			if (!m_slider.isEnabled())
				return;
			if(!validateEditBox())
				return;
			if(sendToInstrument()){
				// Success disables Apply and records the text as clean directly, without the
				// cancelChanges call that setDirty(false) would make.
				m_btnApply.setEnabled(false);
				m_original = m_editVal.getText();
			}
		}		
	}

	void m_btnCancel_actionPerformed(java.awt.event.ActionEvent e)
	{
		// setDirty(false) already calls cancelChanges on the active function, and cancelChanges
		// calls it again, so a cancel invokes it twice.
		setDirty(false);
		cancelChanges();
		closeDlg();
	}

	/**
	 * Capture the window closing event.
	 * @param event pointer to the window event instance
	 */

	public void processWindowEvent(WindowEvent event) {
		// Closing the window cancels the change and unregisters the listener before the event is
		// passed on.
		if (event.getID() == WindowEvent.WINDOW_CLOSING) {
			cancelChanges();
			closeDlg();
		}
		super.processWindowEvent(event);
	}

	void mBtnCancel_keyReleased(KeyEvent kevt)
	{
		if(kevt.getKeyCode() == KeyEvent.VK_ENTER){
			// The event's source is the dialog, not the button, and the handler does not use it.
			m_btnCancel_actionPerformed(new ActionEvent(this, 0, ""));
		}
	}

	void mBtnOK_keyReleased(KeyEvent kevt)
	{
		if(kevt.getKeyCode() == KeyEvent.VK_ENTER){
			m_btnOK_actionPerformed(new ActionEvent(this, 0, ""));
		}
	}

	void mBtnApply_keyReleased(KeyEvent kevt)
	{
		if(kevt.getKeyCode() == KeyEvent.VK_ENTER){
			m_btnApply_actionPerformed(new ActionEvent(this, 0, ""));
		}
	}

	void mSlider_keyReleased(KeyEvent keyEvent) {
		// Arrow keys move the slider, which rewrites the edit box, so a text change marks the
		// dialog dirty. Enter then applies and returns focus to the slider.
		if (!isDirty() && isValueChanged())
			setDirty(true);
		
		if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER && isDirty()){
			applyChanges();
			m_slider.requestFocus();
		}
	}

}
