/*
 * A pop-up dialog lets the user type one command per line and hand them to an OSABroker as a
 * Vector of strings. Apply and OK both split the text area on newlines and pass the list to
 * setMatlabCommands. Disable passes an empty Vector instead. Function opens a modal
 * DlgMatlabFunction that shares this dialog's owner frame and broker. The constructor builds the
 * whole layout once, and the button handlers read only the text area, the parent and the broker.
 */
package com.telvizo.osa.components.OSAStandard;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JDialog;

public class DlgMatlab extends JDialog {
	/** Object Declaration **/
	private Color	m_backgroundColor	= new Color(203, 201, 176);
	/**
	 * Column and row counts that jbInit gives the command text area, which with pack decide how
	 * wide and tall the dialog opens.
	 */
	int				txtAreaColumns		= 30;
	int				txtAreaRows			= 5;
	Panel			panel1				= new Panel();
	BorderLayout	borderLayout1		= new BorderLayout();
	Button			btnOK				= new Button();
	Label			lblCommands			= new Label();
	Label			lblTitle			= new Label();
	Panel			pnlMain				= new Panel();
	BorderLayout	borderLayout2		= new BorderLayout();
	Panel			pnlRight			= new Panel();
	Panel			pnlLeft				= new Panel();
	Panel			pnlBottom			= new Panel();
	Panel			pnlButtonsMain		= new Panel();
	TextArea		tareaCommands		= new TextArea();
	Button			btnApply			= new Button();
	Button			btnDisable			= new Button();
	Panel			pnlTextArea			= new Panel();
	Label			lblDisable			= new Label();
	BorderLayout	borderLayout0		= new BorderLayout();
	/**
	 * May be null, so each handler that talks to the broker checks it first and does nothing when
	 * it is missing.
	 */
	OSABroker		m_broker			= null;

	Frame			m_parent;								// parent object
	/**
	 * Rebuilt from scratch on every Apply, so commands from an earlier click never carry over.
	 */
	Vector			matlabCommands;

	/** Constructor **/
	public DlgMatlab(Frame parent, String title, OSABroker broker) {
		super(parent);
		setTitle(title);

		// jbInit must fill panel1 before it is added and coloured, and pack must come last so the
		// window is sized to the finished layout; any exception here is only printed, leaving a
		// partly built dialog.
		try {
			jbInit();
			getContentPane().setLayout(borderLayout0);
			getContentPane().add(panel1, BorderLayout.CENTER);
			initBackground();
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Saved after the UI is built but before any button can be clicked, so the Function
		// handler always sees these values.
		m_parent = parent;
		m_broker = broker;

	}

	/**
	 * Sets labels, fonts and listeners, then nests the panels: the text area on top, a label stack
	 * and OK/Apply/Disable in the middle, and Function/Close at the bottom, all inside panel1 with
	 * empty side and bottom margins.
	 */
	void jbInit() throws Exception {
		lblTitle.setBackground(SystemColor.control);
		lblTitle.setFont(new Font("Dialog", Font.BOLD, 14));
		lblTitle.setAlignment(Label.CENTER);
		lblTitle.setText("Matlab Commands");
		lblCommands.setAlignment(Label.CENTER);
		lblCommands.setFont(new Font("Dialog", Font.BOLD, 12));
		lblCommands.setText("Click Apply or OK to apply commands");
		btnOK.setSize(40, 30);
		btnApply.setSize(40, 30);
		btnFunction.setSize(40, 30);
		btnDisable.setSize(40, 30);
		btnClose.setSize(40, 30);
		btnOK.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnOK_actionPerformed(e);
				}
			});

		btnOK.setLabel("OK");
		panel1.setLayout(borderLayout1);
		btnOK.setSize(40, 30);
		pnlMain.setLayout(borderLayout2);

		tareaCommands.setColumns(txtAreaColumns);
		tareaCommands.setRows(txtAreaRows);
		tareaCommands.setEditable(true);
		// Starts the editor with one sample command so Apply has something to send on first use.
		tareaCommands.setText("newtrace=smooth(trace)");
		btnApply.setLabel("Apply");
		btnApply.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnApply_actionPerformed(e);
				}
			});

		btnDisable.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnDisable_actionPerformed(e);
				}
			});

		btnDisable.setLabel("Disable");
		pnlTextArea.setLayout(flowLayout1);
		lblDisable.setFont(new Font("Dialog", Font.BOLD, 12));
		lblDisable.setAlignment(Label.CENTER);
		lblDisable.setText("Click Disable to disable Matlab");
		btnFunction.setLabel("Function...");
		btnFunction.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnFunction_actionPerformed(e);
				}
			});
		btnClose.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnClose_actionPerformed(e);
				}
			});
		btnClose.setLabel("Close");
		lblFunction.setFont(new Font("Dialog", Font.BOLD, 12));
		lblFunction.setAlignment(Label.CENTER);
		lblFunction.setText("Click Function... to create/edit function");
		pnlButtonLabels.setLayout(borderLayout3);
		pnlButtonsMain.setLayout(borderLayout4);
		panel1.add(pnlMain, BorderLayout.CENTER);

		pnlMain.add(pnlTextArea, BorderLayout.NORTH);
		pnlTextArea.add(tareaCommands, null);
		pnlMain.add(pnlButtonsMain, BorderLayout.CENTER);
		pnlButtonsMain.add(pnlButtons, BorderLayout.CENTER);
		pnlButtons.add(btnOK, null);
		pnlButtons.add(btnApply, null);
		pnlButtons.add(btnDisable, null);
		pnlButtonsMain.add(pnlButtonLabels, BorderLayout.NORTH);
		pnlButtonLabels.add(lblCommands, BorderLayout.NORTH);
		pnlButtonLabels.add(lblDisable, BorderLayout.CENTER);
		pnlButtonLabels.add(lblFunction, BorderLayout.SOUTH);
		pnlButtonsMain.add(pnlBottomButtons, BorderLayout.SOUTH);
		pnlBottomButtons.add(btnFunction, null);
		pnlBottomButtons.add(btnClose, null);
		panel1.add(pnlRight, BorderLayout.EAST);
		panel1.add(pnlLeft, BorderLayout.WEST);
		panel1.add(pnlBottom, BorderLayout.SOUTH);
		panel1.add(lblTitle, BorderLayout.NORTH);
		btnApply.setSize(40, 30);
		btnDisable.setSize(40, 30);
		btnFunction.setSize(40, 30);
		btnClose.setSize(40, 30);
		btnFunction.setSize(40, 30);
	}

	/**
	 * Field initializers run before the constructor body whatever their place in the class, so
	 * these components already exist when the constructor calls jbInit.
	 */
	FlowLayout		flowLayout1			= new FlowLayout();
	Button			btnFunction			= new Button();
	Panel			pnlBottomButtons	= new Panel();
	Button			btnClose			= new Button();
	Label			lblFunction			= new Label();
	Panel			pnlButtonLabels		= new Panel();
	BorderLayout	borderLayout3		= new BorderLayout();
	Panel			pnlButtons			= new Panel();
	BorderLayout	borderLayout4		= new BorderLayout();

	/** auxilary init method **/
	public void initBackground() {
		btnFunction.setBackground(m_backgroundColor);
		pnlBottomButtons.setBackground(m_backgroundColor);
		btnClose.setBackground(m_backgroundColor);
		btnOK.setBackground(m_backgroundColor);
		btnApply.setBackground(m_backgroundColor);
		btnDisable.setBackground(m_backgroundColor);
		pnlTextArea.setBackground(m_backgroundColor);
		pnlButtonLabels.setBackground(m_backgroundColor);
		pnlButtons.setBackground(m_backgroundColor);
		panel1.setBackground(m_backgroundColor);
		pnlMain.setBackground(m_backgroundColor);
		pnlRight.setBackground(m_backgroundColor);
		pnlLeft.setBackground(m_backgroundColor);
		pnlBottom.setBackground(m_backgroundColor);
		pnlButtonsMain.setBackground(m_backgroundColor);
		lblTitle.setBackground(m_backgroundColor);
	}

	/** event handlers **/

	boolean btnApply_actionPerformed(ActionEvent e) {
		// j marks where the current line starts; each newline ends a line at k and moves j past
		// it.
		int j = 0;
		matlabCommands = new Vector();

		String s = tareaCommands.getText();
		// Example: "a\n\nb" yields "a" at k=1 and "" at k=2, then the tail "b" is added below,
		// giving three entries; the newline itself is never stored.
		for (int k = 0; k < s.length(); k++) {
			if (s.charAt(k) == '\n') {
				matlabCommands.addElement(s.substring(j, k));
				j = k + 1;
			}
		}
		// Text after the last newline is kept only when non-empty, so a trailing newline does not
		// add a blank command.
		if (!s.substring(j, s.length()).equals("")) { // If anything left...
			matlabCommands.addElement(s.substring(j, s.length()));
		}

		try {

			// Exceptions from the broker are caught and printed, so a failed send leaves the
			// dialog open and unchanged.
			if (m_broker != null)
				m_broker.setMatlabCommands(matlabCommands);
		}
		catch (Exception ex) {
			System.out.println("Error sending commands: " + ex.getMessage());
			return false;
		}
		return true;
	}

	void btnClose_actionPerformed(ActionEvent e) {
		/** delete window **/
		dispose();
	}

	void btnDisable_actionPerformed(ActionEvent e) {

		try {

			// An empty list replaces whatever commands were set before.
			if (m_broker != null)
				m_broker.setMatlabCommands(new Vector());
		}
		catch (Exception ex) {
			System.out.println("Error sending commands: " + ex.getMessage());
		}

	}

	void btnFunction_actionPerformed(ActionEvent e) {
		// Modal, so show blocks this handler until the function dialog is disposed.
		Dialog matlabFuncDlg = new DlgMatlabFunction(m_parent, m_broker);
		matlabFuncDlg.setModal(true);
		matlabFuncDlg.show();
	}

	void btnOK_actionPerformed(ActionEvent e) {
		// OK runs the Apply path with the same event, then closes if the commands were sent.
		if (btnApply_actionPerformed(e))
			dispose();

	}

	/* Called to process window events; overrides default processWindowEvent()
	 * to intercept window_closing event.
	 */
	protected void processWindowEvent(WindowEvent evt) {

		// Disposing before the superclass handles the event means closing from the title bar
		// releases the window just like Close.
		if (evt.getID() == WindowEvent.WINDOW_CLOSING)
			cancel();

		super.processWindowEvent(evt);
	}

	void cancel() {

		dispose();
	}

}
