/*
 * Shows a small modal "Closing WDM..." dialog while the broker finishes WDM measurements on a
 * background thread. When the window-opened event arrives, enterWDM shows a wait cursor, disables
 * the dialog and starts a WDMObject thread. That thread calls wdmFinishMeasurements with the
 * recall flag, then disposes the dialog whether the call returned or threw an Exception.
 */
package com.telvizo.osa.components.OSAStandard;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;

public class DlgWDMFinish extends JDialog {

	private Frame m_p;
	private OSABroker m_broker;
	private OSAView m_view;
	/**
	 * Read only when enterWDM creates the thread, so it must be set before the dialog is shown.
	 */
	public boolean m_bRecallPrevious;

	private DlgWDMFinish(Frame parent) {
		super(parent);
		m_bRecallPrevious = false;
		setResizable(false);
		setModal(true);
		getContentPane().setLayout(null);
		setSize(175, 79);
		setVisible(false);
		lblStatus.setText("Closing WDM...");
		getContentPane().add(lblStatus);
		lblStatus.setFont(new java.awt.Font("Dialog", Font.BOLD, 15));
		lblStatus.setBounds(18, 18, 132, 37);
	}

	public DlgWDMFinish(Frame parent, String title, OSABroker broker,
			OSAView view) {
		this(parent);
		m_p = parent;
		setLocationRelativeTo(m_p);
		setTitle(title);
		m_broker = broker;
		m_view = view;
		getContentPane().setBackground(new Color(203, 201, 176));
	}

	/**
	 * Every show moves the dialog to 50,50, which overrides the placement relative to the parent
	 * set in the constructor.
	 */
	public void setVisible(boolean b) {
		if (b)
			setLocation(50, 50);
		super.setVisible(b);
	}

	protected void processWindowEvent(WindowEvent e) {
		// Start closing WDM as soon as the dialog has been opened
		if (e.getID() == WindowEvent.WINDOW_OPENED) {
			enterWDM();
		}
		super.processWindowEvent(e);
	}

	public void enterWDM() {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		setEnabled(false);
		WDMObject w = new WDMObject(this, this, m_broker, m_bRecallPrevious);
		w.start();
	}

	public void finish() {
		try {
			dispose();
		} catch (Exception e) {
			System.out.println("could not get out of wait mode");
			dispose();
		}
	}

	/**
	 * The 175x79 size set before the native peer exists is enlarged by the insets once, so the
	 * content area keeps that size inside the borders; the flag stops repeated growth.
	 */
	public void addNotify() {
		Dimension size = getSize();

		super.addNotify();

		if (frameSizeAdjusted)
			return;
		frameSizeAdjusted = true;

		// Adjust size of frame according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, insets.top
				+ insets.bottom + size.height);

	}

	boolean frameSizeAdjusted = false;
	JLabel lblStatus = new javax.swing.JLabel();

	static class WDMObject extends Thread {
		private OSABroker m_broker;
		private DlgWDMFinish m_dlg;
		private boolean m_bRecall;
		private final DlgWDMFinish owner;

		public WDMObject(final DlgWDMFinish owner, DlgWDMFinish dlg,
				OSABroker broker, boolean bRecall) {
			super();
			this.owner = owner;
			m_broker = broker;
			m_dlg = dlg;
			m_bRecall = bRecall;
		}

		/**
		 * Because the dialog is modal, a caller of setVisible(true) stays blocked until finish
		 * disposes it, so finish runs after success and after any Exception.
		 */
		public void run() {
			try {
				m_broker.wdmFinishMeasurements(m_bRecall);
				m_dlg.finish();
			} catch (Exception e) {
				System.out.println("Error finishing WDM measurements: " + e.getMessage());
				m_dlg.finish();
			}

		}
	}
}
